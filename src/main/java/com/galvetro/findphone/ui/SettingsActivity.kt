/*
 * Shows and edits the app's settings screen. It inflates the settings layout and reads saved
 * choices from the private "SETTINGS_PREF" preferences, plus the theme from "app_pref". It then
 * highlights the current melody length, clap sensitivity, theme, language, torch and vibration.
 * Most buttons get listener classes that receive this activity. The melody and clap options use
 * two companion functions that map the tapped view to a value, save it with apply() and repaint
 * that option group. The binding field must be set in onCreate before any update or click function
 * runs, because they read views through it, and the visibility of the rating, consent and spacer
 * views is recomputed on every resume.
 */
package com.galvetro.findphone.ui

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import base.BaseActivity
import app.repository.ToneRepository
import com.galvetro.findphone.R
import app.binding.ActivitySettingsBinding
import app.binding.ImageTripleBinding
import listeners.SettingsAnimationEndListener
import listeners.SettingsLanguageClickListener
import listeners.SettingsNoopClickListener
import listeners.SettingsPremiumClickListener
import listeners.SettingsConsentClickListener
import listeners.SettingsPremiumDialogListener
import listeners.SettingsTorchClickListener
import listeners.SettingsVibrationClickListener
import listeners.ThemePickerClickListener
import listeners.PremiumSettingsClickListener

class SettingsActivity : BaseActivity() {
    /**
     * Assigned in onCreate from the inflated root. Reading it earlier throws because it is
     * lateinit, and the companion click handlers reach views only through it.
     */
    lateinit var binding: ActivitySettingsBinding
    /**
     * Opened on first use and reused afterwards. Listener classes and companion functions reach it
     * through getSettings.
     */
    private val settingsPrefs: SharedPreferences by lazy {
        getSharedPreferences("SETTINGS_PREF", Context.MODE_PRIVATE)
    }

    /**
     * Public so code holding the activity reads and writes the same preferences file as this
     * screen.
     */
    fun getSettings() = settingsPrefs

    /**
     * Resets all four melody options to the unselected background and normal color, then marks the
     * one matching ms with the selected background and white text. Any value other than 5000,
     * 30000 or 60000 marks the forever option, so both the default Int.MAX_VALUE and a stray
     * stored number such as 45000 select forever.
     */
    fun updateMelodyLengthUi(ms: Int) {
        val normal = ContextCompat.getColor(this, R.color.radio_selected)
        val selected = Color.WHITE
        binding.melodyFiveSec.setBackgroundResource(R.drawable.bg_choice_unselected)
        binding.melodyThirtySec.setBackgroundResource(R.drawable.bg_choice_unselected)
        binding.melodyOneMinute.setBackgroundResource(R.drawable.bg_choice_unselected)
        binding.melodyForever.setBackgroundResource(R.drawable.bg_choice_unselected)
        binding.melodyFiveSec.setTextColor(normal)
        binding.melodyThirtySec.setTextColor(normal)
        binding.melodyOneMinute.setTextColor(normal)
        binding.melodyForever.setTextColor(normal)

        val activeView = when (ms) {
            5000 -> { binding.melodyFiveSec.setBackgroundResource(R.drawable.bg_choice_selected); binding.melodyFiveSec }
            30000 -> { binding.melodyThirtySec.setBackgroundResource(R.drawable.bg_choice_selected); binding.melodyThirtySec }
            60000 -> { binding.melodyOneMinute.setBackgroundResource(R.drawable.bg_choice_selected); binding.melodyOneMinute }
            else -> { binding.melodyForever.setBackgroundResource(R.drawable.bg_choice_selected); binding.melodyForever }
        }
        activeView.setTextColor(selected)
    }

    /**
     * Same reset-then-highlight steps for the clap options. Only 60, 80 and 90 match directly, and
     * every other value, such as 95 or 100, marks the 95 option.
     */
    fun updateClapSensitivityUi(value: Int) {
        val normal = ContextCompat.getColor(this, R.color.radio_selected)
        val selected = Color.WHITE
        binding.clap60.setBackgroundResource(R.drawable.bg_choice_unselected)
        binding.clap80.setBackgroundResource(R.drawable.bg_choice_unselected)
        binding.clap90.setBackgroundResource(R.drawable.bg_choice_unselected)
        binding.clap95.setBackgroundResource(R.drawable.bg_choice_unselected)
        binding.clap60.setTextColor(normal)
        binding.clap80.setTextColor(normal)
        binding.clap90.setTextColor(normal)
        binding.clap95.setTextColor(normal)

        val activeView = when (value) {
            60 -> { binding.clap60.setBackgroundResource(R.drawable.bg_choice_selected); binding.clap60 }
            80 -> { binding.clap80.setBackgroundResource(R.drawable.bg_choice_selected); binding.clap80 }
            90 -> { binding.clap90.setBackgroundResource(R.drawable.bg_choice_selected); binding.clap90 }
            else -> { binding.clap95.setBackgroundResource(R.drawable.bg_choice_selected); binding.clap95 }
        }
        activeView.setTextColor(selected)
    }

