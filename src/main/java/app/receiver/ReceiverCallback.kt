package app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * The receiver a ReceiverController registers: it hands each intent to the controller.
 */
class ReceiverCallback(private val controller: ReceiverController<Any>) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        controller.onReceive(intent)
    }
}
