/*
 * Shows the vibration on/off switch and the list of vibration patterns, both read from the
 * SETTINGS_PREF preferences. onCreate builds a SwitchBinding from the layout's views, fills a
 * VibrationAdapter with ToneRepository.vibrations and the saved position, and sets the switch from
 * KEY_VIBRATE_STATUS. The switch stores its state on every toggle, while the chosen pattern is
 * stored only when VibrationSaveListener calls saveSelection, which then closes the screen.
 */
package com.galvetro.findphone.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.edit
import app.adapters.VibrationAdapter
import app.binding.SwitchBinding
import app.repository.ToneRepository
import base.BaseActivity
import com.galvetro.findphone.R
import com.github.iielse.switchbutton.SwitchView
import listeners.VibrationPremiumListener
import listeners.VibrationSaveListener

/**
 * Vibration on/off and the vibration patterns; save stores the selected one.
 */
class VibrationSelectionActivity : BaseActivity() {
    lateinit var binding: SwitchBinding
    lateinit var adapter: VibrationAdapter
    /**
     * Opened on first use, so it must not be read before the activity has its base context, as in
     * onCreate or later.
     */
    val settings by lazy { getSharedPreferences("SETTINGS_PREF", Context.MODE_PRIVATE) }

    fun saveSelection() {
        // Needs onCreate to have run, since adapter is lateinit; leaving the screen any other way
        // keeps the pattern saved before.
        settings.edit { putInt("KEY_SELECTED_VIBRATION", adapter.selectedPosition) }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vibration)
        setTitle(R.string.vibration_title)
        binding = SwitchBinding(
            findViewById(R.id.switchRoot), findViewById(R.id.titleText), findViewById(R.id.iconView),
            findViewById(R.id.recyclerView), findViewById(R.id.toggleSwitchView)
        )
        // With nothing saved, the first pattern (position 0) starts selected.
        adapter = VibrationAdapter(ToneRepository.vibrations, settings.getInt("KEY_SELECTED_VIBRATION", 0))
        binding.recyclerView.adapter = adapter
        // Vibration counts as on until the user turns it off.
        binding.toggleSwitchView.setOpened(settings.getBoolean("KEY_VIBRATE_STATUS", true))
        binding.toggleSwitchView.setOnStateChangedListener(object : SwitchView.OnStateChangedListener {
            // The listener moves the switch itself with toggleSwitch and stores the new state
            // right away, apart from saveSelection.
            override fun toggleToOn(view: SwitchView) { view.toggleSwitch(true); settings.edit { putBoolean("KEY_VIBRATE_STATUS", true) } }
            override fun toggleToOff(view: SwitchView) { view.toggleSwitch(false); settings.edit { putBoolean("KEY_VIBRATE_STATUS", false) } }
        })
        findViewById<View>(R.id.premiumCard).setOnClickListener(VibrationPremiumListener(this))
        findViewById<View>(R.id.saveButton).setOnClickListener(VibrationSaveListener(this))
    }
}
