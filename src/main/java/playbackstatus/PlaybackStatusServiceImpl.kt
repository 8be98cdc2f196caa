/*
 * Tracks the playback position of a non-live media item and reports it as status updates to a
 * repository, keeping a stream counter that goes up when playback starts and down when it ends.
 * load() clears the previous state and builds the first PlaybackStatusUpdate from the media info.
 * Player-state changes then attach started and time listeners to the player session. First-frame,
 * state, position and stop events each launch a coroutine on applicationScope, and every one of
 * them first checks that persistence is enabled and the user is logged in. All stores pass through
 * storePlaybackStatus, which timestamps and converts the update. saveAndSyncPlaybackStatus also
 * requests the status back and sends any error to the failure callbacks registered by key. The
 * mutable fields are shared between listener callbacks and these coroutines, and the update's
 * counter type moves from INCREMENT_UPDATE to NO_UPDATE to DECREMENT_UPDATE.
 */
package playbackstatus

import androidx.media3.exoplayer.analytics.AnalyticsListener
import auth.AuthProvider
import com.syvetro.fx.core.network.extensions.models.NetworkingException
import com.syvetro.fx.player.controller.models.PlayerControllerState
import controller.playback.CurrentMediaCallback
import java.time.ZonedDateTime
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import playbackstatus2.PlaybackStatusService
import playback.PlaybackStatusUpdate
import player.core.OttMediaInfo
import player.core.PlaybackController2
import player.core.PlayerSession
import player.core.VideoEventListeners
import player.core.VideoPlayerProvider
import app.player.events.PlayerListener
import result.Result
import playback.listeners.ShowService
import playback.listeners.ShowServiceProvider
import timeconvert.millisToSeconds
import tv.tou.android.domain.toutvapi.models.MediaPlaybackStatus
import tv.tou.android.domain.toutvapi.models.VideoStreamCounterType
import tv.tou.android.video.core.exception.PlaybackStatusException
import app.updates.PlaybackStatusEventNotifier
import viewutils.uniqueId

/**
 * Sends the playback status of the current media to the playback status repository
 * and notifies the registered listeners of failures.
 */
