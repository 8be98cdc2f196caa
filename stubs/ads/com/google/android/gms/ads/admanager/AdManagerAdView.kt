// Stand-in for Google Mobile Ads (play-services-ads, not served): ad services are not rebuilt, so every banner request
// is answered, on the main thread, that no ad was found (ERROR_CODE_NO_FILL), and the view stays empty.
package com.google.android.gms.ads.admanager

import android.content.Context
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError

class AdManagerAdView(context: Context) : FrameLayout(context) {
    var adUnitId: String? = null
    var adListener: AdListener? = null
    private var adSizes: List<AdSize> = emptyList()

    fun setAdSizes(vararg sizes: AdSize) {
        adSizes = sizes.toList()
    }

    fun loadAd(request: AdManagerAdRequest) {
        post { adListener?.onAdFailedToLoad(LoadAdError(3, "No ad config.", "com.google.android.gms.ads")) }
    }

    fun destroy() {
        adListener = null
    }
}
