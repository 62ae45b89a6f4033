package com.galvetro.findphone.ui

import ads.RewardAdCallback
import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Passes the end of a rewarded ad on to the screen's callback: a closed ad goes to
 * onRewardEarned (which checks the reward flag), an ad that cannot show to onRewardFailed.
 */
class AdContentCallback(private val callback: RewardAdCallback, activity: Activity) :
    FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        callback.onRewardEarned()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        callback.onRewardFailed(adError)
    }
}
