// Stand-in for Unity Ads' banners (com.unity3d.services.banners): not the real SDK.
package com.unity3d.services.banners

import adstub.AdServer
import android.app.Activity
import android.view.View
import com.unity3d.services.banners.view.BannerPosition

class BannerErrorInfo

/**
 * Width and height are dropped in this stub, while Unity Ads sizes the BannerView by them.
 */
class UnityBannerSize(width: Int, height: Int)

interface IUnityBannerListener {
    fun onUnityBannerClick(placementId: String?)
    fun onUnityBannerError(placementId: String?)
    fun onUnityBannerHide(placementId: String?)
    fun onUnityBannerLoaded(placementId: String?, view: View?)
    fun onUnityBannerShow(placementId: String?)
    fun onUnityBannerUnloaded(placementId: String?)
}

// The listener is kept statically; a load answers the listener set last.
object UnityBanners {
    private var listener: IUnityBannerListener? = null

    fun setBannerPosition(bannerPosition: BannerPosition) {}

    fun setBannerListener(bannerListener: IUnityBannerListener) {
        listener = bannerListener
    }

    fun loadBanner(activity: Activity, placementId: String) {
        AdServer.request(placementId, { listener?.onUnityBannerLoaded(placementId, View(activity)) }, { listener?.onUnityBannerError(placementId) })
    }
}

class BannerView(activity: Activity, private val placementId: String, size: UnityBannerSize) : View(activity) {
    interface IListener {
        fun onBannerFailedToLoad(banner: BannerView?, errorInfo: BannerErrorInfo?)
        fun onBannerClick(banner: BannerView?)
        fun onBannerLeftApplication(banner: BannerView?)
        fun onBannerLoaded(banner: BannerView?)
    }

    var listener: IListener? = null

    fun load() {
        AdServer.request(placementId, { listener?.onBannerLoaded(this) }, { listener?.onBannerFailedToLoad(this, BannerErrorInfo()) })
    }
}
