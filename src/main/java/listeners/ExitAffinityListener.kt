/*
 * Finishes the exit screen together with the activities beneath it that share its affinity.
 */
package listeners

import android.view.View
import com.galvetro.findphone.ui.ExitScreen

class ExitAffinityListener(private val exitScreen: ExitScreen) : View.OnClickListener {
    override fun onClick(v: View?) {
        exitScreen.finishAffinity()
    }

}