    /**
     * Reads the theme from the separate "app_pref" file, not settingsPrefs. Only MODE_NIGHT_NO and
     * MODE_NIGHT_YES get their own labels, and the default -1 or any other mode shows the system
     * label.
     */
    fun updateThemeText() {
        val themePref = getSharedPreferences("app_pref", MODE_PRIVATE)
        val currentTheme = themePref.getInt("app_theme", -1)
        val labelRes = when (currentTheme) {
            AppCompatDelegate.MODE_NIGHT_NO -> R.string.theme_light
            AppCompatDelegate.MODE_NIGHT_YES -> R.string.theme_dark
            else -> R.string.theme_system
        }
        binding.themeText.setText(labelRes)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with a null parent and bound by hand, so the same root view goes to both the
        // binding and setContentView.
        val root = layoutInflater
            .inflate(R.layout.activity_settings, null, false)
        binding = ActivitySettingsBinding.bind(root)
        setContentView(root)
        supportActionBar?.elevation = 0f
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(R.string.settings_title)

        // Defaults are 80 for clap sensitivity and Int.MAX_VALUE for melody length, which
        // updateMelodyLengthUi shows as forever.
        val clapSensitivity       = getSettings().getInt("key_clap_sensitivity", 80)
        val selectedMelodyLength  = getSettings().getInt("key_melody_length", Int.MAX_VALUE)

        updateMelodyLengthUi(selectedMelodyLength)
        updateClapSensitivityUi(clapSensitivity)

        updateThemeText()

        // A stored index outside ToneRepository.languages throws on lookup. The catch leaves the
        // language label as it is instead of closing the screen.
        try {
            val selectedLanguage = getSettings().getInt("KEY_SELECTED_LANG", 0)
            val items = ToneRepository.languages
            val item = items[selectedLanguage]
            binding.languageText.setText(item.labelRes)
        } catch (ignored: Exception) {
        }

        val binding = binding
        binding.btnConsent.setOnClickListener(SettingsConsentClickListener(this))
        binding.languageButton.setOnClickListener(SettingsLanguageClickListener(this))
        binding.torchButton.setOnClickListener(SettingsTorchClickListener(this))
        binding.vibrationButton.setOnClickListener(SettingsVibrationClickListener(this))
        binding.themeButton.setOnClickListener(ThemePickerClickListener(this))
        binding.premiumDialogButton.setOnClickListener(SettingsPremiumDialogListener(this))
        binding.premiumButton.setOnClickListener(SettingsPremiumClickListener(this))
        // The ads button sends the "settings-ads-button" event with -1 directly, without a
        // listener class.
        binding.adsButton
            .setOnClickListener { launcher.PremiumLauncher.sendEvent(this, "settings-ads-button", -1) }
        binding.premiumSettingsButton.setOnClickListener(PremiumSettingsClickListener(this))
        binding.ratingInclude.button.setOnClickListener(SettingsNoopClickListener())
        binding.ratingInclude.titleText.isSelected = true

        // All four melody buttons share one handler, which tells them apart by identity against
        // the binding's views.
        binding.melodyFiveSec.setOnClickListener { v -> onMelodyLengthClick(this, v) }
        binding.melodyThirtySec.setOnClickListener { v -> onMelodyLengthClick(this, v) }
        binding.melodyOneMinute.setOnClickListener { v -> onMelodyLengthClick(this, v) }
        binding.melodyForever.setOnClickListener { v -> onMelodyLengthClick(this, v) }

        binding.clap60.setOnClickListener { v -> onClapSensitivityClick(this, v) }
        binding.clap80.setOnClickListener { v -> onClapSensitivityClick(this, v) }
        binding.clap90.setOnClickListener { v -> onClapSensitivityClick(this, v) }
        binding.clap95.setOnClickListener { v -> onClapSensitivityClick(this, v) }

        // The zoom animation starts only when c_2.b() returns false. In that case onResume leaves
        // the rating block visible, so the animation runs on a shown view.
        if (!com.zipoapps.premiumhelper.c_2.b()) {
            val zoomAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_animation)
            binding.ratingInclude.animatedView.startAnimation(zoomAnimation)
            // Attached after startAnimation, and it receives both the activity and the same
            // animation object.
            zoomAnimation.setAnimationListener(SettingsAnimationEndListener(this, zoomAnimation))
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-evaluated on every resume. When c_2.b() is true the spacer shows and the rating block
        // hides, and the reverse happens when it is false.
        binding.space.visibility = if (com.zipoapps.premiumhelper.c_2.b()) View.VISIBLE else View.GONE
        binding.ratingInclude.root.visibility = if (com.zipoapps.premiumhelper.c_2.b()) View.GONE else View.VISIBLE
        // The consent button and its divider use the same condition, so they appear and disappear
        // together.
        binding.btnConsent.visibility =
            if (com.zipoapps.premiumhelper.d_2.a_2.a().h()) View.VISIBLE else View.GONE
        binding.revokeDivider.visibility =
            if (com.zipoapps.premiumhelper.d_2.a_2.a().h()) View.VISIBLE else View.GONE
    }

