// Stand-in for Google Mobile Ads (play-services-ads, not served): a banner's size in dp.
package com.google.android.gms.ads

class AdSize(val width: Int, val height: Int)
