// Stand-in for Google Mobile Ads' FullScreenContentCallback (play-services-ads is not served here;
// no ad is ever loaded, so nothing calls these).
package com.google.android.gms.ads

open class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}

    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}

    open fun onAdShowedFullScreenContent() {}
}
