package listeners

import android.view.animation.Animation

import com.galvetro.findphone.ui.SettingsActivity

/**
 * When the listened animation ends, this starts the animation given to the constructor, not the
 * one passed to the callbacks.
 */
class SettingsAnimationEndListener(private val settingsActivity: SettingsActivity, private val animation: Animation) :
    Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
        // Do nothing
    }

    override fun onAnimationEnd(animation: Animation?) {
        // Start the stored animation on the view once the current one ends
        settingsActivity.binding.includedLayout.animatedView.startAnimation(this.animation)
    }

    override fun onAnimationRepeat(animation: Animation?) {
        // Do nothing
    }

}
