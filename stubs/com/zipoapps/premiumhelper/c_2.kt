// Stand-in for PremiumHelper's static entry points (minified name c_2), which no registry serves;
// everything hands on to the stand-in instance d_2.
package com.zipoapps.premiumhelper

import android.app.Activity

object c_2 {
    /** Whether the user has premium. */
    @JvmStatic
    fun b(): Boolean = d_2.a().premium

    @JvmStatic
    fun a(): d_2 = d_2.a()

    object a_2 {
        /** The settings screen's premium button: the premium offer, labelled "settings". */
        @JvmStatic
        fun a(activity: Activity) = d_2.a().showPremiumOffering(activity, "settings")
    }
}
