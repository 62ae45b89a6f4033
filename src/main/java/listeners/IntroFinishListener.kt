/*
 * Finishes the intro screen on click; nothing else in the task is touched.
 */
package listeners

import android.view.View
import com.galvetro.findphone.ui.IntroScreenActivity

class IntroFinishListener(private val introScreenActivity: IntroScreenActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        introScreenActivity.finish()
    }

}
