// Stand-in for the ad networks' servers, shared by the SDK stand-ins in stubs/: not a real ad service.
package adstub

import android.os.Handler
import android.os.Looper

object AdServer {
    // Ids told to have no fill
    val noFill = mutableSetOf<String>()

    // Answers later on the main thread: an empty id or one without fill fails, any other fills.
    fun request(id: String, onFill: () -> Unit, onFail: () -> Unit) {
        Handler(Looper.getMainLooper()).post { if (id.isEmpty() || id in noFill) onFail() else onFill() }
    }
}
