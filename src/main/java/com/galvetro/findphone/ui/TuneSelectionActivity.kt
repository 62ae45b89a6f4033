package com.galvetro.findphone.ui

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
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tune_selection)
        val settings = getSharedPreferences("SETTINGS_PREF", MODE_PRIVATE)

        val list = findViewById<RecyclerView>(R.id.tuneSelectionList)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = TuneSelectionAdapter(this, ToneRepository.tones, settings.getString("KEY_CURRENT_TONE_URI", "0")!!.toInt())

        val musicSwitch = findViewById<SwitchView>(R.id.musicSwitch)
        musicSwitch.setOpened(settings.getBoolean("KEY_MUSIC_STATUS", true))
        musicSwitch.setOnStateChangedListener(object : SwitchView.OnStateChangedListener {
            override fun toggleToOn(view: SwitchView) = settings.edit { putBoolean("KEY_MUSIC_STATUS", true) }

            override fun toggleToOff(view: SwitchView) = settings.edit { putBoolean("KEY_MUSIC_STATUS", false) }
        })
    }

    companion object {
        /** The loaded rewarded ad; none is ever loaded here, so it stays null. */
        var rewardedAd: RewardedAd? = null

        /** Set when the user watched a rewarded ad to its end. */
        var isRewardEarned = false
    }
}
