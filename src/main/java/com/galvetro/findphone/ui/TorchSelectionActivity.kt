/*
 * Loads the saved torch index and flash flag into FlashlightAdapter and sets the switch to match
 * the flag. Turning the switch writes KEY_FLASH_STATUS at once and redraws every row with
 * alternateIcons set to the new state. The pattern choice is stored only by saveSelection, which
 * then closes the screen. Leaving any other way keeps the pattern stored before.
 */
package com.galvetro.findphone.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.edit
import app.adapters.FlashlightAdapter
import app.binding.SwitchBinding
import app.repository.ToneRepository
import base.BaseActivity
import com.galvetro.findphone.R
import com.github.iielse.switchbutton.SwitchView
import listeners.TorchPremiumCardListener
import listeners.TorchSelectionSaveListener

/**
 * Flash on/off and the torch patterns. With flash on, a tap on a pattern selects it and previews it
 * for 5 s; save stores the selection.
 */
class TorchSelectionActivity : BaseActivity() {
    lateinit var binding: SwitchBinding
    lateinit var adapter: FlashlightAdapter
    /**
     * The preferences open on first use, which comes after the activity has its base context.
     */
    val settings by lazy { getSharedPreferences("SETTINGS_PREF", Context.MODE_PRIVATE) }

    fun saveSelection() {
        settings.edit { putInt("KEY_SELECTED_TORCH", adapter.selectedPosition) }
        finish()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setFlashStatus(on: Boolean) {
        settings.edit { putBoolean("KEY_FLASH_STATUS", on) }
        adapter.alternateIcons = on
        adapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_torch)
        setTitle(R.string.torch_title)
        binding = SwitchBinding(
            findViewById(R.id.switchRoot), findViewById(R.id.titleText), findViewById(R.id.iconView),
            findViewById(R.id.recyclerView), findViewById(R.id.toggleSwitchView)
        )
        adapter = FlashlightAdapter(this, ToneRepository.torches, settings.getInt("KEY_SELECTED_TORCH", 0))
        // Flash counts as on when nothing is saved, and the switch below is opened to match.
        adapter.alternateIcons = settings.getBoolean("KEY_FLASH_STATUS", true)
        binding.recyclerView.adapter = adapter
        binding.toggleSwitchView.setOpened(adapter.alternateIcons)
        binding.toggleSwitchView.setOnStateChangedListener(object : SwitchView.OnStateChangedListener {
            // Each handler moves the switch with toggleSwitch and then saves, so the stored flag
            // and the switch agree.
            override fun toggleToOn(view: SwitchView) { view.toggleSwitch(true); setFlashStatus(true) }
            override fun toggleToOff(view: SwitchView) { view.toggleSwitch(false); setFlashStatus(false) }
        })
        findViewById<View>(R.id.premiumCard).setOnClickListener(TorchPremiumCardListener(this))
        findViewById<View>(R.id.saveButton).setOnClickListener(TorchSelectionSaveListener(this))
    }
}
