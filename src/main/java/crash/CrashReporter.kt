package crash

import android.util.Log

/**
 * Records errors the app caught and carried on after.
 */
object CrashReporter {
    @JvmStatic
    fun getInstance() = this

    fun report(error: Throwable) {
        Log.e("CrashReporter", "Caught error", error)
    }
}
