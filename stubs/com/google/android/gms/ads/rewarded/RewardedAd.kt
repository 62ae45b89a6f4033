// Stand-in for Google Mobile Ads' RewardedAd (play-services-ads is not served here). Nothing loads
// one, so the app's rewarded-ad field stays null.
package com.google.android.gms.ads.rewarded

import android.app.Activity
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnUserEarnedRewardListener

abstract class RewardedAd {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    abstract fun show(activity: Activity, listener: OnUserEarnedRewardListener)
}
