// Stand-in for PremiumHelper's support-settings options (minified name ui.settings.a_2), which no
// registry serves: it takes the options the settings screen passes and gives them as a Bundle for
// PHSettingsActivity. Asking for the Bundle is recorded as the "support-settings" request.
package com.zipoapps.premiumhelper.ui.settings

import android.os.Bundle
import com.zipoapps.premiumhelper.d_2

/**
 * The app passes the two support e-mail addresses, then 28 further options (all null except a true
 * as the 27th); an option without a known name is kept under its position, e.g. "option_29".
 */
class a_2(private val supportEmail: String?, private val supportEmailVip: String?, private vararg val options: Any?) {
    fun a(): Bundle {
        d_2.a().record("support-settings")
        val bundle = Bundle()
        supportEmail?.let { bundle.putString("support_email", it) }
        supportEmailVip?.let { bundle.putString("support_email_vip", it) }
        options.forEachIndexed { i, option ->
            when (option) {
                null -> {}
                is Boolean -> bundle.putBoolean("option_${i + 3}", option)
                else -> bundle.putString("option_${i + 3}", option.toString())
            }
        }
        return bundle
    }
}
