/*
 * Toggles tune playback from the play button. A playing player is paused and the button shows
 * play. Otherwise, the button shows pause and a new player is built from the screen's tune, set to
 * the slider's volume and started. Its completion listener resets the button when the tune ends.
 */
package listeners

import android.media.MediaPlayer
import android.view.View
import com.galvetro.findphone.R
import com.galvetro.findphone.ui.TunePlayActivity

class TunePlayToggleListener(private val tunePlayActivity: TunePlayActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = tunePlayActivity
        if (activity.mediaPlayer?.isPlaying == true) {
            activity.binding.playButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.play_svg, 0, 0, 0
            )
            activity.binding.playButton.setText(R.string.play)
            activity.mediaPlayer?.pause()
        } else {
            // After a pause, the next click rebuilds the player, so playback restarts from the
            // beginning rather than resuming.
            try {
                activity.binding.playButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.pause_svg, 0, 0, 0
                )
                activity.binding.playButton.setText(R.string.pause)
                // Stops and releases any old player before a new one is made from the tune. A null
                // tune throws here and the catch swallows it.
                activity.mediaPlayer?.stop()
                activity.mediaPlayer?.release()
                activity.mediaPlayer = MediaPlayer.create(activity, activity.tune!!.resId)
                // Progress is divided by 100, so a slider at 50 gives volume 0.5 on both channels.
                activity.mediaPlayer?.setVolume(
                    activity.binding.volumeSlider.progress / 100f,
                    activity.binding.volumeSlider.progress / 100f
                )
                activity.mediaPlayer?.start()
                activity.mediaPlayer?.setOnCompletionListener(TunePlayCompletionListener(activity))
            } catch (e: Exception) { }
        }
    }

}
