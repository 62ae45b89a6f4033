/*
 * Checks ReceiverController with a subclass whose filter takes only demo.PING and which records
 * the action of each broadcast it gets. The TaskExecutor given runs each task at once on the
 * calling thread. Broadcasts are delivered on the main looper, so the test idles it after sending;
 * a PING and an OTHER while listening, then a PING after stopListening, must leave exactly one
 * PING recorded.
 */
package app.receiver

import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import app.executor.TaskExecutor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Example: a subclass with a filter gets broadcasts in onReceive only between start and stop. */
@RunWith(RobolectricTestRunner::class)
class ReceiverControllerTest {
    @Test
    fun subclassReceivesBroadcastsWhileListening() {
        val app = RuntimeEnvironment.getApplication()
        val received = mutableListOf<String?>()
        val tracker = object : ReceiverController<Unit>(app, TaskExecutor { it.run() }) {
            override fun onReceive(intent: Intent) {
                received.add(intent.action)
            }

            override fun getIntentFilter() = IntentFilter("demo.PING")
        }
        tracker.startListening()
        app.sendBroadcast(Intent("demo.PING"))
        app.sendBroadcast(Intent("demo.OTHER"))
        shadowOf(Looper.getMainLooper()).idle()
        tracker.stopListening()
        app.sendBroadcast(Intent("demo.PING"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("demo.PING"), received)
    }
}
