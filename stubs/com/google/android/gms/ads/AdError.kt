// Stand-in for Google Mobile Ads' AdError (play-services-ads is not served here; no ad is ever loaded).
package com.google.android.gms.ads

class AdError(val code: Int, val message: String, val domain: String)
