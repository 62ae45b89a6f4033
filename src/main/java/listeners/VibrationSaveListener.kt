/*
 * Delegates the click to the vibration selection screen's saveSelection, adding no logic of its
 * own.
 */
package listeners

import android.view.View
import com.galvetro.findphone.ui.VibrationSelectionActivity

class VibrationSaveListener(private val vibrationSelectionActivity: VibrationSelectionActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        vibrationSelectionActivity.saveSelection()
    }

}
