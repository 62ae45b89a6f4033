package base

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import app.repository.ToneRepository
import java.util.Locale

/**
 * Base of the app's screens: shows them in the language saved under KEY_SELECTED_LANG and sends
 * the back button to [handleBackPressed].
 */
open class BaseActivity : AppCompatActivity() {
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = handleBackPressed()
    }

    override fun attachBaseContext(newBase: Context) {
        val index = newBase.getSharedPreferences("SETTINGS_PREF", Context.MODE_PRIVATE).getInt("KEY_SELECTED_LANG", 0)
        val locale = Locale.forLanguageTag(ToneRepository.languages.getOrElse(index) { ToneRepository.languages[0] }.languageTag)
        val config = Configuration(newBase.resources.configuration)
        config.setLocale(locale)
        super.attachBaseContext(newBase.createConfigurationContext(config))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, backCallback)
    }

    /** What back does on this screen; by default what back does anywhere. */
    open fun handleBackPressed() {
        backCallback.isEnabled = false
        onBackPressedDispatcher.onBackPressed()
        backCallback.isEnabled = true
    }
}
