/*
 * Shows a banner ad inside a caller-supplied container, trying one ad network after another until
 * one loads. The main chain starts at addBannerFAN, which falls back to addBannerAdmob, which
 * falls back to addBannerUnity. The reader chain mirrors it with the reader placement ids:
 * addBannerFANInReading, then addBannerAdmobInReading, then addBannerUnityReading. Each step hands
 * the same container to the next step. The container is made visible and given the ad view only
 * when a network reports a successful load. A failure at the last Unity step ends the chain, and
 * the container is left untouched.
 */
package justin.appfree.mangareader.manga247.production.quangcao

import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.unity3d.ads.UnityAds
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.IUnityBannerListener
import com.unity3d.services.banners.UnityBannerSize
import com.unity3d.services.banners.UnityBanners
import com.unity3d.services.banners.view.BannerPosition
import com.unity3d.services.core.misc.Utilities
import justin.appfree.mangareader.manga247.R
import justin.appfree.mangareader.manga247.data.preference.PreferencesHelper

/**
 * Builds a standard-size AdMob banner with the unit id from the string resource and starts loading
 * it. On success the view goes into the container. On failure the same container is passed to
 * addBannerUnity.
 */
fun Activity.addBannerAdmob(bannerContainer: ViewGroup) {
    Log.d("BannerUtils", "addBannerAdmob")
    val adView = AdView(this)
    adView.setAdSize(AdSize.BANNER)
    adView.setAdUnitId(getString(R.string.id_admob_Banner))
    val adRequest = AdRequest.Builder().build()
    adView.loadAd(adRequest)

    adView.setAdListener(object : AdListener() {
        override fun onAdClosed() {}

        // Fall back to a Unity banner when AdMob has nothing to show
        override fun onAdFailedToLoad(errorCode: Int) {
            // The error code is ignored, so every load failure, whatever its cause, moves on to
            // the Unity step.
            addBannerUnity(bannerContainer)
        }

        override fun onAdLeftApplication() {}

        override fun onAdOpened() {

        }

        override fun onAdLoaded() {
            bannerContainer.setVisibility(View.VISIBLE)
            // The AdMob view is attached only after it has loaded, so a failed request never
            // leaves an empty view inside the container.
            bannerContainer.addView(adView)
        }

        override fun onAdClicked() {}
    })
}

/**
 * Same flow as addBannerAdmob, but it uses the reader unit id, and on failure it falls back to the
 * reader-specific Unity banner.
 */
fun Activity.addBannerAdmobInReading(bannerContainer: ViewGroup) {
    Log.d("BannerUtils", "addBannerAdmobInReading")
    val adView = AdView(this)
    adView.setAdSize(AdSize.BANNER)
    adView.setAdUnitId(getString(R.string.id_admob_Banner_Reader))
    val adRequest = AdRequest.Builder().build()
    adView.loadAd(adRequest)

    adView.setAdListener(object : AdListener() {
        override fun onAdClosed() {}

        // Fall back to a Unity banner when AdMob has nothing to show
        override fun onAdFailedToLoad(errorCode: Int) {
            addBannerUnityReading(bannerContainer)
        }

        override fun onAdLeftApplication() {}

        override fun onAdOpened() {

        }

        override fun onAdLoaded() {
            bannerContainer.setVisibility(View.VISIBLE)
            bannerContainer.addView(adView)
        }

        override fun onAdClicked() {}
    })
}

/**
 * Entry point of the main chain. It creates a 50-high Facebook banner whose placement id comes
 * from preferences.idFanBanner. It then builds the load config with its listener in one builder
 * chain and passes it to loadAd.
 */
fun Activity.addBannerFAN(bannerAdContainer: ViewGroup, preferences: PreferencesHelper) {
    Log.d("BannerUtils", "addBannerFAN")
    val bannerAdView = com.facebook.ads.AdView(this, preferences.idFanBanner, com.facebook.ads.AdSize.BANNER_HEIGHT_50)
    bannerAdView.loadAd(
        bannerAdView
            .buildLoadAdConfig()
            .withAdListener(object : com.facebook.ads.AdListener {
                override fun onAdClicked(ad: Ad?) {
                }

                // Fall back to an AdMob banner when Facebook fails
                override fun onError(ad: Ad?, adError: AdError?) {
                    // Any Facebook error, of any kind, starts the AdMob attempt. The error details
                    // are not inspected.
                    addBannerAdmob(bannerAdContainer)
                }

                override fun onLoggingImpression(ad: Ad?) {
                }

                override fun onAdLoaded(ad: Ad?) {
                    bannerAdContainer.visibility = View.VISIBLE
                    // The stroke colour is applied on the Facebook and Unity paths, but not when
                    // the AdMob path succeeds.
                    bannerAdContainer.setBackgroundColor(getResources().getColor(R.color.clr_stroke_banner))
                    bannerAdContainer.addView(bannerAdView)
                }
            })
            .build())
}