    /**
     * Torch and vibration labels are refreshed each time the activity starts, so a changed stored
     * index shows when the screen becomes visible again. Each lookup has its own catch, so a bad
     * torch index does not stop the vibration label.
     */
    override fun onStart() {
        super.onStart()
        try {
            val selectedTorch = getSettings().getInt("KEY_SELECTED_TORCH", 0)
            val items = ToneRepository.torches
            val item = items[selectedTorch]
            binding.torchText.setText(item.labelRes)
        } catch (ignored: Exception) {
        }
        try {
            val selectedVibration = getSettings().getInt("KEY_SELECTED_VIBRATION", 0)
            val items = ToneRepository.vibrations
            val item = items[selectedVibration]
            binding.vibrationText.setText(item.labelRes)
        } catch (ignored: Exception) {
        }
    }

    // Keeps text size independent of the system font scale
    override fun getResources(): Resources {
        val resources = super.getResources()
        // Changes fontScale on the returned object's configuration and reapplies it with
        // updateConfiguration on every call, before the caller reads any resource.
        resources.configuration.fontScale = 1.0f
        resources.updateConfiguration(resources.configuration, resources.displayMetrics)
        return resources
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow is handled like the back key, and the return value still comes from
        // the superclass.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Maps the tapped view to milliseconds by comparing it with the binding's views, and a
         * view matching none falls to Int.MAX_VALUE. For example, tapping the thirty-second option
         * stores 30000 with apply() and at once highlights that option.
         */
        fun onMelodyLengthClick(activity: SettingsActivity, v: View) {
            val melodyLength = when (v) {
                activity.binding.melodyFiveSec -> 5000
                activity.binding.melodyThirtySec -> 30000
                activity.binding.melodyOneMinute -> 60000
                else -> Int.MAX_VALUE
            }
            val settings = activity.getSettings()
            val editor = settings.edit()
            editor.putInt("key_melody_length", melodyLength)
            editor.apply()
            activity.updateMelodyLengthUi(melodyLength)
        }

        /**
         * Same mapping for clap sensitivity, but the UI is repainted before saving. The order does
         * not change the outcome, since neither step reads the other's result, and an unmatched
         * view saves 95.
         */
        fun onClapSensitivityClick(activity: SettingsActivity, v: View) {
            val sensitivity = when (v) {
                activity.binding.clap60 -> 60
                activity.binding.clap80 -> 80
                activity.binding.clap90 -> 90
                else -> 95
            }
            activity.updateClapSensitivityUi(sensitivity)
            val settings = activity.getSettings()
            val editor = settings.edit()
            editor.putInt("key_clap_sensitivity", sensitivity)
            editor.apply()
        }

        /**
         * Sets three star icons from selectedIndex. An index of 1 gives star, outline, star, and 2
         * gives outline, star, star. Any other value, including 0 or negative numbers, gives star,
         * star, outline, so exactly one image is outlined in every case.
         */
        fun updateThemeIcons(themeBinding: ImageTripleBinding, selectedIndex: Int) {
            val right: ImageView = themeBinding.rightImage
            val center: ImageView = themeBinding.centerImage
            val left: ImageView = themeBinding.leftImage
            if (selectedIndex != 1) {
                if (selectedIndex != 2) {
                    left.setImageResource(R.drawable.ic_star)
                    center.setImageResource(R.drawable.ic_star)
                    right.setImageResource(R.drawable.ic_star_outline)
                    return
                }
                left.setImageResource(R.drawable.ic_star_outline)
                center.setImageResource(R.drawable.ic_star)
                right.setImageResource(R.drawable.ic_star)
                return
            }
            left.setImageResource(R.drawable.ic_star)
            center.setImageResource(R.drawable.ic_star_outline)
            right.setImageResource(R.drawable.ic_star)
        }

        const val DEFAULT_FLAGS = 0
    }
}
