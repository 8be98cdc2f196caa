/*
 * Keeps the tracking data for one playback and runs queued analytics actions against itself,
 * delivered on the observer scheduler through an RxJava subject. Content and ad QoS are kept
 * apart, and the player field picks which one currentQos returns.
 */
package com.syvetro.fx.analytics.player.models

import com.syvetro.fx.analytics.models.IdentifiedUser
import com.syvetro.fx.analytics.models.media.MediaInfo
import com.syvetro.fx.analytics.models.media.MediaMeta
import com.syvetro.fx.analytics.models.media.MediaQos
import com.syvetro.fx.analytics.models.media.PlaybackContext
import com.syvetro.fx.analytics.models.media.isAudioOnly
import com.syvetro.fx.analytics.models.media.isLive
import com.syvetro.fx.analytics.models.player.Player
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class MediaTrackingSession(
    val mediaInfo: MediaInfo,
    val playbackContext: PlaybackContext,
    val user: IdentifiedUser? = null
) {
    private var subscription : Disposable? = null
    
    var customVariables : MutableMap<String, String>? = null
    var isActive = true

    /**
     * A PublishSubject keeps nothing for late subscribers, so an action enqueued before subscribe
     * or after unsubscribe is dropped.
     */
    private val actionQueue: Subject<AnalyticsAction> = PublishSubject.create()

    private val contentQos = MediaQos()

    /**
     * This is a var so that resetAdQos can swap in a fresh instance, while contentQos is never
     * replaced.
     */
    private var adQos = MediaQos()

    var player = Player.CONTENT

    val currentQos : MediaQos
        get() = when(player) {
            Player.CONTENT -> contentQos
            Player.ADVERTISEMENT -> adQos
        }

    fun getMetadataValue(metadata: MediaMeta) : String {
        // mediaInfo.type decides whether the media is audio-only, so a null type picks audioValue.
        return if (isAudioOnly) metadata.audioValue else metadata.videoValue
    }

    private val isAudioOnly : Boolean
        get() = mediaInfo.type.isAudioOnly()
    
    val isLive : Boolean
        get() = mediaInfo.type.isLive()
    
    fun subscribe(subscriberScheduler : Scheduler, observerScheduler : Scheduler) {
        val actions = actionQueue
            .subscribeOn(subscriberScheduler)
            .observeOn(observerScheduler)
            .doOnComplete {
                if (!subscription!!.isDisposed) {
                    subscription!!.dispose()
                }
            }
        // Errors are ignored; each queued action runs against this session
        subscription = actions.subscribeBy(onError = { }, onNext = { action: AnalyticsAction ->
            action.actionUnit.invoke(this)
        })
    }

    fun enqueueAction(actionUnit : (MediaTrackingSession) -> Unit) {
        actionQueue.onNext(AnalyticsAction(actionUnit))
    }

    fun resetAdQos() {
        // currentQos reads adQos on every access, so it returns the new object straight away.
        adQos = MediaQos()
    }

    fun unsubscribe() {
        // Does nothing before subscribe, because subscription is still null then.
        subscription?.dispose()
    }

}
