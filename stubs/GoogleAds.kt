// Stand-in for Google Mobile Ads (com.google.android.gms.ads): not the real SDK.
package com.google.android.gms.ads

import adstub.AdServer
import android.content.Context
import android.view.View

private const val ERROR_CODE_NO_FILL = 3

enum class AdSize { BANNER }

class AdRequest {
    class Builder {
        fun build() = AdRequest()
    }
}

abstract class AdListener {
    open fun onAdClosed() {}
    open fun onAdFailedToLoad(errorCode: Int) {}
    open fun onAdLeftApplication() {}
    open fun onAdOpened() {}
    open fun onAdLoaded() {}
    open fun onAdClicked() {}
}

class AdView(context: Context) : View(context) {
    private var unitId = ""
    private var listener: AdListener? = null

    /**
     * The size is kept nowhere in this stub, unlike Google Mobile Ads, whose loadAd throws if no
     * ad size was set.
     */
    fun setAdSize(adSize: AdSize) {}

    fun setAdUnitId(adUnitId: String) {
        unitId = adUnitId
    }

    fun setAdListener(adListener: AdListener) {
        listener = adListener
    }

    fun loadAd(adRequest: AdRequest) {
        AdServer.request(unitId, { listener?.onAdLoaded() }, { listener?.onAdFailedToLoad(ERROR_CODE_NO_FILL) })
    }
}
