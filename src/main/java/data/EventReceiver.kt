package data

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.galvetro.findphone.service.ClapListenService

/**
 * Registered by MusicTask while the melody plays: turning the screen off ends the ringing.
 */
class EventReceiver : BroadcastReceiver() {
    /** Set by MusicTask (onReceive's context need not be the service itself). */
    var service: ClapListenService? = null

    override fun onReceive(context: Context, intent: Intent) {
        service?.releasePlayer()
    }
}
