package listeners

import android.view.animation.Animation

import com.galvetro.findphone.ui.SettingsActivity

/**
 * When the listened animation ends, this starts the animation given to the constructor, not the
 * one passed to the callbacks, a few times over; then the card stays still (an endless pulse
 * never lets the main looper go idle).
 */
class SettingsAnimationEndListener(private val settingsActivity: SettingsActivity, private val animation: Animation) :
    Animation.AnimationListener {
    private var pulsesLeft = 5
    override fun onAnimationStart(animation: Animation?) {
        // Do nothing
    }

    override fun onAnimationEnd(animation: Animation?) {
        // Start the stored animation on the view once the current one ends
        if (pulsesLeft-- > 0) settingsActivity.binding.includedLayout.animatedView.startAnimation(this.animation)
    }

    override fun onAnimationRepeat(animation: Animation?) {
        // Do nothing
    }

}
