package listeners

import android.view.View

/**
 * Takes the click of the rating card's button and does nothing with it.
 */
class SettingsNoopClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
