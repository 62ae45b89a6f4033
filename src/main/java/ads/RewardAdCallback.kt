package ads

import com.google.android.gms.ads.AdError

/**
 * What a screen does when a rewarded ad closes (reward earned or not) or fails to show.
 */
abstract class RewardAdCallback {
    abstract fun onRewardEarned()

    abstract fun onRewardFailed(adError: AdError)
}
