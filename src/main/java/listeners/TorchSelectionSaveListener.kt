/*
 * Delegates the click to the torch selection screen's saveSelection, adding no logic of its own.
 */
package listeners

import android.view.View
import com.galvetro.findphone.ui.TorchSelectionActivity

class TorchSelectionSaveListener(private val torchSelectionActivity: TorchSelectionActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        torchSelectionActivity.saveSelection()
    }

}
