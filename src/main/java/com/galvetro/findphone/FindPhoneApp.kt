package com.galvetro.findphone

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import app.crash.CrashActivity

/**
 * Applies the saved theme at start and shows the crash screen for an uncaught error.
 */
class FindPhoneApp : Application() {
    override fun onCreate() {
        super.onCreate()
        AppCompatDelegate.setDefaultNightMode(getSharedPreferences("app_pref", MODE_PRIVATE).getInt("app_theme", -1))
        CrashActivity.install(this)
    }
}
