/*
 * Writes debug and error lines under one log tag; d and error format their arguments with
 * String.format first.
 */
package logging

import android.util.Log

/**
 * The app's logger.
 */
object Logger {
    private const val TAG = "FindPhone"

    fun d(format: String, vararg args: Any?) {
        Log.d(TAG, String.format(format, *args))
    }

    fun e(message: String) {
        Log.e(TAG, message)
    }

    @JvmStatic
    fun error(format: String, vararg args: Any?) {
        e(String.format(format, *args))
    }
}
