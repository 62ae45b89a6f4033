/*
 * Runs when playback reaches its end and resets the play button to the play icon and label, so the
 * next click on it starts playback again.
 */
package listeners

import android.media.MediaPlayer
import com.galvetro.findphone.R
import com.galvetro.findphone.ui.TunePlayActivity

class TunePlayCompletionListener(private val tunePlayActivity: TunePlayActivity) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        val activity = tunePlayActivity
        activity.binding.playButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
            R.drawable.play_svg, 0, 0, 0
        )
        activity.binding.playButton.setText(R.string.play)
    }

}
