// Stand-in for Facebook Audience Network (com.facebook.ads): not the real SDK.
package com.facebook.ads

import adstub.AdServer
import android.content.Context
import android.view.View

interface Ad

class AdError

enum class AdSize { BANNER_HEIGHT_50 }

interface AdListener {
    fun onAdClicked(ad: Ad?)
    fun onError(ad: Ad?, adError: AdError?)
    fun onLoggingImpression(ad: Ad?)
    fun onAdLoaded(ad: Ad?)
}

/**
 * adSize is ignored in this stub, whereas the real AdView sizes itself to the given banner height.
 */
class AdView(context: Context, private val placementId: String, adSize: AdSize) : View(context), Ad {
    class AdViewLoadConfig(val listener: AdListener)

    class AdViewLoadConfigBuilder {
        private lateinit var listener: AdListener

        fun withAdListener(adListener: AdListener) = apply { listener = adListener }

        fun build() = AdViewLoadConfig(listener)
    }

    fun buildLoadAdConfig() = AdViewLoadConfigBuilder()

    fun loadAd(config: AdViewLoadConfig) {
        AdServer.request(placementId, { config.listener.onAdLoaded(this) }, { config.listener.onError(this, AdError()) })
    }
}
