package handlers

import android.content.Intent
import android.view.View
import com.galvetro.findphone.ui.MainActivity
import com.galvetro.findphone.ui.TuneSelectionActivity

/**
 * The line under the melody's name on the main screen opens the melody list.
 */
class SubtitleListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.startActivity(Intent(activity, TuneSelectionActivity::class.java))
    }
}
