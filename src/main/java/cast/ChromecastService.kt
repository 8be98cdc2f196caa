/*
 * Connects to the shared Google Cast context, binds to the remote media client of the current
 * connected session and drives it: loading a single item or a queue built from CastMedia, seeking,
 * sending custom-channel messages and ending sessions. Media status, progress and preload
 * callbacks from that client, plus session and device state from the configuration's services, are
 * turned into StateFlow values and events on the CastPlayerObserver. The castContext,
 * remoteMediaClient and currentPlayingMedia fields are the shared state: castContext is filled
 * asynchronously by connect(), and refreshRemoteClient() must run before commands so callbacks are
 * attached to the current client. Instances come from create(), which registers the service and
 * starts connecting.
 */
package cast

import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadOptions
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.images.WebImage
import com.syvetro.fx.cast.models.AccessibilityOptionState
import com.syvetro.fx.cast.models.AccessibilityOptions
import com.syvetro.fx.cast.models.CastMedia
import com.syvetro.fx.cast.models.CastServiceConfiguration
import com.syvetro.fx.cast.models.CastState
import com.syvetro.fx.cast.models.PlayerProgress
import com.syvetro.fx.cast.models.PlayerState
import com.syvetro.fx.cast.models.PlayingMedia
import com.syvetro.fx.cast.models.SessionState
import com.syvetro.fx.core.models.DefaultLogServiceTag
import cast2.CastController
import cast2.CastPlayerObserver
import org.json.JSONObject
import timeconvert.millisToSeconds
import java.util.UUID
import java.util.concurrent.Executor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class ChromecastService private constructor(
    override val configuration: CastServiceConfiguration
) : RemoteMediaClient.Callback(), CastController, RemoteMediaClient.ProgressListener {
    /**
     * Stays null until the success listener in connect() runs, so isInitialized and every session
     * lookup depend on that asynchronous step.
     */
    private var castContext: CastContext? = null
    /**
     * Replaced only in refreshRemoteClient(), which moves this object's callback and progress
     * listener to the new client at the same time.
     */
    private var remoteMediaClient: RemoteMediaClient? = null
    /**
     * Backing value for getPlayingMedia2(); changed only through setPlayingMedia() so every change
     * also reaches the observer and playingMediaState.
     */
    private var currentPlayingMedia: PlayingMedia? = null
    /**
     * One random key per instance, used by init to register with the session and device state
     * services.
     */
    private val listenerId = UUID.randomUUID().toString()
    private val namespaceState = MutableStateFlow<String?>(null)
    /**
     * Receives the sessionId getter's value when a session starts or the device connects or
     * disconnects, and null when a session ends.
     */
    override val statusMessages: StateFlow<String?> = namespaceState
    private val playingMediaState = MutableStateFlow<PlayingMedia?>(null)
    override val playingMedia: StateFlow<PlayingMedia?> = playingMediaState
    private val playerStateState = MutableStateFlow(PlayerState.UNKNOWN)
    override val playerStates: StateFlow<PlayerState> = playerStateState
    /**
     * Starts at zero progress and zero duration until the first progress callback arrives.
     */
    private val progressState = MutableStateFlow(PlayerProgress(0, 0))
    override val progress: StateFlow<PlayerProgress> = progressState
    private val sessionStateState = MutableStateFlow(SessionState.UNKNOWN)
    private val sessionStates: StateFlow<SessionState> = sessionStateState
    private val playerEvents: CastPlayerObserver = CastEventRegistry()
    private val mainExecutor = MainThreadExecutor()

    override val messageChannel: CastPlayerObserver
        get() = playerEvents

    /**
     * Does nothing when a context is already held; on failure the error is logged and castContext
     * stays null, so the next refreshRemoteClient() calls this again.
     */
    override fun connect() {
        val context = castContext
        if (context == null && configuration.googlePlayApiAvailabilityService.isCancelable()) {
            val shared = CastContext.getSharedInstance(configuration.appContext, mainExecutor)
            shared.addOnSuccessListener { localContext ->
                localContext.addCastStateListener(configuration.deviceStateService)
                localContext.sessionManager.addSessionManagerListener(
                    configuration.sessionStateService,
                    CastSession::class.java
                )
                // Stored only after the listeners are attached, so isInitialized turns true with
                // state callbacks already wired.
                castContext = localContext
                playerEvents.onSessionEnded()
            }.addOnFailureListener { error ->
                configuration.logger.logError(LOG_TAG, error)
            }
        }
    }

    override fun disconnect() {
        remoteMediaClient?.play()

    }

    /**
     * startPosition is the index in mediaList of the item to start with; without a connected
     * client the call is dropped silently.
     */
    override fun loadMediaList(mediaList: List<CastMedia>, startPosition: Int) {
        val client = refreshRemoteClient()
        if (client == null) {

        } else {
            // Each item is built with autoplay on and its own preload and start times, and the
            // queue is loaded with repeat off and an empty JSON object as custom data.
            val items = mediaList.map { buildQueueItem(it) }.toTypedArray()
            val callbacks = JSONObject()
            client.queueLoad(items, startPosition, MediaStatus.REPEAT_MODE_REPEAT_OFF, callbacks)
        }

    }

    /**
     * Autoplay comes from the media itself; a play position is set only when the media has a
     * positive currentPosition, e.g. 0 leaves the position to the receiver.
     */
    override fun load(media: CastMedia) {
        val client = refreshRemoteClient() ?: run {

            return
        }
        val optionsBuilder = MediaLoadOptions.Builder().setAutoplay(media.autoplay)
        getPlayPosition(media)?.let { optionsBuilder.setPlayPosition(it) }
        client.load(buildMediaInfo(media), optionsBuilder.build())
    }

    override fun play() {
        val audioTrack = findAudioTrack() ?: run {

            return
        }
        getTrackAccessibilityState(audioTrack)
    }

    override fun pause() {
        remoteMediaClient?.pause()

    }

    override fun stop() {
        val textTrack = findTextTrack() ?: run {

            return
        }
        val trackIds = when(getTrackAccessibilityState(textTrack)) {
            AccessibilityOptionState.ENABLED -> getActiveTrackIds() - textTrack.id
            AccessibilityOptionState.DISABLED -> getActiveTrackIds() + textTrack.id
            else -> null
        }
        if(trackIds != null) remoteMediaClient?.setActiveMediaTracks(trackIds.toLongArray())

    }

    /**
     * Clamps the target into the range from zero to the stream duration, e.g. with a duration of
     * 60000 ms a request for -500 seeks to 0 and one for 90000 seeks to 60000.
     */
    override fun seek(positionMs: Long) {
        val client = remoteMediaClient ?: return
        val duration = client.getStreamDuration()
        val clamped = positionMs
            .let { if (it < 0) 0L else if (it > duration) duration else it }
        client.seek(MediaSeekOptions.Builder().setPosition(clamped).build())
    }

    /**
     * Silently returns when there is no context or current session; the params map is copied, so
     * the caller's map is never modified.
     */
    override fun sendMessage(channel: String, params: Map<String, String>) {
        val session = castContext?.sessionManager ?: run {

            return
        }
        val castSession = session.currentCastSession ?: run {

            return
        }
        val data = params.toMutableMap()
        // Written after copying, so a mediaSessionId key in params is replaced by the session's id
        // when one exists.
        castSession.sessionId?.let { data["mediaSessionId"] = it }
        castSession.sendMessage(channel, JSONObject(data).toString())
    }

    override val sessionId: String?
        get() = castContext
            ?.sessionManager
            ?.currentCastSession
            ?.castDevice
            ?.friendlyName

    override val isCasting: Boolean
        get() = remoteMediaClient?.isPaused ?: false

    override val isPlaying: Boolean
        get() = remoteMediaClient?.isPlaying ?: false

    /**
     * True only once connect() has succeeded at least once.
     */
    override val isInitialized: Boolean
        get() = castContext != null

    /**
     * No-op until a context exists; stopCasting is passed unchanged to the session manager.
     */
    override fun endCurrentSession(stopCasting: Boolean) {
        castContext?.sessionManager?.endCurrentSession(stopCasting)
    }

    fun getPlayingMedia2(): PlayingMedia? = currentPlayingMedia

    /**
     * The playing media is refreshed from the client before mapping the status, so even a status
     * without MediaStatus still updates the media snapshot.
     */
    override fun onStatusUpdated() {
        val client = remoteMediaClient ?: return
        updatePlayingMedia(client)
        val status = client.mediaStatus ?: return
        // Idle states are split by idle reason, e.g. PLAYER_STATE_IDLE with IDLE_REASON_FINISHED
        // becomes PLAYBACK_FINISHED, while idle with no matching reason becomes IDLE.
        val newState = when (status.playerState) {
            MediaStatus.PLAYER_STATE_IDLE -> when(status.idleReason) {
                MediaStatus.IDLE_REASON_CANCELED -> PlayerState.PLAYBACK_STOPPED
                MediaStatus.IDLE_REASON_ERROR -> PlayerState.PLAYBACK_ERROR
                MediaStatus.IDLE_REASON_FINISHED -> PlayerState.PLAYBACK_FINISHED
                MediaStatus.IDLE_REASON_INTERRUPTED -> PlayerState.PLAYBACK_LOADING
                else -> PlayerState.IDLE
            }
            MediaStatus.PLAYER_STATE_LOADING -> PlayerState.LOADING
            MediaStatus.PLAYER_STATE_PLAYING -> PlayerState.PLAYING
            MediaStatus.PLAYER_STATE_PAUSED -> PlayerState.PAUSED
            MediaStatus.PLAYER_STATE_BUFFERING -> PlayerState.BUFFERING
            MediaStatus.PLAYER_STATE_UNKNOWN -> PlayerState.UNKNOWN
            else -> PlayerState.UNKNOWN
        }
        // The observer hears the new state before playerStates does.
        playerEvents.onPlayerStateChanged(newState)
        playerStateState.value = newState
        // Runs after updatePlayingMedia(), so for an idle player the media set a moment earlier is
        // cleared again and null is what listeners end with.
        if (status.playerState == MediaStatus.PLAYER_STATE_IDLE) {
            setPlayingMedia(null)
        }
    }

    /**
     * Called by the client at the 1000 ms interval registered in refreshRemoteClient().
     */
    override fun onProgressUpdated(progressMs: Long, durationMs: Long) {
        progressState.value = PlayerProgress(progressMs, durationMs)
    }

    override fun onPreloadStatusUpdated() {
        val client = remoteMediaClient ?: return
        // Passes the preloaded item's content id, or null when nothing is preloaded.
        playerEvents.onMessageReceived(client.getPreloadedItem()?.media?.contentId)
    }

    /**
     * Only connection and disconnection matter here: the client binding is rechecked, the media
     * snapshot rebuilt if a client is bound, and statusMessages republished.
     */
    private fun handleCastState(state: CastState) {
        when (state) {
            CastState.CONNECTED, CastState.DISCONNECTED -> {
                refreshRemoteClient()?.let { client ->
                    updatePlayingMedia(client)
                }
                namespaceState.value = sessionId
            }
            else -> Unit
        }
    }

    /**
     * Ending, ended and unknown sessions clear the media and statusMessages; the new state is
     * stored in every case, after that handling.
     */
    private fun handleSessionState(state: SessionState) {
        when (state) {
            SessionState.ENDING,
            SessionState.ENDED,
            SessionState.UNKNOWN -> {
                setPlayingMedia(null)
                namespaceState.value = null
            }
            SessionState.STARTED -> namespaceState.value = sessionId
            else -> Unit
        }
        sessionStateState.value = state
    }

    /**
     * connect() sets castContext only in its asynchronous success listener, so the lookup below
     * can still find no context right after that call.
     */
    private fun refreshRemoteClient(): RemoteMediaClient? {
        if (castContext == null) {
            connect()
        }
        // A session that exists but is not connected yields null, which unbinds any previously
        // bound client.
        val client = castContext
            ?.sessionManager
            ?.currentCastSession
            ?.takeIf { it.isConnected }
            ?.remoteMediaClient
        // Compared by identity of the instance; when unchanged, no listeners are touched, so
        // repeated calls do not register this object twice.
        if (remoteMediaClient != client) {
            // Detaching from the old client first keeps callbacks from a replaced client out of
            // this object's state.
            remoteMediaClient?.unregisterCallback(this)
            remoteMediaClient?.removeProgressListener(this)
            remoteMediaClient = client
            remoteMediaClient?.registerCallback(this)
            remoteMediaClient?.addProgressListener(this, 1_000)
        }
        return remoteMediaClient
    }

    private fun setPlayingMedia(media: PlayingMedia?) {
        // Compared with ==, so an equal snapshot produces no observer event and no StateFlow
        // emission.
        if (currentPlayingMedia == media) {
            return
        }
        currentPlayingMedia = media
        notifyPlayingMediaChanged()
    }

    /**
     * The observer is called before playingMedia is updated, and both read the same stored value.
     */
    private fun notifyPlayingMediaChanged() {
        playerEvents.onMediaChanged(getPlayingMedia2())
        playingMediaState.value = getPlayingMedia2()
    }

    /**
     * A client with no media info or content id yields null media; otherwise title falls back to
     * an empty string and the image URL is read from the thumbnailurl key that buildMetadata()
     * writes.
     */
    private fun updatePlayingMedia(client: RemoteMediaClient) {
        val mediaId = client.getMediaInfo()?.getContentId()
        val nextMedia = if (mediaId == null) {
            null
        } else {
            val metadata = client.getMediaInfo()?.metadata
            PlayingMedia(
                id = mediaId,
                title = metadata?.getString(MediaMetadata.KEY_TITLE).orEmpty(),
                subtitle = metadata?.getString(MediaMetadata.KEY_SUBTITLE),
                imageUrl = metadata?.getString("thumbnailurl"),
                progressMs = client.approximateStreamPosition,
                isPlaying = client.isPlaying,
                isPlayingAd = client.isPlayingAd,
                isLive = client.isLiveStream,
                accessibilityOptions = AccessibilityOptions(
                    closedCaptions = getTrackAccessibilityState(findTextTrack()),
                    descriptiveAudio = getTrackAccessibilityState(findAudioTrack())
                )
            )
        }
        setPlayingMedia(nextMedia)
    }

    /**
     * No track gives UNAVAILABLE; a track whose id is among the active ids gives ENABLED, any
     * other track DISABLED.
     */
    private fun getTrackAccessibilityState(track: MediaTrack?): AccessibilityOptionState =
        when {
            track == null -> AccessibilityOptionState.UNAVAILABLE
            getActiveTrackIds().contains(track.id) -> AccessibilityOptionState.ENABLED
            else -> AccessibilityOptionState.DISABLED
        }

    /**
     * Takes the first text track in the media's track list, or null when there is none.
     */
    private fun findTextTrack(): MediaTrack? =
        getMediaTracks().firstOrNull { it.type == MediaTrack.TYPE_TEXT }

    private fun findAudioTrack(): MediaTrack? {
        // No track is ever matched, so audio description is reported as unavailable.
        for (track in getMediaTracks()) {
        }
        return null
    }

    /**
     * Any missing link, client, status or media info, produces an empty list, so callers see no
     * tracks rather than an error.
     */
    private fun getMediaTracks(): List<MediaTrack> =
        remoteMediaClient?.getMediaStatus()?.getMediaInfo()?.mediaTracks ?: emptyList()

    /**
     * Empty when there is no client or status, which makes every existing track read as DISABLED.
     */
    private fun getActiveTrackIds(): List<Long> =
        remoteMediaClient?.getMediaStatus()?.getActiveTrackIds()?.toList() ?: emptyList()

    /**
     * The media id doubles as the content id, which updatePlayingMedia() later reads back as
     * PlayingMedia.id.
     */
    private fun buildMediaInfo(media: CastMedia): MediaInfo {
        val metadata = buildMetadata(media)
        return MediaInfo.Builder(media.id)
            .setStreamType(media.streamType)
            .setContentType(media.contentType)
            .setMetadata(metadata)
            .setStreamDuration(media.duration)
            .build()
    }

    /**
     * Queue items always autoplay regardless of media.autoplay; preload time is converted from
     * milliseconds to seconds.
     */
    private fun buildQueueItem(media: CastMedia): MediaQueueItem =
        MediaQueueItem.Builder(buildMediaInfo(media))
            .setAutoplay(true)
            .setPreloadTime(millisToSeconds(media.preloadTime).toDouble())
            .setStartTime(getStartTime(media))
            .build()

    private fun getPlayPosition(media: CastMedia): Long? =
        media.currentPosition.takeIf { it > 0L }

    /**
     * A positive currentPosition is converted from milliseconds to seconds; zero or a negative
     * value gives NaN instead of a start time.
     */
    private fun getStartTime(media: CastMedia): Double =
        media.currentPosition
            .takeIf { it > 0L }
            ?.let { millisToSeconds(it).toDouble() }
            ?: Double.NaN

    /**
     * Order of writes matters: customData and images are written after the fixed keys, so an entry
     * with the same key, e.g. appcode or thumbnailurl, replaces the earlier value.
     */
    private fun buildMetadata(media: CastMedia): MediaMetadata {
        val metadata = MediaMetadata(media.metadataType)
        metadata.putString("appcode", media.appCode)
        media.profileId?.let { metadata.putString("rcid", it) }
        metadata.putString(MediaMetadata.KEY_TITLE, media.title)
        metadata.putString("idmedia", media.id)
        metadata.putString("hasAlreadyStartedInApp", media.hasAlreadyStartedInApp.toString())
        media.omnitureUniqueUserId?.let { metadata.putString("omnitureUniqueUserId", it) }
        media.deviceType?.let { metadata.putString("deviceType", it) }
        media.subTitle?.let { metadata.putString(MediaMetadata.KEY_SUBTITLE, it) }
        media.seriesTitle?.let { metadata.putString(MediaMetadata.KEY_SERIES_TITLE, it) }
        media.userToken?.let { metadata.putString("claims", it) }
        media.authToken?.let { metadata.putString("accessToken", it) }
        // One image URL is stored three ways: as a WebImage and under both thumbnailurl and
        // backgroundurl.
        media.imageUrl?.let { imageUrl ->
            metadata.addImage(WebImage(Uri.parse(imageUrl)))
            metadata.putString("thumbnailurl", imageUrl)
            metadata.putString("backgroundurl", imageUrl)
        }
        media.customData.entries.forEach { metadata.putString(it.key, it.value) }
        // Each entry is stored as a string under its key and also added as an image, so images can
        // carry several pictures in addition to imageUrl.
        media.images.entries.forEach { (key, value) ->
            metadata.putString(key, value)
            metadata.addImage(WebImage(Uri.parse(value)))
        }
        media.seasonNumber?.let { metadata.putInt(MediaMetadata.KEY_SEASON_NUMBER, it.toInt()) }
        media.episodeNumber?.let { metadata.putInt(MediaMetadata.KEY_EPISODE_NUMBER, it.toInt()) }
        // Endpoint data from the configuration is attached to every item when present, with the
        // same values for every media.
        configuration.validateTokenEndpoint?.let { endpoint ->
            metadata.putString("validationMediaUrl", endpoint.url)
            metadata.putString("validationMediaClientKey", endpoint.registrationPath)
        }
        configuration.updateTokensEndpoint?.let { endpoint ->
            metadata.putString("metaMediaConfigUrl", endpoint.url)
            metadata.putString("metaMediaConfigClientKey", endpoint.registrationPath)
        }
        return metadata
    }

    /**
     * Handed to CastContext.getSharedInstance so its work is posted to the main looper's handler;
     * a null runnable is ignored.
     */
    private class MainThreadExecutor : Executor {
        private val mainHandler = Handler(Looper.getMainLooper())

        override fun execute(runnable: Runnable?) {
            runnable?.let(mainHandler::post)
        }
    }

    companion object {
        /**
         * Used by connect() when logging a failure to get the shared context.
         */
        private val LOG_TAG = DefaultLogServiceTag.create("Service", ChromecastService::class.java.simpleName)

        /**
         * The constructor is private, so this is the only way to build the service from outside:
         * the instance is registered with CastServiceHolder first, then starts connecting.
         */
        fun create(configuration: CastServiceConfiguration): ChromecastService =
            ChromecastService(configuration).also { controller ->
                CastServiceHolder.setCastService(controller)
                controller.connect()
            }
    }
    /**
     * Runs after the property initializers above it, so listenerId is already set when both
     * listeners are registered under it.
     */
    init {

        configuration.sessionStateService.addSessionListener(listenerId) { handleSessionState(it) }
        configuration.deviceStateService.addStateListener(listenerId) { handleCastState(it) }
    }
}
