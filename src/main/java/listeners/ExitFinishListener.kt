/*
 * Finishes only the exit screen, leaving the activities beneath it in place.
 */
package listeners

import android.view.View
import com.galvetro.findphone.ui.ExitScreen

class ExitFinishListener(private val exitScreen: ExitScreen) : View.OnClickListener {
    override fun onClick(v: View?) {
        exitScreen.finish()
    }

}
