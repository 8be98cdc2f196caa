/*
 * Wraps media3's ImaAdsLoader so the player controller can attach a player, read the ad groups as
 * markers and tear the loader down. The loader is built lazily and kept in adsLoader, so the
 * settings, debug mode and listeners of the first attachPlayer stay fixed until release. Later
 * calls only swap the player. Ad errors are turned from IMA error codes into the app's
 * PlayerException subtypes before they reach onAdsError. release clears the loader, so the next
 * attach builds a new one.
 */
package app.ads

import android.content.Context
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.ima.ImaAdsLoader
import androidx.media3.exoplayer.source.ads.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdError.AdErrorCode
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdProgressInfo
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings
import com.syvetro.fx.player.ads.models.AdsMarker
import com.syvetro.fx.player.controller.models.PlayerException
import com.syvetro.fx.player.controller.models.PlayerException.ImaAdsException
import events.AdsEventCallback

/**
 * Client-side (VAST) ads through media3's IMA loader: the loader is built on the first
 * [attachPlayer], its ad events go to [adsEventCallback] and its ad errors to [onAdsError].
 */
class ImaAdsWrapper(
    private val context: Context,
    private val adsEventCallback: AdsEventCallback,
    private val isDebugMode: () -> Boolean,
    private val onAdsError: (PlayerException) -> Unit,
) {
    /**
     * Built by attachPlayer and emptied by release; null means no loader is in use.
     */
    private var adsLoader: ImaAdsLoader? = null

    /** Null until a player was attached. */
    fun getAdsLoader(): AdsLoader? = adsLoader

    fun attachPlayer(player: Player?, imaSdkSettings: ImaSdkSettings) {
        // Reuses an existing loader, so the imaSdkSettings and debug flag of a later call are
        // ignored until release.
        val loader = adsLoader ?: ImaAdsLoader.Builder(context)
            .setImaSdkSettings(imaSdkSettings)
            .setDebugModeEnabled(isDebugMode())
            .setAdEventListener(adsEventCallback)
            .setAdErrorListener { event -> onAdsError(event.toPlayerException()) }
            .build()
            .also { adsLoader = it }
        // This runs on each attach, including with a null player, which detaches the current
        // player while keeping the loader.
        loader.setPlayer(player)
    }

    /** The media3 loader plays its ads itself and gives no progress of the current ad. */
    fun getAdProgressInfo(): AdProgressInfo? = null

    /** One marker per ad group of the current period, at its start time; a post-roll is left out. */
    fun getAdMarkers(timeline: Timeline?): List<AdsMarker> {
        // With no timeline, or an empty one, there is no period to read, so no markers are shown.
        if (timeline == null || timeline.isEmpty) return emptyList()
        // Only the first period is read, so ad groups of later periods in a multi-period timeline
        // get no markers.
        val period = timeline.getPeriod(0, Timeline.Period())
        // C.TIME_END_OF_SOURCE marks a post-roll group, which has no position. Example: groups at
        // 0 µs, 600000000 µs and end of source give markers at 0 and 600000 ms.
        return (0 until period.adGroupCount)
            .filter { period.getAdGroupTimeUs(it) != C.TIME_END_OF_SOURCE }
            .map { index ->
                AdsMarker(
                    positionMs = period.getAdGroupTimeUs(index) / 1000,
                    isPlayed = period.hasPlayedAdGroup(index),
                )
            }
    }

    fun release() {
        // The player is detached before the loader is released. Clearing the field then makes
        // getAdsLoader return null, and the next attachPlayer builds a loader with the settings it
        // is given.
        adsLoader?.setPlayer(null)
        adsLoader?.release()
        adsLoader = null
    }

    /**
     * Each listed IMA error code maps to its own ImaAdsException, built from the IMA error's
     * message and the error itself. Any code not listed falls back to UnexpectedImaException.
     */
    private fun AdErrorEvent.toPlayerException(): PlayerException {
        val message = error.message
        return when (error.errorCode) {
            AdErrorCode.FAILED_TO_REQUEST_ADS -> ImaAdsException.FailedToRequestAdsImaException(message, error)
            AdErrorCode.ADS_REQUEST_NETWORK_ERROR -> ImaAdsException.AdsRequestNetworkErrorImaException(message, error)
            AdErrorCode.VAST_MALFORMED_RESPONSE -> ImaAdsException.VastMalformedResponseImaException(message, error)
            AdErrorCode.VAST_LOAD_TIMEOUT -> ImaAdsException.VastLoadTimeoutImaException(message, error)
            AdErrorCode.VAST_TOO_MANY_REDIRECTS -> ImaAdsException.VastTooManyRedirectsImaException(message, error)
            AdErrorCode.VAST_TRAFFICKING_ERROR -> ImaAdsException.VastTraffickingException(message, error)
            AdErrorCode.VAST_MEDIA_LOAD_TIMEOUT -> ImaAdsException.VastMediaLoadTimeoutImaException(message, error)
            AdErrorCode.VAST_LINEAR_ASSET_MISMATCH -> ImaAdsException.VastLinearAssetMismatchImaException(message, error)
            AdErrorCode.VAST_NONLINEAR_ASSET_MISMATCH -> ImaAdsException.VastNonLinearAssetMismatchImaException(message, error)
            AdErrorCode.VAST_EMPTY_RESPONSE -> ImaAdsException.VastEmptyResponseImaException(message, error)
            AdErrorCode.VAST_ASSET_NOT_FOUND -> ImaAdsException.VastAssetNotFoundImaException(message, error)
            AdErrorCode.VIDEO_PLAY_ERROR -> ImaAdsException.VideoPlayerImaException(message, error)
            AdErrorCode.UNKNOWN_ERROR -> ImaAdsException.UnknownErrorImaException(message, error)
            AdErrorCode.UNKNOWN_AD_RESPONSE -> ImaAdsException.UnknownAdResponseImaException(message, error)
            AdErrorCode.OVERLAY_AD_LOADING_FAILED -> ImaAdsException.OverlayAdLoadingFailedImaException(message, error)
            AdErrorCode.OVERLAY_AD_PLAYING_FAILED -> ImaAdsException.OverlayAdPlayingFailedImaException(message, error)
            AdErrorCode.COMPANION_AD_LOADING_FAILED -> ImaAdsException.CompanionAdLoadingFailedImaException(message, error)
            AdErrorCode.PLAYLIST_NO_CONTENT_TRACKING -> ImaAdsException.PlaylistNoContentTrackingImaException(message, error)
            AdErrorCode.INTERNAL_ERROR -> ImaAdsException.InternalErrorImaException(message, error)
            AdErrorCode.INVALID_ARGUMENTS -> ImaAdsException.InvalidArgumentsImaException(message, error)
            else -> ImaAdsException.UnexpectedImaException(message, error)
        }
    }
}
