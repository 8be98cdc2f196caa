/*
 * Tracks media playback for analytics. It keeps a list of tracking sessions, one per loaded media,
 * and turns player callbacks into calls on a media tracker. A load event puts a new session at the
 * front of the list and fetches its metadata on the IO dispatcher. The metadata is enriched with
 * playback context, user and time values. Then either a tracker session is started or an older one
 * is resumed, and the session's action queue is subscribed. Later player events are queued as
 * actions on the newest session, which update its quality fields and forward calls to the tracker.
 * The session list, a parked live-audio session and the last player state are shared by all of
 * these paths.
 */
package app.analytics.tracking

import analytics3.AnalyticsTracker
import analytics5.MediaTracker
import result.ApiResult
import result.errorOrNull
import result.valueOrNull
import app.analytics.metadata.AnalyticsMetadata
import app.logging2.Logger
import app.media.analytics.PlaybackEventListener
import clock.PlaybackClock
import com.syvetro.fx.analytics.models.media.Ad
import com.syvetro.fx.analytics.models.media.MediaInfo
import com.syvetro.fx.analytics.models.media.MediaSummary
import com.syvetro.fx.analytics.models.media.MediaType
import com.syvetro.fx.analytics.models.media.PlaybackContext
import com.syvetro.fx.analytics.models.media.isAudioOnly
import com.syvetro.fx.analytics.models.media.millisToDouble
import com.syvetro.fx.analytics.models.player.Player
import com.syvetro.fx.analytics.models.player.PlayerState
import com.syvetro.fx.analytics.player.models.MediaTrackingSession
import com.syvetro.fx.core.models.LogLevel
import dispatch.DefaultDispatcherProvider
import dispatch.DispatcherProvider
import analytics.tracking.IdentifiedUserService
import java.util.Calendar
import java.util.Collections
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import io.reactivex.Scheduler
import strings.parseDoubleOrDefault
import app.analytics.metadata2.AnalyticsMetadata as AnalyticsVariables

/**
 * Acts as tracker, playback listener and coroutine scope at once; each launch runs on the
 * dispatcher provider's IO dispatcher under the current job.
 */
