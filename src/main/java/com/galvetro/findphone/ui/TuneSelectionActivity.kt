package com.galvetro.findphone.ui

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.core.content.edit
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.TuneSelectionAdapter
import app.repository.ToneRepository
import base.BaseActivity
import com.galvetro.findphone.R
import com.github.iielse.switchbutton.SwitchView
import com.google.android.gms.ads.rewarded.RewardedAd

/**
 * The melody list: the saved melody is marked, a free melody opens the melody screen and a
 * premium one (while unpaid) the unlock sheet. The switch turns the alert's melody on or off.
 */
class TuneSelectionActivity : BaseActivity() {
    private val settings by lazy { getSharedPreferences("SETTINGS_PREF", MODE_PRIVATE) }
    private lateinit var adapter: TuneSelectionAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tune_selection)

        val list = findViewById<RecyclerView>(R.id.tuneSelectionList)
        list.layoutManager = LinearLayoutManager(this)
        // The exit screen's melody rows send the row to mark; otherwise the saved melody is marked.
        adapter = TuneSelectionAdapter(this, ToneRepository.tones, intent.getIntExtra("position", savedTone()))
        list.adapter = adapter

        val musicSwitch = findViewById<SwitchView>(R.id.musicSwitch)
        musicSwitch.setOpened(settings.getBoolean("KEY_MUSIC_STATUS", true))
        musicSwitch.setOnStateChangedListener(object : SwitchView.OnStateChangedListener {
            override fun toggleToOn(view: SwitchView) { view.toggleSwitch(true); settings.edit { putBoolean("KEY_MUSIC_STATUS", true) } }

            override fun toggleToOff(view: SwitchView) { view.toggleSwitch(false); settings.edit { putBoolean("KEY_MUSIC_STATUS", false) } }
        })
    }

    private fun savedTone() = settings.getString("KEY_CURRENT_TONE_URI", "0")!!.toInt()

    /** Back from the melody screen, which may have saved another melody. */
    @SuppressLint("NotifyDataSetChanged")
    override fun onRestart() {
        super.onRestart()
        adapter.selectedPosition = savedTone()
        adapter.notifyDataSetChanged()
    }

    companion object {
        /** The loaded rewarded ad; none is ever loaded here, so it stays null. */
        var rewardedAd: RewardedAd? = null

        /** Set when the user watched a rewarded ad to its end. */
        var isRewardEarned = false
    }
}
