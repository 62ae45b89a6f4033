package callbacks

import com.galvetro.findphone.ui.TuneSelectionActivity
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

/**
 * Notes that the user watched a rewarded ad to its end; the reward callbacks read the flag.
 */
class RewardEarnedListener : OnUserEarnedRewardListener {
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        TuneSelectionActivity.isRewardEarned = true
    }
}
