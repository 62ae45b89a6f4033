/*
 * Makes a Handler that runs posted work on the given Looper's thread.
 */
package handlers

import android.os.Handler
import android.os.Looper

object HandlerFactory {
    @JvmStatic
    fun create(looper: Looper): Handler = Handler(looper)
}
