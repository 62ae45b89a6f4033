/*
 * Relabels the intro screen's titleView each time ViewPager2 selects a page.
 */
package listeners

import androidx.viewpager2.widget.ViewPager2
import com.galvetro.findphone.R
import com.galvetro.findphone.ui.IntroScreenActivity

class IntroPageListener(private val activity: IntroScreenActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // Positions are zero-based, so only the third page shows lets_start; every other position,
        // including any later ones, shows skip.
        activity.binding.titleView.text = if (position == 2) {
            activity.getString(R.string.lets_start)
        } else {
            activity.getString(R.string.skip)
        }
    }
}
