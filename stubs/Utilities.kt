// Stand-in for Unity Ads' Utilities (com.unity3d.services.core.misc): not the real SDK.
package com.unity3d.services.core.misc

import android.os.Handler
import android.os.Looper

object Utilities {
    fun runOnUiThread(runnable: Runnable) {
        Handler(Looper.getMainLooper()).post(runnable)
    }
}
