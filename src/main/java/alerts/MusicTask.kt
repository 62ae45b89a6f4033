package alerts

import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import androidx.core.content.ContextCompat
import app.repository.ToneRepository
import com.galvetro.findphone.service.ClapListenService
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.upstream.RawResourceDataSource

/**
 * The alert's music: loops the selected melody with the music stream at the saved volume until the
 * melody length ends or the screen is turned off. releasePlayer undoes it.
 */
class MusicTask(private val service: ClapListenService) : Runnable {
    override fun run() {
        val prefs = service.preferences
        val tone = ToneRepository.tones[prefs.getString("KEY_CURRENT_TONE_URI", "0")!!.toInt()]
        // The saved volume is a percentage of the music stream's range.
        val audioManager = service.getSystemService(AudioManager::class.java)
        val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume * prefs.getInt("KEY_MELODY_VOLUME", 80) / 100, 0)
        service.player.apply {
            setMediaItem(MediaItem.fromUri(RawResourceDataSource.buildRawResourceUri(tone.resId)))
            repeatMode = Player.REPEAT_MODE_ALL
            prepare()
            play()
        }
        service.receiver.service = service
        ContextCompat.registerReceiver(
            service, service.receiver, IntentFilter(Intent.ACTION_SCREEN_OFF), ContextCompat.RECEIVER_NOT_EXPORTED
        )
        ClapListenService.running = true
        service.mainHandler.postDelayed(service::releasePlayer, prefs.getInt("key_melody_length", Int.MAX_VALUE).toLong())
    }
}
