/*
 * Finds the settings screen's views once, at construction, under the root given to bind. Each
 * field holds the view with its id. The rating card's three views are searched only below the
 * included card's view. The constructor is private, so bind is the only way to get an instance.
 */
package app.binding

import android.view.View
import android.widget.TextView
import com.galvetro.findphone.R

/**
 * Views of activity_settings. The rating card is one included view, named both ratingInclude and
 * includedLayout by its users.
 */
class ActivitySettingsBinding private constructor(val root: View) {
    /**
     * These four melody-length options and the four clap options below are typed as TextView. A
     * missing id fails here with a NullPointerException, and a view of another type fails with a
     * cast error, both when the binding is built.
     */
    val melodyFiveSec: TextView = root.findViewById(R.id.melodyFiveSec)
    val melodyThirtySec: TextView = root.findViewById(R.id.melodyThirtySec)
    val melodyOneMinute: TextView = root.findViewById(R.id.melodyOneMinute)
    val melodyForever: TextView = root.findViewById(R.id.melodyForever)
    val clap60: TextView = root.findViewById(R.id.clap60)
    val clap80: TextView = root.findViewById(R.id.clap80)
    val clap90: TextView = root.findViewById(R.id.clap90)
    val clap95: TextView = root.findViewById(R.id.clap95)
    val themeText: TextView = root.findViewById(R.id.themeText)
    val languageText: TextView = root.findViewById(R.id.languageText)
    val torchText: TextView = root.findViewById(R.id.torchText)
    val vibrationText: TextView = root.findViewById(R.id.vibrationText)
    val btnConsent: View = root.findViewById(R.id.btnConsent)
    val languageButton: View = root.findViewById(R.id.languageButton)
    val torchButton: View = root.findViewById(R.id.torchButton)
    val vibrationButton: View = root.findViewById(R.id.vibrationButton)
    val themeButton: View = root.findViewById(R.id.themeButton)
    val premiumDialogButton: View = root.findViewById(R.id.premiumDialogButton)
    val premiumButton: View = root.findViewById(R.id.premiumButton)
    val adsButton: View = root.findViewById(R.id.adsButton)
    val premiumSettingsButton: View = root.findViewById(R.id.premiumSettingsButton)
    val space: View = root.findViewById(R.id.space)
    val revokeDivider: View = root.findViewById(R.id.revokeDivider)
    /**
     * The included card is found in the settings tree first, and its own views are then looked up
     * inside it.
     */
    val ratingInclude = RatingCardBinding(root.findViewById(R.id.ratingInclude))
    /**
     * This returns the same object each time and does not look the card up again.
     */
    val includedLayout get() = ratingInclude

    class RatingCardBinding(val root: View) {
        val button: View = root.findViewById(R.id.ratingButton)
        val titleText: TextView = root.findViewById(R.id.ratingTitle)
        val animatedView: View = root.findViewById(R.id.ratingStar)
    }

    companion object {
        @JvmStatic
        fun bind(view: View) = ActivitySettingsBinding(view)
    }
}
