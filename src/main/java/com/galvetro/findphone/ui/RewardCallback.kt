/*
 * Unlocks a tune after a rewarded ad. It shows the tune and moves the list highlight to the tune's
 * row, or asks for the full ad when no reward is recorded.
 */
package com.galvetro.findphone.ui

import ads.RewardAdCallback
import android.widget.Toast
import com.google.android.gms.ads.AdError
import app.models.ToneModel
import com.galvetro.findphone.R

class RewardCallback(private val activity: TunePlayActivity, private val tune: ToneModel, private val position: Int) :
    RewardAdCallback() {
    override fun onRewardEarned() {
        if (TuneSelectionActivity.isRewardEarned) {
            activity.showTune(tune)
            activity.adapter.selectedPosition = position
            activity.adapter.notifyDataSetChanged()
        } else
            Toast.makeText(activity, R.string.watch_full_ad, Toast.LENGTH_SHORT).show()
    }

    /**
     * A failed ad takes the same steps as an earned reward, so the tune is still shown and
     * selected.
     */
    override fun onRewardFailed(adError: AdError) {
        activity.showTune(tune)
        activity.adapter.selectedPosition = position
        activity.adapter.notifyDataSetChanged()
    }
}
