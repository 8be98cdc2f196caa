// Stand-in for media3-exoplayer-ima's ImaAdsLoader (not served): ads are not rebuilt. It keeps the
// settings and listeners it is built with, and answers every ads request with an ad playback
// state that holds no ad group, so the content plays without client-side ads.
package androidx.media3.exoplayer.ima

import android.content.Context
import androidx.media3.common.AdPlaybackState
import androidx.media3.common.AdViewProvider
import androidx.media3.common.Player
import androidx.media3.datasource.DataSpec
import androidx.media3.exoplayer.source.ads.AdsLoader
import androidx.media3.exoplayer.source.ads.AdsMediaSource
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings
import java.io.IOException

class ImaAdsLoader private constructor(
    private val imaSdkSettings: ImaSdkSettings?,
    private val adEventListener: AdEvent.AdEventListener?,
    private val adErrorListener: AdErrorEvent.AdErrorListener?,
    private val debugModeEnabled: Boolean,
) : AdsLoader {

    private var player: Player? = null

    override fun setPlayer(player: Player?) {
        this.player = player
    }

    override fun release() {
        player = null
    }

    override fun setSupportedContentTypes(vararg contentTypes: Int) = Unit

    override fun start(
        adsMediaSource: AdsMediaSource,
        adTagDataSpec: DataSpec,
        adsId: Any,
        adViewProvider: AdViewProvider,
        eventListener: AdsLoader.EventListener,
    ) {
        // Media3's ImaAdsLoader asks the IMA SDK for the ad tag and reports the ad groups it gets
        // back, but this stub at once reports an AdPlaybackState with no ad group and never calls
        // the stored event or error listeners.
        eventListener.onAdPlaybackState(AdPlaybackState(adsId))
    }

    override fun stop(adsMediaSource: AdsMediaSource, eventListener: AdsLoader.EventListener) = Unit

    override fun handlePrepareComplete(adsMediaSource: AdsMediaSource, adGroupIndex: Int, adIndexInAdGroup: Int) = Unit

    override fun handlePrepareError(
        adsMediaSource: AdsMediaSource,
        adGroupIndex: Int,
        adIndexInAdGroup: Int,
        exception: IOException,
    ) = Unit

    class Builder(private val context: Context) {
        private var imaSdkSettings: ImaSdkSettings? = null
        private var adEventListener: AdEvent.AdEventListener? = null
        private var adErrorListener: AdErrorEvent.AdErrorListener? = null
        private var debugModeEnabled = false

        fun setImaSdkSettings(imaSdkSettings: ImaSdkSettings) = apply { this.imaSdkSettings = imaSdkSettings }

        fun setAdEventListener(adEventListener: AdEvent.AdEventListener) = apply { this.adEventListener = adEventListener }

        fun setAdErrorListener(adErrorListener: AdErrorEvent.AdErrorListener) = apply { this.adErrorListener = adErrorListener }

        fun setDebugModeEnabled(debugModeEnabled: Boolean) = apply { this.debugModeEnabled = debugModeEnabled }

        fun build() = ImaAdsLoader(imaSdkSettings, adEventListener, adErrorListener, debugModeEnabled)
    }
}
