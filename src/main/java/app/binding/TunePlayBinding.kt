/*
 * Inflates activity_tune_play with no parent and keeps its views, each looked up once by id when
 * the binding is built. The constructor is private, so inflate is the only way to get one.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvetro.findphone.R

/**
 * Views of the melody screen (activity_tune_play). The volume SeekBar is named both volumeSeekBar
 * and volumeSlider by its users.
 */
class TunePlayBinding private constructor(val root: View) {
    val tuneImage: ImageView = root.findViewById(R.id.tuneImage)
    val playButton: TextView = root.findViewById(R.id.playButton)
    val volumeText: TextView = root.findViewById(R.id.volumeText)
    val volumeSeekBar: SeekBar = root.findViewById(R.id.volumeSeekBar)
    /**
     * This is the same SeekBar under a second name, so changes made through either name affect one
     * view.
     */
    val volumeSlider get() = volumeSeekBar
    val fiveSecondsButton: TextView = root.findViewById(R.id.fiveSecondsButton)
    val thirtySecondsButton: TextView = root.findViewById(R.id.thirtySecondsButton)
    val oneMinuteButton: TextView = root.findViewById(R.id.oneMinuteButton)
    val unlimitedButton: TextView = root.findViewById(R.id.unlimitedButton)
    val tuneList: RecyclerView = root.findViewById(R.id.tuneList)

    companion object {
        // With a null parent, the root's layout_ attributes from the XML are not applied until the
        // caller attaches the view somewhere.
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = TunePlayBinding(inflater.inflate(R.layout.activity_tune_play, null, false))
    }
}
