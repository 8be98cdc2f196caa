package com.syvetro.fx.analytics.player.models

import com.syvetro.fx.analytics.models.IdentifiedUser
import com.syvetro.fx.analytics.models.media.MediaInfo
import com.syvetro.fx.analytics.models.media.MediaMeta
import com.syvetro.fx.analytics.models.media.MediaQos
import com.syvetro.fx.analytics.models.media.PlaybackContext
import com.syvetro.fx.analytics.models.media.isAudioOnly
import com.syvetro.fx.analytics.models.media.isLive
import com.syvetro.fx.analytics.models.player.Player
import sp.h_2
import vp.b_2

internal class MediaTrackingSession(
    val mediaInfo: MediaInfo,
    val playbackContext: PlaybackContext,
    val user: IdentifiedUser? = null
) {
    private var subscription : b_2? = null
    
    var customVariables : Map<String, String>? = null
    var isActive = true

    private val actionQueue: kq.b_2<AnalyticsAction> = kq.a_2.q()

    private val contentQos = MediaQos()

    /**
     * A var so resetAdQos can swap it; contentQos lasts for the whole session.
     */
    private var adQos = MediaQos()

    var player = Player.CONTENT

    /**
     * Updates follow the current player, so switching player sends later updates to the other QoS.
     */
    fun getCurrentQos() : MediaQos {
        return when(player) {
            Player.CONTENT -> contentQos
            Player.ADVERTISEMENT -> adQos
        }
    }

    fun getMetadataValue(metadata: MediaMeta) : String {
        // A null mediaType counts as audio-only, so the audio value is returned.
        return if (isAudioOnly) metadata.audioValue else metadata.videoValue
    }

    private val isAudioOnly : Boolean
        get() = mediaInfo.mediaType.isAudioOnly()
    
    val isLive : Boolean
        get() = mediaInfo.mediaType.isLive()
    
    fun subscribe(subscriberScheduler : h_2, observerScheduler : h_2) {
        val actions = actionQueue
            .n(subscriberScheduler)
            .g(observerScheduler)
            .d {
                if (!subscription!!.b()) {
                    subscription!!.a()
                }
            }
        // Errors are ignored; each queued action runs against this session
        subscription = iq.a_2.e(actions, { }, null, { action: AnalyticsAction ->
            action.actionUnit.invoke(this)
        }, 2, null)
    }

    fun enqueueAction(actionUnit : (MediaTrackingSession) -> Unit) {
        actionQueue.c(AnalyticsAction(actionUnit))
    }

    /**
     * Replaces rather than clears, so a MediaQos fetched earlier keeps its old values.
     */
    fun resetAdQos() {
        adQos = MediaQos()
    }

    /**
     * Does nothing if subscribe was never called.
     */
    fun unsubscribe() {
        subscription?.a()
    }

}
