package com.galvetro.findphone.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.edit
import androidx.recyclerview.widget.RecyclerView
import app.adapters.GlideImageAdapter
import app.repository.ToneRepository
import base.BaseActivity
import com.galvetro.findphone.R
import listeners.LanguageSelectionClickListener

/**
 * The language list (flag and name). Saving stores the chosen index and restarts the task at the
 * main screen, so every screen is built again in that language (BaseActivity applies it).
 */
class LanguageSelectionActivity : BaseActivity() {
    val settings by lazy { getSharedPreferences("SETTINGS_PREF", Context.MODE_PRIVATE) }
    lateinit var adapter: GlideImageAdapter

    fun applySelectedLanguage() {
        settings.edit { putInt("KEY_SELECTED_LANG", adapter.selectedPosition) }
        startActivity(
            Intent(this, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_language)
        setTitle(R.string.language_title)
        adapter = GlideImageAdapter(ToneRepository.languages, settings.getInt("KEY_SELECTED_LANG", 0))
        findViewById<RecyclerView>(R.id.languageList).adapter = adapter
        findViewById<View>(R.id.saveButton).setOnClickListener(LanguageSelectionClickListener(this))
    }
}
