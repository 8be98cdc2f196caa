// Stand-in for Google Mobile Ads (play-services-ads, not served): why an ad request got no ad.
package com.google.android.gms.ads

class LoadAdError(val code: Int, val message: String, val domain: String) {
    override fun toString() = "LoadAdError(code=$code, message=$message, domain=$domain)"
}