/**
 * Reader variant of addBannerFAN: it takes idFanBannerReader, and on error it moves to
 * addBannerAdmobInReading.
 */
fun Activity.addBannerFANInReading(bannerAdContainer: ViewGroup, preferences: PreferencesHelper) {
    Log.d("BannerUtils", "addBannerFANInReading")
    val bannerAdView = com.facebook.ads.AdView(this, preferences.idFanBannerReader, com.facebook.ads.AdSize.BANNER_HEIGHT_50)
    bannerAdView.loadAd(
        bannerAdView
            .buildLoadAdConfig()
            .withAdListener(object : com.facebook.ads.AdListener {
                override fun onAdClicked(ad: Ad?) {
                }

                // Fall back to an AdMob banner when Facebook fails
                override fun onError(ad: Ad?, adError: AdError?) {
                    addBannerAdmobInReading(bannerAdContainer)
                }

                override fun onLoggingImpression(ad: Ad?) {
                }

                override fun onAdLoaded(ad: Ad?) {
                    bannerAdContainer.visibility = View.VISIBLE
                    bannerAdContainer.setBackgroundColor(getResources().getColor(R.color.clr_stroke_banner))
                    bannerAdContainer.addView(bannerAdView)
                }
            })
            .build())
}

/**
 * Works through the static UnityBanners API: it sets the bottom-centre position and the listener
 * globally, then loads by placement id. Because the listener is a single global slot, the most
 * recent call's listener, along with the container it captured, is the one that receives later
 * callbacks.
 */
fun Activity.addBannerUnity(bannerContainer: ViewGroup) {
    Log.d("BannerUtils", "addBannerUnity")
    UnityBanners.setBannerPosition(BannerPosition.BOTTOM_CENTER);
    val bannerListener = object : IUnityBannerListener {
        override fun onUnityBannerClick(placementId: String?) {
            Log.d("BannerUtils", "onUnityBannerClick: " + placementId)
        }

        override fun onUnityBannerError(placementId: String?) {
            // Unity is the last step of the main chain, so an error here is only logged, and the
            // container stays as it was.
            Log.d("BannerUtils", "onUnityBannerError: " + placementId)
        }

        override fun onUnityBannerHide(placementId: String?) {
            Log.d("BannerUtils", "onUnityBannerHide: " + placementId)
        }

        override fun onUnityBannerLoaded(placementId: String?, view: View?) {
            Log.d("BannerUtils", "onUnityBannerLoaded")
            bannerContainer.visibility = View.VISIBLE
            bannerContainer.setBackgroundColor(getResources().getColor(R.color.clr_stroke_banner))
            // Attach the banner on the UI thread, only if it is not attached yet
            Utilities.runOnUiThread {
                if (view?.getParent() == null) {
                    bannerContainer.addView(view)
                }
            }
        }

        override fun onUnityBannerShow(placementId: String?) {
        }

        override fun onUnityBannerUnloaded(placementId: String?) {
            Log.d("BannerUtils", "onUnityBannerUnloaded: " + placementId)
        }

    }
    UnityBanners.setBannerListener(bannerListener)
    UnityBanners.loadBanner(this, getString(R.string.id_unity_Banner))
}

/**
 * Reader variant: it initializes UnityAds with the app id on every call. Instead of the shared
 * static banner, it creates its own 320x50 BannerView with its own listener, so concurrent reader
 * banners do not replace each other's callbacks.
 */
fun Activity.addBannerUnityReading(bannerContainer: ViewGroup) {
    Log.d("BannerUtils", "addBannerUnityReading")
    UnityAds.initialize(this, getString(R.string.id_unity_App), null, false, true);
    val bannerView = BannerView(this, getString(R.string.id_unity_Banner_Reader), UnityBannerSize(320, 50))
    bannerView.listener = object : BannerView.IListener {
        // Failure here is silent and ends the reader chain, so the container is never made
        // visible.
        override fun onBannerFailedToLoad(banner: BannerView?, errorInfo: BannerErrorInfo?) {
        }

        override fun onBannerClick(banner: BannerView?) {
        }

        override fun onBannerLeftApplication(banner: BannerView?) {
        }

        override fun onBannerLoaded(banner: BannerView?) {
            Log.d("BannerUtils", "onBannerLoaded_Reader")
            bannerContainer.visibility = View.VISIBLE
            bannerContainer.setBackgroundColor(getResources().getColor(R.color.clr_stroke_banner))
            // Here the view is added directly, without the UI-thread hop or the parent check used
            // by addBannerUnity.
            bannerContainer.addView(bannerView)
        }
    }

    bannerView.load()
}
