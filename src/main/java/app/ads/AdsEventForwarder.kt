/*
 * Receives IMA ad events through onAdEvent, which switches on the event type. Events that describe
 * the ad's state become one AdsPlayerState for the controller. Start, completion, tap and break
 * events also go to the analytics notifications, with the pod times turned from seconds into
 * milliseconds. setDaiMode and release set the two flags that each later event is checked against,
 * so they apply from the next event on. adProgressInfoProvider is read only for break events.
 */
package app.ads

import android.util.Log
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdProgressInfo
import com.syvetro.fx.player.ads.models.AdsPlayerState
import com.syvetro.fx.player.controller.models.PlayerConfiguration
import com.syvetro.fx.player.controller.models.PlayerException
import events.AdsEventCallback
import app.player.events.PlayerNotifications

/**
 * The player controller's [AdsEventCallback]: turns IMA ad events into ad player states for the
 * controller and ad analytics. A break ends on CONTENT_RESUME_REQUESTED for client-side ads and
 * on AD_BREAK_ENDED once DAI mode is on.
 */
class AdsEventForwarder(
    private val analytics: PlayerNotifications,
    private val onAdPlayerStateChanged: (AdsPlayerState) -> Unit,
    private val onAdsError: (PlayerException) -> Unit,
    private val adProgressInfoProvider: () -> AdProgressInfo?,
    private val playerConfig: PlayerConfiguration,
) : AdsEventCallback {
    /**
     * Starts false, so a forwarder that is never told otherwise treats its ads as client-side.
     */
    private var isDai = false
    /**
     * Only release sets this, and nothing sets it back, so a released forwarder drops every later
     * event.
     */
    private var released = false

    override fun setDaiMode(isDai: Boolean) {
        this.isDai = isDai
    }

    override fun release() {
        released = true
    }

    override fun onAdEvent(event: AdEvent) {
        if (released) return
        // The debug flag is read again for each event, not once when the forwarder is built.
        if (playerConfig.debugConfiguration.isDebugAdsEventCallbackEnabled()) {
            Log.d(TAG, "${event.type} dai=$isDai")
        }
        when (event.type) {
            AdEvent.AdEventType.LOADED -> onAdPlayerStateChanged(AdsPlayerState.LOADED)
            AdEvent.AdEventType.STARTED -> {
                // Analytics hear of the ad before the controller's state moves to PLAYING.
                notifyAd(event, analytics::notifyAdStarted)
                onAdPlayerStateChanged(AdsPlayerState.PLAYING)
            }
            AdEvent.AdEventType.RESUMED -> onAdPlayerStateChanged(AdsPlayerState.PLAYING)
            AdEvent.AdEventType.PAUSED -> onAdPlayerStateChanged(AdsPlayerState.PAUSED)
            AdEvent.AdEventType.AD_BUFFERING -> onAdPlayerStateChanged(AdsPlayerState.BUFFERING)
            // COMPLETED reaches analytics only; the ad state stays as it was until the next state
            // event or the end of the break.
            AdEvent.AdEventType.COMPLETED -> notifyAd(event, analytics::notifyAdCompleted)
            // TAPPED and CLICKED are reported the same way, and an event with no ad is ignored.
            // Named arguments are used here because this call puts the break index before the
            // break position, unlike notifyAd.
            AdEvent.AdEventType.TAPPED, AdEvent.AdEventType.CLICKED -> event.ad?.let { ad ->
                val pod = ad.adPodInfo
                analytics.notifyAdTapped(
                    adId = ad.adId,
                    adIndex = pod.adPosition,
                    adCount = pod.totalAds,
                    adBreakIndex = pod.podIndex,
                    adBreakPositionInMs = pod.timeOffset * 1000.0,
                    adBreakDurationInMs = pod.maxDuration * 1000.0,
                )
            }
            AdEvent.AdEventType.AD_BREAK_STARTED -> notifyBreak(event, analytics::notifyAdBreakStarted)
            AdEvent.AdEventType.AD_BREAK_ENDED -> {
                notifyBreak(event, analytics::notifyAdBreakCompleted)
                if (isDai) onAdPlayerStateChanged(AdsPlayerState.ENDED)
            }
            // In DAI mode this event is ignored, so ENDED is sent once per break, on
            // AD_BREAK_ENDED.
            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED ->
                if (!isDai) onAdPlayerStateChanged(AdsPlayerState.ENDED)
            else -> {}
        }
    }

    /**
     * The arguments follow the order of notifyAdStarted and notifyAdCompleted: ad id, position in
     * the pod, pod size, break offset in ms, break index and the pod's maximum duration in ms. An
     * event without an ad sends nothing.
     */
    private fun notifyAd(
        event: AdEvent,
        notify: (String, Int, Int, Double, Int, Double) -> Unit,
    ) {
        val ad = event.ad ?: return
        val pod = ad.adPodInfo
        notify(ad.adId, pod.adPosition, pod.totalAds, pod.timeOffset * 1000.0, pod.podIndex, pod.maxDuration * 1000.0)
    }

    /** The break's size and length come from the current ad's progress when the event has no ad. */
    private fun notifyBreak(event: AdEvent, notify: (Int, Int, Double, Double) -> Unit) {
        val pod = event.ad?.adPodInfo
        val progress = adProgressInfoProvider()
        // Example with no ad on the event and progress of 3 ads and 45.0 s: index 0, 3 ads,
        // position 0.0 and 45000.0 ms. With neither source, every value is zero. The position has
        // no fallback.
        notify(
            pod?.podIndex ?: 0,
            pod?.totalAds ?: progress?.totalAds ?: 0,
            (pod?.timeOffset ?: 0.0) * 1000.0,
            pod?.maxDuration?.times(1000.0) ?: progress?.adBreakDuration?.times(1000.0) ?: 0.0,
        )
    }

    private companion object {
        const val TAG = "ADS.AdsEventForwarder"
    }
}
