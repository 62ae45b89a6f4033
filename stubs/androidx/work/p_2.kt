// Stand-in for WorkManager's minified logger (androidx.work.p_2), used by app.receiver.ReceiverController:
// e() gives the logger, a(tag, message) logs a debug line through android.util.Log.
package androidx.work

import android.util.Log

class p_2 {
    fun a(tag: String, message: String) {
        Log.d(tag, message)
    }

    companion object {
        @JvmStatic
        fun e(): p_2 = p_2()
    }
}
