// Stand-in for Google Mobile Ads' RewardItem (play-services-ads is not served here).
package com.google.android.gms.ads.rewarded

class RewardItem(val amount: Int, val type: String)
