/*
 * Robolectric tests of ClapListenService's detection, from the main screen's start button to the
 * alert. listenUntilTheAlert grants permissions and overlays, adds a camera with a flash, feeds
 * the recorder from sample(), starts detection, and steps the recording looper until two claps
 * open ClapAlertActivity, then returns the service and that intent. The first test checks the
 * alert's flashing, vibration, melody and full volume, and that a tap on the alert screen undoes
 * all of it; the second checks that onDestroy does the same; the third checks the score bar that
 * sensitivity sets.
 */
package com.galvetro.findphone.service

import com.galvetro.findphone.startHost
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.camera2.CameraManager
import android.media.AudioManager
import android.media.AudioRecord
import android.os.Looper
import android.os.Vibrator
import android.view.View
import com.galvetro.findphone.ui.ClapAlertActivity
import com.galvetro.findphone.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowSettings
import org.tensorflow.lite.support.label.Category
import java.time.Duration
import kotlin.math.exp
import kotlin.math.sin

@RunWith(RobolectricTestRunner::class)
class ClapListenServiceTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Half-second windows at 16 kHz: silence, a steady loud tone, silence, then a clap in windows 3 and 5. */
    private fun sample(i: Int): Float {
        // Index i counts samples at 16 kHz, so 8000 samples make one half-second window. t is the
        // offset in the window less 3000, so a clap starts 3000 samples (about 190 ms) in, lasts
        // 480 samples, shrinks by e every 80 and flips sign each sample. For example, i = 27100 is
        // window 3 with t = 100, giving 0.9 × e^(−1.25) ≈ 0.26, positive as t is even.
        val window = i / 8000
        val t = i % 8000 - 3000
        return when {
            // A tone of about 433 Hz (0.17 rad per sample × 16000 / 2π) at half scale: loud but
            // steady, so it must not count as a clap.
            window == 1 -> 0.5f * sin(i * 0.17f)
            (window == 3 || window == 5) && t in 0 until 480 -> 0.9f * exp(-t / 80f) * (if (t % 2 == 0) 1 else -1)
            else -> 0f
        }
    }

    /** Starts detection from the main screen and feeds it until two claps raise the alert. */
    private fun listenUntilTheAlert(): Pair<ClapListenService, Intent> {
        // Everything the start path needs is granted up front: the permissions, drawing over other
        // apps, and a flash on camera "0", so the torch can be watched.
        shadowOf(app).grantPermissions(*MainActivity.requiredPermissions)
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true)
        val camera = app.getSystemService(CameraManager::class.java)
        shadowOf(camera).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())
        var position = 0
        // The recorder's source hands out sample() in order across all reads, as position carries
        // on from one read to the next.
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInFloatArray(audioData: FloatArray, offset: Int, size: Int, blocking: Boolean): Int {
                for (k in 0 until size) audioData[offset + k] = sample(position++)
                return size
            }
        })
        val audio = app.getSystemService(AudioManager::class.java)
        // The stream volume starts at 3 and the melody volume at 100, so the alert can be seen
        // raising the stream to its maximum and stopping can be seen restoring 3.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0)
        app.getSharedPreferences("SETTINGS_PREF", Context.MODE_PRIVATE).edit().putInt("KEY_MELODY_VOLUME", 100).commit()
        val service = startHost()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val mainLooper = shadowOf(Looper.getMainLooper())
        mainLooper.idle()

        // Start detection: foreground notification on its channel, the stop button shows.
        main.binding.successAnimation.performClick()
        assertTrue(service.isStarted)
        assertNotNull(shadowOf(service).lastForegroundNotification)
        assertNotNull(app.getSystemService(NotificationManager::class.java).getNotificationChannel("SERVICE_NOTIFICATION_ID"))
        assertEquals(View.VISIBLE, main.binding.actionButton.visibility)
        // Drains the activities started so far, so later nextStartedActivity checks see only what
        // the claps start.
        while (shadowOf(app).nextStartedActivity != null) {}

        // Silence, a steady tone and one clap do not raise the alert.
        val recording = shadowOf(service.recordingHandler.looper)
        // The timing relies on each run taking in one window: idle() runs the first pass on window
        // 0 and each 500 ms step the next one, so after three steps only the clap in window 3 has
        // counted, and two more steps reach the clap in window 5.
        recording.idle()
        repeat(3) { recording.idleFor(Duration.ofMillis(500)) }
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals(1, service.clapCount)
        repeat(2) { recording.idleFor(Duration.ofMillis(500)) }

        val alert = shadowOf(app).nextStartedActivity
        assertEquals(ClapAlertActivity::class.java.name, alert.component!!.className)
        return service to alert
    }

    @Test
    fun twoClapsRaiseTheAlertAndStoppingEndsIt() {
        val (service, alert) = listenUntilTheAlert()
        val camera = app.getSystemService(CameraManager::class.java)
        val audio = app.getSystemService(AudioManager::class.java)
        val mainLooper = shadowOf(Looper.getMainLooper())
        // The flash runs on its own handler: on at once, off after a second, on again after
        // another.
        val flash = shadowOf(service.flashHandler.looper)
        flash.idle()
        assertTrue(shadowOf(camera).getTorchMode("0"))
        flash.idleFor(Duration.ofMillis(1000))
        assertFalse(shadowOf(camera).getTorchMode("0"))
        flash.idleFor(Duration.ofMillis(1000))
        assertTrue(shadowOf(camera).getTorchMode("0"))
        val vibrator = app.getSystemService(Vibrator::class.java)
        assertTrue(shadowOf(vibrator).isVibrating)
        // The player loads the melody on its own threads.
        repeat(100) {
            if (!service.player.isPlaying) {
                mainLooper.idleFor(Duration.ofMillis(100))
                Thread.sleep(10)
            }
        }
        assertTrue(service.player.isPlaying)
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC))

        // A tap on the alert screen stops it all and returns to the main screen.
        val screen = Robolectric.buildActivity(ClapAlertActivity::class.java, alert).setup().get()
        mainLooper.idle()
        // A tap must reopen the main screen and undo everything: detection, torch, vibration,
        // melody, the volume back to 3, the foreground state and the recorder.
        screen.binding.rootView.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertFalse(service.isStarted)
        assertFalse(shadowOf(camera).getTorchMode("0"))
        assertFalse(shadowOf(vibrator).isVibrating)
        assertFalse(service.player.isPlaying)
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        assertTrue(shadowOf(service).isForegroundStopped)
        assertFalse(ClapListenService.running)
        assertEquals(AudioRecord.STATE_UNINITIALIZED, service.audioRecord.state)
    }

    @Test
    fun destroyingTheServiceWhileAlertingStopsItAll() {
        val (service, _) = listenUntilTheAlert()
        shadowOf(service.flashHandler.looper).idle()
        assertTrue(shadowOf(app.getSystemService(CameraManager::class.java)).getTorchMode("0"))
        // Calling onDestroy directly while the alert runs must also switch off torch and vibration
        // and release the recorder.
        service.onDestroy()
        assertFalse(service.isStarted)
        assertFalse(shadowOf(app.getSystemService(CameraManager::class.java)).getTorchMode("0"))
        assertFalse(shadowOf(app.getSystemService(Vibrator::class.java)).isVibrating)
        assertEquals(AudioRecord.STATE_UNINITIALIZED, service.audioRecord.state)
    }

    @Test
    fun detectionsCountOnlyAboveOneHundredMinusSensitivity() {
        val service = startHost()
        // Sensitivity 60 sets the bar at 100 − 60 = 40: scores of 0.40 are ignored however often
        // they come, 0.41 counts as the first clap, and 0.95 as the second, which opens the alert
        // and resets the count to 0.
        service.preferences.edit().putInt("key_clap_sensitivity", 60).commit()
        repeat(3) { service.onClapDetected(Category("clap", 0.40f)) }
        assertEquals(0, service.clapCount)
        service.onClapDetected(Category("clap", 0.41f))
        assertNull(shadowOf(app).nextStartedActivity)
        service.onClapDetected(Category("clap", 0.95f))
        assertEquals(ClapAlertActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals(0, service.clapCount)
    }
}
