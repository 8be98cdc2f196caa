// Stand-in for Google Mobile Ads (play-services-ads, not served): ad services are not rebuilt.
// Only the members that the program calls; initializing does nothing.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    @JvmStatic
    fun initialize(context: Context) {
    }
}
