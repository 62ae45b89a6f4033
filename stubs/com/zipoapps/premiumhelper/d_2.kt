// Stand-in for the PremiumHelper SDK instance (minified name d_2), which no registry serves.
// Billing is not rebuilt: it answers "unpaid" (only a test's own call sets `premium`), and each
// request the app makes is recorded in `requests` (and logged under the tag "PremiumHelper").
package com.zipoapps.premiumhelper

import android.app.Activity
import android.app.Application
import android.content.Context
import android.util.Log
import androidx.fragment.app.FragmentManager

class d_2 private constructor(private val app: Application) {
    var premium: Boolean = false

    val requests: MutableList<String> = mutableListOf()

    /** Happy-moment state: `h` is set by the main screen before it asks for a happy moment. */
    val n = HappyMoment()

    /** Preferences: `o(value, key)` stores a Boolean in the "premium_helper" preferences. */
    val h = Preferences(app)

    /** Rate dialog: `e(fragmentManager, theme, ...)` asks for it. */
    val o = RateDialog()

    /** Whether the consent form is offered: the stand-in always offers it. */
    fun h(): Boolean = true

    fun showPremiumOffering(activity: Activity, source: String) = record("offer:$source")

    fun onHappyMoment(activity: Activity) = record("happy-moment")

    fun record(request: String) {
        Log.i("PremiumHelper", request)
        requests.add(request)
    }

    class HappyMoment {
        var h: Boolean = false
    }

    class Preferences(private val context: Context) {
        fun o(value: Boolean, key: String) {
            context.getSharedPreferences("premium_helper", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply()
        }
    }

    inner class RateDialog {
        fun e(fragmentManager: FragmentManager, theme: Int, first: Any?, second: Any?) = record("rate")
    }

    companion object a_2 {
        private var instance: d_2? = null

        /** One instance per running application. */
        @JvmStatic
        fun a(): d_2 {
            val app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application
            return instance?.takeIf { it.app === app } ?: d_2(app).also { instance = it }
        }
    }
}
