// Stand-in for Unity Ads' initialization (com.unity3d.ads): not the real SDK.
package com.unity3d.ads

import android.app.Activity

object UnityAds {
    fun initialize(activity: Activity, gameId: String, listener: Any?, testMode: Boolean, enablePerPlacementLoad: Boolean) {}
}
