// Stand-in for Google Mobile Ads (play-services-ads, not served): what a banner tells of its ad request.
package com.google.android.gms.ads

abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}