class PlaybackStatusServiceImpl(

    private val videoPlayerServiceProvider: VideoPlayerProvider,
    private val showServiceProvider: ShowServiceProvider,
    private val playbackStatusRepository: PlaybackStatusService,
    private val authenticationServiceProvider: AuthProvider,
    private val playbackStatusEventNotifier: PlaybackStatusEventNotifier,
    private val applicationScope: CoroutineScope,

    ) : PlaybackController2,
    PlayerListener {

    /**
     * Copied from the media's isPlaybackStatusSupported. While it is false,
     * canPersistPlaybackStatus returns false, so every launched coroutine stops before storing
     * anything.
     */
    private var shouldPersist = false
    private var itemUrl: String? = null
    private var showUrl: String? = null
    private var playbackStatus: PlaybackStatusUpdate? = null
    private var showInfo: ShowService? = null
    private var playerSession: PlayerSession? = null
    /**
     * Failure callbacks keyed by the caller's key. Registering the same key again replaces the
     * earlier callback.
     */
    private val failureListeners = ConcurrentHashMap<String, (PlaybackStatusException) -> Unit>()

    /**
     * Holds the media's completion time, or its duration in ms when there is none. Position ticks
     * are compared against it, and it is sent as the completion time, with -1 when null.
     */
    private var streamId: Long? = null
    /**
     * Holds the media's duration in ms. It is the denominator for seekInPercent, and it also gates
     * storePlaybackStatus.
     */
    private var resumePosition: Long? = null

    /**
     * These flags stop the listeners from being added twice across repeated PLAYING_CONTENT
     * states. Only the unregister functions clear them; reset() does not.
     */
    private var progressListenerRegistered = false
    private var positionListenerRegistered = false

    /**
     * Holds the last value from onPlayerTypeChanged. It is null after load, so position-based
     * updates stay off until a type is reported.
     */
    private var playerType: Int? = null
    /**
     * Lets the state-change coroutines skip storing until the first frame of the current load has
     * rendered.
     */
    private var firstFrameRendered : Boolean = false

    override fun load(mediaInfo: OttMediaInfo) {
        // Reset runs before the live check, so a live item leaves playbackStatus null. The state,
        // first-frame and stop handlers then return without sending.
        reset()

        if (mediaInfo.isLive) {
            return
        }

        ensureValid(mediaInfo)

        // Example: with completionTime null and durationInMs 3_600_000, streamId becomes
        // 3_600_000.
        streamId = mediaInfo.completionTime?.toLong() ?: mediaInfo.durationInMs
        resumePosition = mediaInfo.durationInMs

        shouldPersist = mediaInfo.isPlaybackStatusSupported
        itemUrl = mediaInfo.itemUrl
        showUrl = mediaInfo.showUrl

        // When no session matches the media id, the start position falls back to startSeekTime.
        // onPlayerStateChanged also finds no listeners and returns early.
        playerSession = videoPlayerServiceProvider.findByUniqueId(mediaInfo.mediaId)

        showUrl?.let {
            showInfo = showServiceProvider.getShowService(showUrl = it)
        }

        // Uses the session's current position when media is already playing, so reloading keeps
        // the live position. Seconds come from millisToSeconds, truncated with toInt.
        val position = playerSession?.playingMedia?.currentPositionMs ?: mediaInfo.startSeekTime
        val duration = millisToSeconds(position).toInt()

        // The non-null assertion holds because ensureValid() already threw when itemUrl was null.
        // Without a resume position, storePlaybackStatus drops every send.
        playbackStatus = PlaybackStatusUpdate(
            episodeUrl = itemUrl!!,
            seekInMilliseconds = position,
            seekInSeconds = duration,
            streamCounterType = VideoStreamCounterType.INCREMENT_UPDATE,
            createdAt = null,
        )
        // Cleared so that a new item waits for a fresh onPlayerTypeChanged before tracking
        // positions.
        playerType = null
    }

    /**
     * Stores the callback; notifyFailureListeners calls it for every reported sync error until
     * removePlaybackStatusCheck drops the key.
     */
    override fun checkPlaybackStatus(uniqueKey: String, onFailed: (PlaybackStatusException) -> Unit) {
        failureListeners[uniqueKey] = onFailed
    }

    /**
     * Clears only the show and the session. The URLs and status stay set, so a later
     * onPlayerStopping can still send them.
     */
    override fun stop() {
        showInfo = null
        playerSession = null
    }

    /**
     * Removing an unknown key does nothing.
     */
    override fun removePlaybackStatusCheck(uniqueKey: String) {
        failureListeners.remove(uniqueKey)
    }

    /**
     * Stores the playback status with the position set to the completion time of the playing media,
     * or to the resume position when no media is playing.
     *
     * @param rcId The rcId of the user.
     */
    private suspend fun saveCurrentPlaybackPosition(rcId: String) {
        // Needs both a status and a resume position. It only stores and does not sync, and the
        // NO_UPDATE counter leaves the stream count unchanged.
        playbackStatus?.let { status ->
            resumePosition?.let {
                var position = it
                playerSession?.playingMedia?.let {
                    position = it.completionTimeInMs
                }
                storePlaybackStatus(
                    rcId = rcId,
                    showUrl = showUrl,
                    itemUrl = itemUrl,
                    playbackStatus = status.copy(
                        seekInMilliseconds = position,
                        streamCounterType = VideoStreamCounterType.NO_UPDATE
                    )
                )
            }
        }
    }

    private fun onCompletionTimeReached() {
        val status = playbackStatus ?: return

        // Runs on each started event from the session. It sends the live position, or the last
        // tracked seek when nothing is playing, and then syncs.
        applicationScope.launch {
            if (!canPersistPlaybackStatus()) return@launch

            val rcId = getUserRcId() ?: return@launch

            val positionMs =
                playerSession?.playingMedia?.currentPositionMs ?: status.seekInMilliseconds

            saveAndSyncPlaybackStatus(
                rcId = rcId,
                showUrl = showUrl,
                itemUrl = itemUrl,
                playbackStatus = status.copy(
                    seekInMilliseconds = positionMs,
                    streamCounterType = VideoStreamCounterType.NO_UPDATE
                )
            )
        }
    }

    /**
     * Called when exception while sending playback status occurs
     */
    private fun reportError(t: Throwable) {
        // The mapping keeps the cause; every registered callback receives the same exception.
        val playbackStatusException = t.toPlaybackStatusException()
        notifyFailureListeners(playbackStatusException)
    }

    private fun registerProgressListener(listeners: VideoEventListeners) {
        // The flag is set right after adding, so later PLAYING_CONTENT states don't add a second
        // started listener.
        listeners.addStartedListener(uniqueId()) {
            onCompletionTimeReached()
        }
        progressListenerRegistered = true
    }

    private fun registerPositionListener(listeners: VideoEventListeners) {
        listeners.addTimeListener(uniqueId()) {
            // Only positive ticks with the supported player type move the tracked position, so a
            // zero tick never overwrites it.
            if (isPlayerTypeSupported() && it > 0) {
                playbackStatus = playbackStatus?.copy(seekInMilliseconds = it)
            }
            val completionTime = streamId
            // Example: with streamId 3_600_000, a tick of 3_600_250 crosses the threshold and
            // launches the save. The listener then removes itself, so this happens once per
            // registration.
            if (completionTime != null && it >= completionTime) {
                applicationScope.launch {
                    if (!canPersistPlaybackStatus()) return@launch
                    val rcId = getUserRcId() ?: return@launch

                    saveCurrentPlaybackPosition(rcId)
                }

                unregisterPositionListener(listeners)
            }
        }
        positionListenerRegistered = true
    }

    private fun unregisterProgressListener(listeners: VideoEventListeners) {
        // Clearing the flag lets the next PLAYING_CONTENT register the listener again.
        listeners.removeStartedListener(uniqueId())
        progressListenerRegistered = false
    }

    private fun unregisterPositionListener(listeners: VideoEventListeners) {
        listeners.removeTimeListener(uniqueId())
        positionListenerRegistered = false
    }

    private fun reset() {
        // Leaves streamId, resumePosition, the session and the listener flags unchanged; load()
        // sets the first two again for non-live items.
        shouldPersist = false
        itemUrl = null
        showUrl = null
        playbackStatus = null
        firstFrameRendered = false
    }

    private fun ensureValid(mediaInfo: OttMediaInfo) {
        // Throws after reset() has run, so a failed load leaves the service with no status and
        // nothing is sent.
        if (mediaInfo.itemUrl == null) {
            throw PlaybackStatusException.UnexpectedPlaybackStatusException(
                "${OttMediaInfo::itemUrl} is required to send playback status"
            )
        }
    }

    private fun notifyFailureListeners(e: PlaybackStatusException) {
        failureListeners.forEach { listener ->
            listener.value(e)
        }
    }

    private suspend fun saveAndSyncPlaybackStatus(
        rcId: String,
        showUrl: String?,
        itemUrl: String?,
        playbackStatus: PlaybackStatusUpdate
    ) {
        storePlaybackStatus(
            rcId = rcId,
            showUrl = showUrl,
            itemUrl = itemUrl,
            playbackStatus = playbackStatus
        )

        // Runs after the store completes. A success result is ignored; an ErrorReport is mapped
        // and fanned out to the failure callbacks.
        when (val result = playbackStatusRepository.requestPlaybackStatus(rcId)) {
            is Result.Success -> {
            }

            is Result.ErrorReport -> reportError(result.error)
        }
    }

    private suspend fun storePlaybackStatus(
        rcId: String,
        showUrl: String?,
        itemUrl: String?,
        playbackStatus: PlaybackStatusUpdate
    ) {
        // Returns silently when either URL is missing, when the seek is negative, or when
        // resumePosition is null or negative (null counts as -1).
        showUrl ?: return
        itemUrl ?: return
        if (playbackStatus.seekInMilliseconds < 0 || (resumePosition ?: -1) < 0) return

        // The timestamp is taken at send time and replaces the null createdAt set in load().
        val updatedStatus = playbackStatus.copy(createdAt = ZonedDateTime.now())
        playbackStatusRepository.reportPlaybackStatus(
            rcId = rcId,
            mediaPlaybackStatus = updatedStatus.toMediaPlaybackStatus(streamId ?: -1),
            itemUrl = itemUrl,
            showUrl = showUrl,
            streamCounterType = playbackStatus.streamCounterType
        )
    }

    /**
     * The status the repository stores: the position in percent of the media's duration (the resume position) and in
     * seconds, and the completion time in seconds; the repository counts the unsynced saves and the cache floors the
     * minimal percentage.
     */
    private fun PlaybackStatusUpdate.toMediaPlaybackStatus(completionTimeInMs: Long): MediaPlaybackStatus {
        // Example: a seek of 900_000 with a duration of 3_600_000 gives 900_000*100/3_600_000 =
        // 25. A null or zero duration gives 0, which avoids dividing by zero.
        val durationMs = resumePosition ?: 0L
        return MediaPlaybackStatus(
            episodeUrl = episodeUrl,
            seekInPercent = if (durationMs > 0) (seekInMilliseconds * 100 / durationMs).toInt() else 0,
            seekInSeconds = millisToSeconds(seekInMilliseconds).toInt(),
            completionTimeInSeconds = millisToSeconds(completionTimeInMs).toInt(),
            createdAt = createdAt,
            numberOfUnsyncedSaves = 0,
            minimalPercentage = 0,
        )
    }

    /**
     * When the user playback another stream while streams limit is reached out, we expect a NetworkingException with 409 http code.
     */
    private fun Throwable.toPlaybackStatusException(): PlaybackStatusException {
        // A NetworkingException whose errorCode is 409 becomes StreamsLimitExceededException. Every
        // other error becomes UnexpectedPlaybackStatusException with its message, and the cause is
        // kept in both cases.
        if (this is NetworkingException && this.errorCode == 409) {
            return PlaybackStatusException.StreamsLimitExceededException("Maximum stream limit reached out", this)
        }

        return PlaybackStatusException.UnexpectedPlaybackStatusException(this.message, this)
    }

    override fun onPlayerStopping() {
        // The coroutine reads showUrl, itemUrl and playbackStatus when it runs, so a load() in
        // between changes what gets sent. Playback-ended is notified only after a decrement has
        // been stored and synced.
        applicationScope.launch {
            if (!canPersistPlaybackStatus()) return@launch
            val playbackStatusUpdate = playbackStatus ?: return@launch
            val rcId = getUserRcId() ?: return@launch

            saveAndSyncPlaybackStatus(
                rcId = rcId,
                showUrl = showUrl,
                itemUrl = itemUrl,
                playbackStatus = playbackStatusUpdate.copy(streamCounterType = VideoStreamCounterType.DECREMENT_UPDATE)
            )
            playbackStatusEventNotifier.notifyPlaybackEnded()
        }

        // Runs synchronously, outside the coroutine, using the show URL held at call time.
        showUrl?.let {
            showServiceProvider.removeShowServiceIfNoLongerUsed(it)
        }
    }

    override fun onPlayerStateChanged(
        playerState: PlayerControllerState,
        currentMediaCallback: CurrentMediaCallback
    ) {
        // Does nothing without a status or session listeners. Registration needs PLAYING_CONTENT,
        // and the terminal states detach both listeners.
        playbackStatus?.let { status ->
            val listeners = playerSession?.listeners ?: return
            if (!progressListenerRegistered && playerState == PlayerControllerState.PLAYING_CONTENT) {
                registerProgressListener(listeners = listeners)
            }

            if (!positionListenerRegistered && playerState == PlayerControllerState.PLAYING_CONTENT) {
                registerPositionListener(listeners = listeners)
            }

            if (playerState == PlayerControllerState.IDLE ||
                playerState == PlayerControllerState.STOPPED ||
                playerState == PlayerControllerState.END_OF_MEDIA
            ) {
                unregisterProgressListener(listeners = listeners)
                unregisterPositionListener(listeners = listeners)
            }

            // The coroutine works on the status captured when this state arrived. Ticks that came
            // in later are not part of the PAUSED or terminal sends.
            applicationScope.launch {
                if (!canPersistPlaybackStatus()) return@launch

                // States that arrive before the first rendered frame store nothing and do not
                // sync.
                if (!firstFrameRendered) return@launch

                val rcId = getUserRcId() ?: return@launch

                // Active states store the live position without changing the counter. PAUSED
                // stores the last known position. Terminal states decrement and sync, then notify;
                // both listeners are detached before this coroutine starts.
                when (playerState) {
                    PlayerControllerState.BUFFERING,
                    PlayerControllerState.SEEKING,
                    PlayerControllerState.PLAYING_CONTENT -> {
                        if (isPlayerTypeSupported()) {
                            // getPositionInMs returns a function that reads the position. The
                            // result is written back to playbackStatus so later sends start from
                            // it.
                            val currentPositionMs = currentMediaCallback.getPositionInMs().invoke()
                            val updatedStatus = status.copy(
                                seekInMilliseconds = currentPositionMs,
                                streamCounterType = VideoStreamCounterType.NO_UPDATE
                            )
                            playbackStatus = updatedStatus

                            storePlaybackStatus(
                                rcId = rcId,
                                showUrl = showUrl,
                                itemUrl = itemUrl,
                                playbackStatus = updatedStatus
                            )
                        }
                    }

                    // Stores the captured position without querying the player.
                    PlayerControllerState.PAUSED -> {
                        if (isPlayerTypeSupported()) {
                            storePlaybackStatus(
                                rcId = rcId,
                                showUrl = showUrl,
                                itemUrl = itemUrl,
                                playbackStatus = status.copy(streamCounterType = VideoStreamCounterType.NO_UPDATE)
                            )
                        }
                    }

                    PlayerControllerState.IDLE,
                    PlayerControllerState.STOPPED,
                    PlayerControllerState.END_OF_MEDIA -> {
                        saveAndSyncPlaybackStatus(
                            rcId = rcId,
                            showUrl = showUrl,
                            itemUrl = itemUrl,
                            playbackStatus = status.copy(streamCounterType = VideoStreamCounterType.DECREMENT_UPDATE)
                        )

                        playbackStatusEventNotifier.notifyPlaybackEnded()
                    }

                    else -> {

                    }
                }
            }
        }
    }

    /**
     * Both conditions must hold: the item supports status persistence and the session reports a
     * logged-in user.
     */
    private suspend fun canPersistPlaybackStatus(): Boolean {
        if (!shouldPersist) return false

        return authenticationServiceProvider.getSession().isLoggedIn()
    }

    /**
     * Null when there is no current user, and every caller then returns without storing.
     */
    private suspend fun getUserRcId(): String? {
        return authenticationServiceProvider.getSession().currentUser()?.rcId
    }

    private fun isPlayerTypeSupported() : Boolean {
       // True only when the last reported player type equals 2; while it is null, position
       // tracking is off.
       return playerType == 2
    }

    override fun onRenderedFirstFrame(
        eventTime: AnalyticsListener.EventTime,
        output: Any,
        renderTimeMs: Long
    ) {
        super.onRenderedFirstFrame(eventTime, output, renderTimeMs)
        // The flag is set even when no status exists, and it then stays true until the next load()
        // calls reset().
        firstFrameRendered = true
        val status = playbackStatus ?: return

        applicationScope.launch {
            if (!canPersistPlaybackStatus()) return@launch

            val rcId = getUserRcId() ?: return@launch

            // Once the counter has left INCREMENT_UPDATE, a later first-frame event only stores
            // the current status without syncing.
            if (status.streamCounterType != VideoStreamCounterType.INCREMENT_UPDATE) {
                storePlaybackStatus(
                    rcId = rcId,
                    showUrl = showUrl,
                    itemUrl = itemUrl,
                    playbackStatus = status
                )
                return@launch
            }

            // The increment is stored and synced once. Switching to NO_UPDATE afterwards keeps any
            // later first-frame event from counting the stream again.
            saveAndSyncPlaybackStatus(
                rcId = rcId,
                showUrl = showUrl,
                itemUrl = itemUrl,
                playbackStatus = status
            )

            playbackStatus = status.copy(streamCounterType = VideoStreamCounterType.NO_UPDATE)
        }
    }

    override fun onPlayerTypeChanged(playerType: Int) {
        super.onPlayerTypeChanged(playerType)
        // Recorded for isPlayerTypeSupported; load() clears it.
        this.playerType = playerType
    }
}