class MediaAnalyticsTrackingService(
    private val mediaMetadataProvider: AnalyticsMetadata,
    private val mediaTracker: MediaTracker,
    private val timeService: PlaybackClock,
    private val subscriberScheduler: Scheduler,
    private val observerScheduler: Scheduler,
    private val logger: Logger,
    private val identifiedUserService: IdentifiedUserService? = null,
    private val dispatchers: DispatcherProvider = DefaultDispatcherProvider()
) : AnalyticsTracker, PlaybackEventListener, CoroutineScope {

    /**
     * A supervisor job, so one failed launch does not cancel its siblings; flush replaces it once
     * it is cancelled or completed.
     */
    private var job: Job = SupervisorJob()

    /**
     * The getter runs on every launch, so a job swapped in by resetJobIfNeeded is used by all
     * later coroutines.
     */
    override val coroutineContext: CoroutineContext
        get() = job + dispatchers.ioDispatcher

    /**
     * New sessions are inserted at index 0, so the list runs from newest to oldest; compound reads
     * lock on the list itself.
     */
    private val sessions: MutableList<MediaTrackingSession> = Collections.synchronizedList(ArrayList())
    /**
     * Holds a live audio session that was ended on pause, so a later PLAYING_CONTENT with no
     * session can rebuild it; launchStartOrResume clears it.
     */
    private var pendingSession: MediaTrackingSession? = null
    /**
     * The last state seen by onPlayerStateChanged, kept across sessions and used only to detect
     * leaving BUFFERING.
     */
    private var playerState: PlayerState? = null

    /**
     * This is the newest session, because insertions go to the front; player events are queued on
     * it.
     */
    val firstSession: MediaTrackingSession?
        get() = synchronized(sessions) { sessions.firstOrNull() }

    /**
     * This is the oldest session still listed; it is used for duplicate checks and to choose
     * between resume, replace and plain start.
     */
    val lastSession: MediaTrackingSession?
        get() = synchronized(sessions) { sessions.lastOrNull() }

    /**
     * Only renews the coroutine job; sessions and the tracker are left untouched.
     */
    override fun flush() {
        resetJobIfNeeded()
    }

    override fun onMediaLoaded(media: MediaInfo, playbackContext: PlaybackContext) {
        // A repeated load of the same tracked media as the oldest session is dropped, so no second
        // session is created.
        if (isDuplicateMediaRequest(media)) return

        logDebug("onMediaRequested event")

        // The identified user is read once here, so later changes to it do not reach this session.
        MediaTrackingSession(media, playbackContext, identifiedUserService?.identifiedUser).also {
            logDebug("Registering new media tracking session.")
            sessions.add(0, it)

            // Metadata arrives asynchronously; until then, events for this session only pile up in
            // its queue.
            launch { initMediaMetadata(it) }
        }
    }

    override fun onForwardTapped() {
        firstSession?.enqueueAction {
            logDebug(EventLabelFormatter("onForwardTapped", it.player))
            // While an ad is playing, the tap is logged but not forwarded; the other tap and seek
            // handlers use the same guard.
            if (it.player == Player.ADVERTISEMENT) return@enqueueAction

            // Forward is reported as a skip followed by an end, in that order.
            mediaTracker.onSkip()
            mediaTracker.onEnd()
        }
    }

    override fun onRewindTapped() {
        firstSession?.enqueueAction {
            logDebug(EventLabelFormatter("onRewindTapped", it.player))
            if (it.player == Player.ADVERTISEMENT) return@enqueueAction

            // Rewind sends the same skip-then-end pair as forward.
            mediaTracker.onSkip()
            mediaTracker.onEnd()
        }
    }

    override fun onNextTrackTapped() {
        firstSession?.enqueueAction {
            logDebug(EventLabelFormatter("onNextTrackTapped", it.player))
            if (it.player == Player.ADVERTISEMENT) return@enqueueAction

            // Nothing is updated without custom variables; the context is copied with isPaused
            // false, so the session's stored playbackContext stays unchanged.
            it.customVariables?.let { map ->
                val context = it.playbackContext.copy(isPaused = false)
                mediaMetadataProvider.updatePlaybackContext(map, context)
            }
        }
    }

    override fun onPauseTapped() {
        firstSession?.enqueueAction {
            logDebug(EventLabelFormatter("onPauseTapped", it.player))
            if (it.player == Player.ADVERTISEMENT) return@enqueueAction

            // Same as play, except that the copied context is marked as paused.
            it.customVariables?.let { map ->
                val context = it.playbackContext.copy(isPaused = true)
                mediaMetadataProvider.updatePlaybackContext(map, context)
            }
        }
    }

    override fun onPlayTapped() {
        firstSession?.enqueueAction {
            logDebug(EventLabelFormatter("onPlayTapped", it.player))
            if (it.player == Player.ADVERTISEMENT) return@enqueueAction

            it.customVariables?.let { map ->
                val context = it.playbackContext.copy(isPaused = false)
                mediaMetadataProvider.updatePlaybackContext(map, context)
            }
        }
    }

    override fun onPlayerStateChanged(newState: PlayerState) {
        val local = firstSession
        // This handles resumed live audio: no session exists but one was parked on pause, so it is
        // rebuilt and started instead of queuing the event.
        if (local == null && pendingSession != null && newState == PlayerState.PLAYING_CONTENT) {
            cloneAndRestartSession(pendingSession)
            return
        }

        local?.enqueueAction {
            logDebug("${EventLabelFormatter("onPlayerStateChanged", it.player)}, playerState=${newState.name}")

            // Reported once when the state moves off BUFFERING; the check must come before
            // playerState is overwritten, and a repeated BUFFERING does not trigger it.
            if (playerState == PlayerState.BUFFERING && newState != playerState) {
                mediaTracker.onBuffering()
            }

            // Written inside the queued action, so it follows queue order rather than call order.
            playerState = newState

            when (newState) {
                PlayerState.PAUSED -> {
                    if (it.player == Player.ADVERTISEMENT) {
                        mediaTracker.onForeground()
                    } else {
                        // Pausing live audio ends the session and parks it. For example, PAUSED
                        // followed by PLAYING_CONTENT with an empty list rebuilds it through
                        // cloneAndRestartSession.
                        if (it.mediaInfo.type == MediaType.LIVE_AUDIO) {
                            pendingSession = it
                            endSession(it)
                        } else {
                            mediaTracker.onPause()
                        }
                    }
                }

                PlayerState.PLAYBACK_COMPLETED -> {
                    // Only media outside the four tracked types report here; tracked types ignore
                    // this state.
                    if (isTrackedMediaType(it.mediaInfo).not()) {
                        mediaTracker.onPlay()
                    }
                }

                PlayerState.PLAYING_AD -> mediaTracker.onAdEnd()
                PlayerState.PLAYING_CONTENT -> {
                    // Marking the session inactive lets onAdBreakEnded end it and keeps
                    // isContinuationOfSession from resuming it.
                    it.isActive = false
                    mediaTracker.onBackground()
                }

                PlayerState.PLAYLIST_PLAYBACK_COMPLETED -> {
                    // Only albums end their session when the playlist completes; other types keep
                    // theirs.
                    if (it.mediaInfo.type == MediaType.ALBUM) {
                        mediaTracker.onPlay()
                        endSession(it)
                    }
                }

                PlayerState.BUFFERING -> mediaTracker.onResume()
                else -> {}
            }
        }
    }

    override fun onPreviousTrackTapped() {
        firstSession?.enqueueAction {
            logDebug(EventLabelFormatter("onPreviousTrackTapped", it.player))
            if (it.player == Player.ADVERTISEMENT) return@enqueueAction

            it.customVariables?.let { map ->
                val context = it.playbackContext.copy(isPaused = false)
                mediaMetadataProvider.updatePlaybackContext(map, context)
            }
        }
    }

    override fun onSeekPressed() {
        firstSession?.enqueueAction {
            logDebug(EventLabelFormatter("onSeekPressed", it.player))
            if (it.player == Player.ADVERTISEMENT) return@enqueueAction

            // A seek is split in two: pressing reports a skip and releasing reports an end.
            mediaTracker.onSkip()
        }
    }

    override fun onSeekReleased() {
        firstSession?.enqueueAction {
            logDebug(EventLabelFormatter("onSeekReleased", it.player))
            if (it.player == Player.ADVERTISEMENT) return@enqueueAction

            mediaTracker.onEnd()
        }
    }

    override fun onSegmentLoaded(adId: String, position: Long, duration: Double, offset: Double) {
        firstSession?.enqueueAction {
            logDebug(EventLabelFormatter("onAdStarted", it.player))
            // A blank ad id is sent as "-1", and the break name comes from the offset; for
            // example, an offset of 0.0 gives the preroll name.
            mediaTracker.onMediaStart(
                mediaName = "non disponible",
                mediaId = if (adId.isBlank()) "-1" else adId,
                positionMs = position,
                mediaLengthInSeconds = duration,
                mediaGlobalId = AdBreakNames.breakNameOf(offset)
            )
        }
    }

    override fun onMediaSummary(mediaSummary: MediaSummary) {
        firstSession?.enqueueAction {
            logDebug(EventLabelFormatter("onMediaReady", it.player))
            // There is no player guard, so summaries are forwarded during ads as well.
            mediaTracker.sendMediaSummary(mediaSummary)
        }
    }

    override fun onMediaStarted() {
        firstSession?.enqueueAction {
            logDebug(EventLabelFormatter("onAdBreakCompleted", it.player))
            mediaTracker.onAdPause()
        }
    }

    override fun onMediaStopped() {
        firstSession?.enqueueAction {
            logDebug(EventLabelFormatter("onAdCompleted", it.player))
            mediaTracker.onMute()
            // The ad quality values are reset only after the mute call has run in this action.
            it.resetAdQos()
        }
    }

    override fun onSessionEnd() {
        firstSession?.enqueueAction {
            logDebug(EventLabelFormatter("onFirstFrameRendered", it.player))
        }
    }

    override fun onVolumeChanged(volume: Double) {
        firstSession?.enqueueAction {
            logDebug(EventLabelFormatter("onVideoFrameRateChanged", it.player))
            // Stored on the session's quality object, which the tracker reads through the
            // mediaQosProvider lambda.
            it.currentQos.playbackQuality.volume = volume
        }
    }

    override fun onPlayerAttached(player: Player) {
        // Set through the queue, so only actions queued after this one see the new player.
        firstSession?.enqueueAction { it.player = player }
    }

    override fun onPlaybackProgress(
        position: Long,
        duration: Long,
        windowDuration: Long,
        liveOffset: Long,
        segmentCount: Int
    ) {
        firstSession?.enqueueAction {
            logDebug("${(EventLabelFormatter("onPlayerProgressionChanged", it.player))} position=$position, duration=$duration, windowDuration=$windowDuration, liveOffset=$liveOffset, segmentCount=$segmentCount")
            // Live sessions take the clock position instead of the reported one; otherwise the
            // millisecond position is converted with millisToDouble.
            it.currentQos.bufferRatio = if (it.isLive) timeService.getPosition().toDouble() else position.millisToDouble()
            it.currentQos.startupTimeMs = duration
            it.currentQos.bufferTimeMs = windowDuration
            it.currentQos.playedTimeMs = liveOffset
            it.currentQos.errorCount = segmentCount
            // The fields are filled before the tracker call, so the qos provider already returns
            // these values.
            mediaTracker.onAdStart()
        }
    }

    override fun onBufferingChanged(isLoading: Boolean) {
        firstSession?.enqueueAction {
            logDebug("${(EventLabelFormatter("onPlayerLoadingChanged", it.player))}, isLoading=$isLoading")
            // Loading during an ad leaves the playback-quality timings unchanged.
            if (it.player == Player.ADVERTISEMENT) return@enqueueAction

            with(it.currentQos.playbackQuality) {
                // When loading starts, startTimeMs takes the clock duration; once loading ends,
                // endTimeMs becomes the clock duration minus startTimeMs, e.g. 12000 - 9000 = 3000.
                if (isLoading) startTimeMs = timeService.getDuration()
                else endTimeMs = timeService.getDuration() - startTimeMs
            }
        }
    }

    override fun onMutedChanged(enabled: Boolean) {
        firstSession?.enqueueAction {
            logDebug(EventLabelFormatter("onVideoEnabled", it.player) + " isEnabled=$enabled")
        }
    }

    override fun onQualityChanged(index: Int, first: Long, second: Long) {
        firstSession?.enqueueAction { logDebug(EventLabelFormatter("onAudioTrackUnderrun", it.player)) }
    }

    override fun onSeekPositionChanged(bitrate: Long) {
        firstSession?.enqueueAction {
            logDebug(EventLabelFormatter("onBitrateChanged", it.player))
            // The long value replaces the current quality's bitrate.
            it.currentQos.playbackQuality.bitrate = bitrate
        }
    }

    override fun onAudioTrackChanged(droppedFrames: Int) {
        firstSession?.enqueueAction {
            logDebug(EventLabelFormatter("onDroppedFrames", it.player))
            // The count replaces the previous dropped-frame value rather than adding to it.
            it.currentQos.playbackQuality.droppedFrames = droppedFrames
        }
    }

    override fun onFullscreenChanged(enabled: Boolean) {
        firstSession?.enqueueAction {
            logDebug(EventLabelFormatter("onAudioEnabled", it.player) + " isEnabled=$enabled")
        }
    }

    override fun onAdBreakStarted() {
        firstSession?.enqueueAction {
            logDebug(EventLabelFormatter("onPlayerTimelineChanged", it.player))
        }
    }

    override fun onAdProgress(position: Long, offset: Double) {
        firstSession?.enqueueAction {
            logDebug(EventLabelFormatter("onAdBreakStarted", it.player))
            // Both the break name and the length come from the offset; for example, an offset of
            // -1.0 gives the endroll name and a length of -1.0.
            mediaTracker.onSeekTo(
                mediaId = AdBreakNames.breakNameOf(offset),
                positionMs = position,
                mediaLengthInSeconds = offset
            )
            // An inactive session can later be ended by onAdBreakEnded.
            it.isActive = false
        }
    }

    override fun onAdBreakEnded() {
        // This is not queued: the check and endSession run at once on the caller's thread, and
        // they end only a newest session that is inactive and of an untracked type.
        firstSession?.takeIf {
            isTrackedMediaType(it.mediaInfo).not() && it.isActive.not()
        }?.let { endSession(it) }
    }

    private fun resetJobIfNeeded() {
        // A cancelled or completed job cannot take new children, so it is replaced; an active job
        // is kept as is.
        if (job.isCancelled or job.isCompleted) {
            job = SupervisorJob()
        }
    }

    private fun isDuplicateMediaRequest(media: MediaInfo): Boolean {
        // True only when the oldest session's media has a non-null id. For example, a tracked
        // WEBRADIO reloaded with the same id returns true, while an untracked type always gives
        // false.
        return lastSession?.mediaInfo?.takeIf { it.id != null }?.let {
            isSameMedia(media, it) && isTrackedMediaType(media)
        } ?: false
    }

    private fun cloneAndRestartSession(old: MediaTrackingSession?) {
        // The copy takes media, context, user and custom variables and skips the metadata fetch;
        // it starts inactive, and its first queued action is a background call.
        MediaTrackingSession(
            old!!.mediaInfo,
            old.playbackContext,
            old.user
        ).also {
            it.customVariables = old.customVariables
            it.isActive = false
            it.enqueueAction { mediaTracker.onBackground() }
            sessions.add(0, it)
            // Goes straight to start or resume, using the copied metadata.
            launchStartOrResume(it)
        }
    }

    private suspend fun terminateSessionBeforeStart(trackingSession: MediaTrackingSession): ApiResult<Boolean, Error> {
        // The tracker is flushed before the old session's queue is stopped and the session is
        // removed.
        val result = mediaTracker.flush()
        trackingSession.unsubscribe()
        sessions.remove(trackingSession)
        return result
    }

    private suspend fun initMediaMetadata(trackingSession: MediaTrackingSession) {
        logDebug("New media metadata initialization.")

        val result = mediaMetadataProvider.fetchMetadata(trackingSession.mediaInfo)
        result.valueOrNull()?.let { metadata ->
            handleMetadataReceived(trackingSession, metadata)
        }
        // On error, the queue is stopped but the session stays in the list.
        if (result.errorOrNull() != null) {
            handleMetadataFailure(trackingSession)
        }
    }

    private fun subscribeSession(session: MediaTrackingSession) {
        logDebug("Initializing new media tracking session queue.")
        // Starts the session's action queue on the two schedulers; this is called only after the
        // tracker session has been started or restarted.
        session.subscribe(subscriberScheduler, observerScheduler)
    }

    private suspend fun resumeRemoteSession(trackingSession: MediaTrackingSession) {
        synchronized(sessions) {
            // Each other session gets unsubscribe queued as its final action; then all sessions
            // but this one are dropped under the same lock.
            sessions.filter { it != trackingSession }.forEach { old -> old.enqueueAction { old.unsubscribe() } }
            sessions.removeAll { it != trackingSession }
        }

        trackingSession.customVariables?.let {
            val mediaMeta =
                mediaMetadataProvider.buildMediaMeta(it, trackingSession.mediaInfo.type.isAudioOnly())
            // The media id is taken from the built meta by the session.
            val mediaId = trackingSession.getMetadataValue(mediaMeta)

            val mediaName: String = mediaMeta.contentName
            // Falls back to the parser's default when the duration text is not a number.
            val duration: Double = mediaMeta.duration.parseDoubleOrDefault()

            // The tracker session is restarted rather than started; apart from unsubscribing the
            // others, this is the only difference from startRemoteSession.
            mediaTracker.restartMediaSession(
                mediaQosProvider = { trackingSession.currentQos },
                mediaName = mediaName,
                mediaId = mediaId,
                mediaLengthInSeconds = duration,
                mediaMeta = it,
                mediaType = trackingSession.mediaInfo.type,
                mediaGlobalId = trackingSession.mediaInfo.id
            )

            // The queue is subscribed only when custom variables exist; otherwise this session
            // never subscribes.
            subscribeSession(trackingSession)
        }
    }

    private suspend fun startRemoteSession(trackingSession: MediaTrackingSession) {
        // Unlike resume, the removed sessions get no queued unsubscribe here.
        synchronized(sessions) { sessions.removeAll { it != trackingSession } }

        trackingSession.customVariables?.let {
            val mediaMeta =
                mediaMetadataProvider.buildMediaMeta(it, trackingSession.mediaInfo.type.isAudioOnly())
            val mediaId = trackingSession.getMetadataValue(mediaMeta)

            val mediaName: String = mediaMeta.contentName
            val duration: Double = mediaMeta.duration.parseDoubleOrDefault()

            mediaTracker.startMediaSession(
                mediaQosProvider = { trackingSession.currentQos },
                mediaName = mediaName,
                mediaId = mediaId,
                mediaLengthInSeconds = duration,
                mediaMeta = it,
                mediaType = trackingSession.mediaInfo.type,
                mediaGlobalId = trackingSession.mediaInfo.id
            )

            subscribeSession(trackingSession)
        }
    }

    private fun isSameMedia(media: MediaInfo, other: MediaInfo): Boolean {
        return when (media.type) {
            // Episodes match only when both the programme id and the media id are equal; every
            // other type compares ids alone.
            MediaType.PROGRAMME_EPISODE_AUDIO -> media.programmeId == other.programmeId && media.id == other.id
            else -> media.id == other.id
        }
    }

    /**
     * These four types are deduplicated on load and left out of PLAYBACK_COMPLETED and
     * onAdBreakEnded handling.
     */
    private fun isTrackedMediaType(mediaInfo: MediaInfo) =
        listOf(
            MediaType.WEBRADIO,
            MediaType.ALBUM,
            MediaType.WEBRADIO_ANNOUNCEMENT,
            MediaType.PROGRAMME_EPISODE_AUDIO
        ).contains(mediaInfo.type)

    private fun endSession(session: MediaTrackingSession?) {
        with(session!!) {
            // Both steps are queued, so the tracker call runs before the queue stops, while
            // removal from the list happens at once; a null session throws at the !! above.
            enqueueAction { mediaTracker.onSeekStart() }
            enqueueAction { unsubscribe() }
            sessions.remove(this)
        }
    }

    private fun MutableMap<String, String>.appendTimeMetadata() {
        // The current time is written as the consultation date, keyed with the analytics id.
        Calendar.getInstance().time.let {
            with(AnalyticsVariables) { this@appendTimeMetadata.putConsultationDate(it, mediaMetadataProvider.getAnalyticsId()) }
        }
    }

    private fun handleMetadataFailure(session: MediaTrackingSession) {
        logger.log(LogLevel.WARN, TAG, "Meta initialization failed. Will not track media.")
        logger.log(LogLevel.DEBUG, TAG, "Terminating current media tracking session queue.")
        // Only the queue is stopped; no tracker session was started for this session.
        session.unsubscribe()
    }

    private fun logDebug(message: String) = logger.log(LogLevel.DEBUG, TAG, message)

    private fun handleMetadataReceived(session: MediaTrackingSession, metadata: Map<String, String>) {
        logDebug("Media meta received.")
        // A mutable copy, so the enrichment that follows does not touch the provider's map.
        session.customVariables = metadata.toMutableMap()
        applyAllMetadata(session)
        launchStartOrResume(session)
    }

    private fun launchStartOrResume(session: MediaTrackingSession) {
        launch {
            logDebug("Media tracking session will start / resume.")
            // Cleared before any branch, so a parked live session cannot be rebuilt twice.
            pendingSession = null
            session.customVariables?.appendTimeMetadata()
            // Continuation is checked against the oldest session; for example, an active older
            // session with the same programme id is resumed rather than replaced.
            if (isContinuationOfSession(session, lastSession)) {
                resumeRemoteSession(session); return@launch
            }
            // A different, older session is flushed and removed before the new one starts.
            if (lastSession != session && lastSession != null) {
                logDebug("Ending last media tracking session, then terminate queue.")
                terminateSessionBeforeStart(lastSession!!)
                startRemoteSession(session)
                return@launch
            }
            startRemoteSession(session)
        }
    }

    private fun isContinuationOfSession(session: MediaTrackingSession, last: MediaTrackingSession?): Boolean {
        // The same session, or an empty list, always leads to a plain start.
        if (last == session || last == null) return false
        return last.isActive && session.mediaInfo.programmeId == last.mediaInfo.programmeId
    }

    private fun applyAllMetadata(session: MediaTrackingSession) {
        // These two types get the playback context plus the identified user; all others get the
        // context, media-info metadata and the user id.
        val shouldUpdatePlaybackContext = session.mediaInfo.type == MediaType.VIDEO_TOU_TV ||
                session.mediaInfo.type == MediaType.LIVE_TOU_TV

        if (shouldUpdatePlaybackContext) {
            applyPlaybackContext(session)
            applyUserMetadata(session)
        } else {
            applyPlaybackContext(session)
            applyMediaInfoMetadata(session)
            session.customVariables?.let { map ->
                session.user?.let { with(AnalyticsVariables) { map.putRcId(it.userId, mediaMetadataProvider.getAnalyticsId()) } }
            }
        }
    }

    private fun applyUserMetadata(session: MediaTrackingSession) {
        session.customVariables?.let {
            session.user?.let { user -> mediaMetadataProvider.addIdentifiedUser(it, user) }
        }
    }

    private fun applyPlaybackContext(session: MediaTrackingSession) {
        session.customVariables?.let { map ->
            session.playbackContext?.let { context ->
                mediaMetadataProvider.updatePlaybackContext(map, context)
                // The page context is added only when present, keyed with the analytics id.
                context.pageContext?.let {
                    with(AnalyticsVariables) { map.putPageContext(it, mediaMetadataProvider.getAnalyticsId()) }
                }
            }
        }
    }

    private fun applyMediaInfoMetadata(session: MediaTrackingSession) {
        session.customVariables?.let { map ->
            session.mediaInfo?.let { mediaInfo ->
                with(AnalyticsVariables) {
                    // A missing pageId is sent as an empty string with a null analytics id, and
                    // missing metadata becomes an empty map.
                    map.putPageIdMedia(mediaInfo.pageId ?: "", null)
                    map.putAdditionalMetadata(
                        mediaInfo.metadata ?: emptyMap(),
                        mediaMetadataProvider.getAnalyticsId()
                    )
                }
            }
        }
    }

    private object AdBreakNames {
        /**
         * For example, an offset of 0.0 gives the preroll name, -5.0 the endroll name and 12.5 the
         * midroll name.
         */
        fun computeBreakName(offset: Double) = when {
            offset == 0.0 -> Ad.PREROLL.breakName
            offset < 0.0 -> Ad.ENDROLL.breakName
            else -> Ad.MIDROLL.breakName
        }

        fun breakNameOf(value: Double) = computeBreakName(value)
    }

    private object EventLabelFormatter {
        /**
         * Produces labels such as "ADVERTISEMENT PLAYER::onPlayTapped event".
         */
        operator fun invoke(eventName: String, player: Player) =
            "${PlayerLabelFormatter(player)}::$eventName event"
    }

    private object PlayerLabelFormatter {
        operator fun invoke(player: Player) = "${player.name} PLAYER"
    }

    companion object {
        /**
         * The simple class name is used as the log tag for every message.
         */
        private val TAG = MediaAnalyticsTrackingService::class.java.simpleName
    }
}
