package com.galvetro.findphone.ui

import ads.RewardAdCallback
import android.content.Intent
import android.view.View
import android.widget.Toast
import app.models.ToneModel
import com.galvetro.findphone.R
import com.google.android.gms.ads.AdError

/**
 * Opens the melody screen for the unlocked premium melody once its rewarded ad ends.
 */
class TuneSelectionRewardAction(
    private val activity: TuneSelectionActivity,
    private val view: View?,
    private val position: Int,
    private val tune: ToneModel
) : RewardAdCallback() {
    override fun onRewardEarned() {
        if (TuneSelectionActivity.isRewardEarned) {
            openTune()
        } else
            Toast.makeText(activity, R.string.watch_full_ad, Toast.LENGTH_SHORT).show()
    }

    /**
     * As on the melody screen, an ad that fails still unlocks the melody.
     */
    override fun onRewardFailed(adError: AdError) {
        openTune()
    }

    private fun openTune() {
        activity.startActivity(
            Intent(activity, TunePlayActivity::class.java)
                .putExtra("position", position)
                .putExtra("tune", tune)
        )
    }
}
