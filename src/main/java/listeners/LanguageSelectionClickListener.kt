/*
 * Forwards every click to the owner's applySelectedLanguage, whichever view was clicked.
 */
package listeners

import android.view.View
import com.galvetro.findphone.ui.LanguageSelectionActivity

class LanguageSelectionClickListener(private val owner: LanguageSelectionActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        owner.applySelectedLanguage()
    }
}
