/*
 * Starts a service through ContextCompat, which uses startForegroundService from API 26 and
 * startService below it.
 */
package util

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat

object ServiceCompatHelper {
    fun startForegroundService(context: Context, intent: Intent) {
        ContextCompat.startForegroundService(context, intent)
    }
}
