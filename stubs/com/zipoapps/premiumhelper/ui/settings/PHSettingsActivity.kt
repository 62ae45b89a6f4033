// Stand-in for PremiumHelper's support-settings screen, which no registry serves: a plain activity
// listing the settings it was given (the extras a_2.a() built), one "name: value" line each.
package com.zipoapps.premiumhelper.ui.settings

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import com.galvetro.findphone.R

class PHSettingsActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.ph_support_settings)
        val extras = intent.extras ?: Bundle()
        val text = TextView(this)
        text.setPadding(48, 48, 48, 48)
        text.text = extras.keySet().sorted().joinToString("\n") { "$it: ${extras.get(it)}" }
        setContentView(text)
    }
}
