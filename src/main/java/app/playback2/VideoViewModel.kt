/*
 * Drives an Android video screen that plays either a live channel or an on-demand program, and
 * publishes its state to data-bound views through observable fields. The host sets the lateinit
 * collaborators, then calls setArguments, which picks live or on-demand from the bundle. It then
 * calls subscribeToServices, which registers cast, player-event, messaging, playlist and chaining
 * listeners under this.uniqueId(); unsubscribeFromServices removes them, and releaseResources
 * (also run from onCleared) tears playback down. Player state changes feed onPlayerStateChanged,
 * which updates the activity flags, arms a live buffering timeout, handles end of media and resets
 * retryCount. Errors go through handleError, which can restart playback, retry with a claims
 * refresh or a lower DRM level, or show the error dialog, all sharing retryCount and
 * drmRetryPending.
 */
package app.playback2

import android.os.Bundle
import android.os.Handler
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.ShowAuthentication
import app.veldatec.AutomaticChainingViewModel
import app.veldatec.AutomaticChainingSession as AutomaticChainingViewModelProvider
import cast2.CastStateObserver
import cast2.CastSessionObserver
import veldatec.AutomaticChainingView
import veldatec.AutomaticChainingSession as AutomaticChainingService
import veldatec.AutomaticChainingSessionManager
import app.channels.toLiveChannelKey
import network2.NetworkMonitor
import network.ConnectionStatus
import tv.console.VideoPlayerConsoleViewModel
import app.episodes.ItemModel as EpisodeItem
import app.error.message.isFatal
import app.error.message.errorAction
import app.error.message.ErrorCodes
import app.error.message.getErrorMessageResId
import app.featureflag.FeatureFlags
import prinenix.GemAnalyticsService
import dagger.Lazy
import app.live.LiveService
import app.logging2.AnalyticsListener
import app.logging2.Logger
import messaging.service.MessagingService
import viewutils.uniqueId
import services.PlayerController
import app.settings.AppSettings
import app.resources.ResourceProvider
import result.Result
import app.retry.AddErrorRetryHistoryAction
import playback.listeners.ShowServiceKitRegistry
import timeconvert.secondsToMillis
import toast.ToastService
import app.audio.VolumeController
import com.syvetro.fx.api.media.models.ApiMediaException
import com.syvetro.fx.cast.models.CastState
import com.syvetro.fx.cast.models.SessionState
import com.syvetro.fx.core.models.DefaultLogServiceTag
import com.syvetro.fx.core.models.LogLevel
import com.syvetro.fx.core.network.HttpException
import com.syvetro.fx.core.services.logging.models.ActionEvent
import com.syvetro.fx.player.analytics.models.AnalyticsPageContext
import com.syvetro.fx.player.analytics.models.AnalyticsPlaybackContext
import com.syvetro.fx.player.controller.models.PlayerControllerState
import com.syvetro.fx.player.controller.models.PlayerException
import com.syvetro.fx.player.drm.models.DrmSecurityLevel
import com.syvetro.fx.player.media.models.MediaRequest
import com.syvetro.fx.player.media.models.PlaylistInfo
import com.syvetro.fx.player.media.models.PlaylistItem
import com.syvetro.fx.player.skins.views.ResizeMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ca.cbc.android.cbctv.R
import player.core.ErrorAction2
import player.core.ChromecastController
import player.core.OttMediaInfo
import player.core.VideoRequest as OttPlaylist
import player.core.PlaybackContext
import player.core.PlaybackController2
import tv.tou.android.video.core.SubtitleVisibilityMessage
import tv.tou.android.video.core.ToastStateMessage
import player.core.SuspendAction
import player.core.CoordinatorEvent
import player.core.MetaEventHub
import player.core.PlayerSession
import player.core.VideoPlayerProvider
import player.core.DrmLevel
import tv.tou.android.video.core.exception.CastException
import tv.tou.android.video.core.exception.OttContentProviderException
import tv.tou.android.video.core.exception.OttNoInternetException
import tv.tou.android.video.core.exception.PlaybackStatusException
import kotlin.properties.Delegates

/**
 * Constructor dependencies are ready at creation; everything else is injected afterwards through
 * the lateinit properties and must be assigned before setArguments or subscribeToServices reads
 * it.
 */
class VideoViewModel(
    private val addErrorRetryHistoryAction: AddErrorRetryHistoryAction,
    private val liveService: LiveService,
    private val showServiceKitProvider: ShowServiceKitRegistry,
    private val appPreferences: AppSettings,
    private val showAuthentication: ShowAuthentication,
    private val volumeService: VolumeController,
    val videoPlayerConsoleViewModel: VideoPlayerConsoleViewModel,
) : ViewModel() {

    /**
     * Reading any of these before the host assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var resourceService: ResourceProvider
    lateinit var playerController: PlayerController<*>
    lateinit var castDeviceStateService: CastStateObserver
    lateinit var castSessionStateService: CastSessionObserver
    lateinit var ottGoogleCastService: ChromecastController
    lateinit var toastService: ToastService
    lateinit var videoPlayerServiceProvider: VideoPlayerProvider
    lateinit var messagingService: MessagingService
    lateinit var videoClaimsUpdater: SuspendAction
    lateinit var videoEventHub: MetaEventHub
    /**
     * A second settings object: this one receives drmSecurityLevel writes, while appPreferences
     * holds the drmSecurityUserForced flag.
     */
    lateinit var preferences: AppSettings
    lateinit var connectionStatusService: NetworkMonitor
    lateinit var analyticsPageContext: AnalyticsPageContext
    lateinit var eventLoggerServiceInterface: AnalyticsListener
    lateinit var playbackStatusService: PlaybackController2
    lateinit var gemAnalyticsService: Lazy<GemAnalyticsService>
    lateinit var automaticChainingServiceProvider: AutomaticChainingSessionManager
    lateinit var automaticChainingDisconnectionService: AutomaticChainingView
    lateinit var automaticChainingViewModelProvider: AutomaticChainingViewModelProvider
    lateinit var logger: Logger

    /**
     * Assigned only in the on-demand branch of setArguments; every use below sits behind an
     * !isLive check or in the on-demand branch, so live playback never touches it.
     */
    private lateinit var automaticChainingService: AutomaticChainingService
    /**
     * Read from the bundle in setArguments; when null, subscribeToServices registers no
     * video-request listener and sets no playback event handler.
     */
    private var vodPlaybackContext: PlaybackContext? = null
    /**
     * Incremented by handleValidationError, retryWithTracking and markDrmRetry, and reset to 0 by
     * onPlayerStateChanged in settled states; isCustomRetryable stops custom retries once it
     * reaches 5.
     */
    private var retryCount = 0
    /**
     * Set by markDrmRetry on a first DRM HTTP failure and consumed by onRetryButtonClicked, which
     * drops to L3 before restarting.
     */
    private var drmRetryPending = false

    /**
     * Looked up in selectMedia by media id and may stay null; reads go through
     * checkedVideoPlayerService so a null is logged.
     */
    private var videoPlayerService: PlayerSession? = null

    /**
     * Holds a chaining view model only while the current video request enables automatic chaining;
     * null otherwise and after releaseResources.
     */
    val automaticChainingViewModel = ObservableField<AutomaticChainingViewModel>()
    /**
     * Driven by the chaining session's cancelled listener (a cancellation sets it false); decides
     * whether end of media shows or stops the player.
     */
    private var automaticChainingEnabled = true

    /**
     * Mirrors the chaining overlay's visibility; updateAutomaticChainingViewModel resets it to
     * false, and resumeAutomaticChaining acts only while it is true.
     */
    val isChainingActive = ObservableBoolean(false)

    // The TV player focuses its replay or pause control by these (set from the extras in setArguments).
    val isLivePlayback = ObservableBoolean()
    val isVodPlayback = ObservableBoolean()

    /**
     * Delegates.notNull throws IllegalStateException if read before setArguments assigns it, so
     * every method that branches on isLive depends on that call coming first.
     */
    private var isLive by Delegates.notNull<Boolean>()
    /**
     * Assigned only for live playback; vodProgramKey below is assigned only for on-demand
     * playback.
     */
    private var liveChannelKey: String by Delegates.notNull()
    private var vodProgramKey: String by Delegates.notNull()

    /**
     * Set only for on-demand playback; every reader substitutes an empty string while it is unset.
     */
    private val programKey = ObservableField<String>()
    val title = ObservableField<String>()
    /**
     * Unlike isPlaybackActive, this is false while content or an ad plays in a minimized or
     * missing player session.
     */
    val isPlayerActive = ObservableBoolean()
    /**
     * Also serves as the unique id under which videoPlayerServiceProvider stores the session, so
     * removeByUniqueId calls pass it.
     */
    val currentMediaId = ObservableField<String>()

    val isPlaybackActive = ObservableBoolean()
    /**
     * The dialog fields below are filled together by showErrorDialog and hidden again on retry,
     * restart or stop.
     */
    val isErrorVisible = ObservableBoolean()
    val errorTitle = ObservableField<String>()
    val errorMessage = ObservableField<String>()
    val isRetryButtonVisible = ObservableBoolean()
    val isOkButtonVisible = ObservableBoolean()
    val isFullscreen = ObservableBoolean()
    val serviceId = ObservableField<String>()
    val isSubtitleVisible = ObservableBoolean()
    val isToastEnabled = ObservableBoolean()
    /**
     * Replaced by requestPlaylist for both live events and on-demand video requests; bound views
     * observe it to load media.
     */
    val mediaRequest = ObservableField<MediaRequest>()
    /**
     * Stays FIT while windowed; in fullscreen it carries the last mode chosen through
     * setResizeMode.
     */
    val resizeMode = ObservableField<ResizeMode>(ResizeMode.RESIZE_MODE_FIT)
    val isPlayerHidden = ObservableBoolean(false)
    /**
     * Set by onDrmSecurityLevelRestricted to prompt the user; acceptance arrives through
     * onDrmSecurityLevelChangeAccepted.
     */
    val alertState = ObservableField<Unit>()
    val finishOnNoInternet = ObservableBoolean()
    /**
     * Null until initializeConnectionStatus runs, and while null onPlaybackStateChanged keeps
     * finishOnNoInternet false.
     */
    private var connectionStatus: ConnectionStatus? = null


    /**
     * Kept as fields so unsubscribeFromServices can pass the same lambda instances to unregister
     * that subscribeToServices registered.
     */
    private val eventListener: (SubtitleVisibilityMessage) -> Unit = { message ->
        showMessage(message)
    }

    private val messageListener: (ToastStateMessage) -> Unit = { message ->
        showToastEvent(message)
    }

    /**
     * The no-argument Handler binds to the creating thread's Looper; only the live buffering
     * timeout is posted on it.
     */
    private val mainHandler = Handler()
    /**
     * Survives leaving fullscreen so setFullscreen(true) can restore it; for example, a mode
     * chosen in fullscreen comes back after a windowed spell forced FIT.
     */
    private var lastResizeMode: ResizeMode = ResizeMode.RESIZE_MODE_FIT


    private fun showMessage(message: SubtitleVisibilityMessage) {
        isSubtitleVisible.set(message.isVisible())
    }

    private fun showToastEvent(message: ToastStateMessage) {
        isToastEnabled.set(message.isEnabled())
    }

    /**
     * Flips the current level (L1 becomes L3 and back) and restarts playback; the forced flag then
     * makes onDrmSecurityLevelRestricted return early on later dropped-frame events.
     */
    private fun acceptDrmSecurityLevelChange() {
        changeDrmSecurityLevel(toggledSecurityLevel())
        appPreferences.drmSecurityUserForced.setValue(true)
    }

    /**
     * Reached only when isCustomRetryable holds. A validation cause goes to handleValidationError;
     * any error other than the two DRM exception types is only logged; those two types fall to the
     * else branch and retry at L3.
     */
    private fun handleCustomError(e: Throwable) {
        val cause = e.cause
        when {
            cause is OttContentProviderException.ValidationMediaException -> handleValidationError(cause)
            e !is PlayerException.ExoPlayerException.RendererExoPlayerException.CryptoRendererExoPlayerException &&
                    e !is PlayerException.DrmException.HttpDataSourceDrmException ->
                logger.log(LogLevel.ERROR, LOG_TAG, "Custom Error Action Exception not handled", cause)
            else -> retryWithTracking()
        }
    }


    /**
     * Only InvalidClaimsException acts: it refreshes the claims and then restarts playback from
     * the start, because no position is passed; other API errors are ignored.
     */
    private fun handleValidationError(e: OttContentProviderException.ValidationMediaException) {
        when (e.apiError) {
            is ApiMediaException.ValidationMediaException.InvalidClaimsException -> {
                // Counted synchronously, before the suspending update, so a further error during
                // the update already sees the higher count.
                retryCount++
                viewModelScope.launch {
                    // The restart below runs only after the update returns; if the update throws,
                    // the restart does not run.
                    videoClaimsUpdater.execute()
                    sendPlaybackAnalytics(AnalyticsPlaybackContext(true, false))
                }
            }
            else -> Unit
        }
    }

    /**
     * Each call counts toward the limit of 5 in isCustomRetryable and forces L3, which restarts at
     * the current position.
     */
    private fun retryWithTracking() {
        retryCount++
        changeDrmSecurityLevel(DrmLevel.L3)
    }


    // Switches the DRM security level, restarts playback and remembers the choice.
    private fun changeDrmSecurityLevel(level: DrmLevel) {
        // Applies the level to the player first, so the restart that follows uses it.
        playerController.setDrmSecurityLevel(level.toDrmSecurityLevel())
        // sendPlaybackAnalytics hides the error, drops the player session and restarts the
        // controller here at the current position.
        sendPlaybackAnalytics(AnalyticsPlaybackContext(true, false), playerController.getCurrentPosition())
        // Persists the numeric level, which onDrmSecurityLevelChanged also writes when the player
        // reports a change.
        preferences.drmSecurityLevel.setValue(level.numericLevel)
    }

    /**
     * Wraps both cast paths in a Result: any throwable raised inside, including the explicit live
     * CastException, becomes ErrorReport. The on-demand path passes the current position so
     * casting resumes where local playback is.
     */
    private suspend fun castSelection(hasAlreadyStartedInApp: Boolean): Result<Boolean> = try {

        if (isLive) {
            val selectedSelectLiveIdMedia = liveService.mediaId
                ?: throw CastException.ImpossibleToRequestCastException("liveService.selectedLiveIdMedia is null or empty")

            ottGoogleCastService.castLive(
                selectedSelectLiveIdMedia,
                liveService.channelTitle.orEmpty(),
                liveService.liveType,
                hasAlreadyStartedInApp,
                liveService.currentFeedItem?.image?.url.orEmpty()
            )

        } else {
            val playbackPosition = playerController.getCurrentPosition()
            val programKey = this.programKey.get() ?: ""
            // getOrThrow turns a failed on-demand cast result into a throwable that the catch
            // below wraps.
            ottGoogleCastService.castVod(programKey, playbackPosition, hasAlreadyStartedInApp).getOrThrow()
        }

        Result.Success(true)

    } catch (throwable: Throwable) {
        Result.ErrorReport(throwable)
    }

    /**
     * Starts a chaining view model for mediaId only when the current video request exists and
     * enables automatic chaining; otherwise it publishes null. Either way the overlay flag is
     * cleared.
     */
    private fun updateAutomaticChainingViewModel(mediaId: String) {
        val playlist = playlistService().state.currentVideoRequest
        val viewModel = if (playlist != null && playlist.enableAutomaticChaining) {
            automaticChainingViewModelProvider.start(programKey.get() ?: "", mediaId)
        } else {
            null
        }
        automaticChainingViewModel.set(viewModel)
        isChainingActive.set(false)
    }

    private fun handleErrorSilently(e: Throwable) {
        // no-op
    }

    /**
     * Needs both a CUSTOM error action and fewer than 5 counted retries; with retryCount at 4 it
     * is still true, at 5 it is false.
     */
    private fun isCustomRetryable(exception: Throwable): Boolean {
        return exception.errorAction() == ErrorAction2.CUSTOM && retryCount < 5
    }

    /**
     * Arms the DRM retry before the dialog appears, so the retry button can lower the level.
     */
    private fun displayFatalError(e: Throwable) {
        markDrmRetry(e)

        // Launched with Dispatchers.Main, which dispatches rather than running inline, so on the
        // main thread the pause happens after showErrorDialog has set the dialog flags.
        viewModelScope.launch(Dispatchers.Main) { playerController.pause() }

        showErrorDialog(e)
    }

    /**
     * The error action picks the buttons: RETRY_BUTTON shows only retry, OK_BUTTON shows only OK,
     * and any other action shows neither. The title comes from the error's resource id and the
     * message formats its error code.
     */
    private fun showErrorDialog(e: Throwable) {
        isErrorVisible.set(true)

        val showRetryButton = e.errorAction() == ErrorAction2.RETRY_BUTTON
        isRetryButtonVisible.set(showRetryButton)

        val showOkButton = e.errorAction() == ErrorAction2.OK_BUTTON
        isOkButtonVisible.set(showOkButton)

        val errorTitle = resourceService.getString(e.getErrorMessageResId())
        this.errorTitle.set(errorTitle)

        val errorMessage = resourceService.getFormattedString(R.string.error_code, ErrorCodes.errorCode(e))
        this.errorMessage.set(errorMessage)
    }

    /**
     * True only when the cause is a ValidationMediaException whose apiError is an
     * HttpValidationMediaException with an UnauthorizedException as its httpException.
     */
    private fun isUnauthorized(exception: Throwable): Boolean {
        val cause = exception.cause
        return when {
            cause is OttContentProviderException.ValidationMediaException -> {
                val e = cause.apiError

                when {
                    e is ApiMediaException.ValidationMediaException.HttpValidationMediaException &&
                            e.httpException is HttpException.UnauthorizedException -> true
                    else -> false
                }

            }
            else -> false
        }
    }

    // Jumps back to the live edge when a live stream stays buffering.
    private fun resumeFromBuffering() {
        // Re-checks the state when the timeout fires, so a stream that has resumed playing or
        // moved off live content is left alone.
        if (playerController.player.isCurrentMediaItemLive && playerController.getState() == PlayerControllerState.BUFFERING) {
            playerController.seekToLiveEdge()
        }
    }

    /**
     * Only calls showPlayer, which releases the player session and unhides the player; it does not
     * call playerController.restart.
     */
    private fun restartPlayback() {
        showPlayer()
    }

    private fun isPlaybackFinished(controller: PlayerController<*>): Boolean =
        controller.getState() == PlayerControllerState.END_OF_MEDIA ||
            controller.getState() == PlayerControllerState.END_OF_PLAYLIST

    /**
     * Stores the flag for the next END_OF_MEDIA and resets the overlay. Only an idle or finished
     * controller is shown or stopped at once; while playing, nothing else changes now.
     */
    private fun updateAutomaticChaining(enabled: Boolean) {
        automaticChainingEnabled = enabled
        automaticChainingViewModel.get()?.reset()
        if (playerController.getState() == PlayerControllerState.IDLE || isPlaybackFinished(
                playerController
            )
        ) {
            if (enabled) showPlayer() else stopPlayer()
        }
    }

    /**
     * Only a transition to CONNECTED acts, casting the current selection; a failed cast goes
     * through handleError and a successful one shows the player again.
     */
    private fun onCastDeviceStateChanged(state: CastState) {

        if (state != CastState.CONNECTED)
            return

        viewModelScope.launch {
            when (val result = castSelection(hasAlreadyStartedInApp = true)) {
                is Result.ErrorReport -> handleError(result.throwable)
                is Result.Success -> showPlayer()
            }
        }
    }

    private fun onCastSessionStateChanged(state: SessionState) {
        // Session state changes need no handling here.
    }

    /**
     * Arms only on the first HTTP DRM failure after a reset: the increment makes retryCount 1, so
     * a second such failure before the next reset does not re-arm.
     */
    private fun markDrmRetry(e: Throwable) {
        if (e is PlayerException.DrmException.HttpDataSourceDrmException && retryCount == 0) {
            drmRetryPending = true
            retryCount++
        }
    }

    /**
     * Runs on MEDIA_PLAYABLE. selectMedia comes first so the session exists for the seek below;
     * on-demand playback then rebuilds the chaining overlay, selects the item and seeks to its
     * saved position.
     */
    private fun onItemClicked(mediaId: String) {
        selectMedia(mediaId)
        if (!isLive) {
            automaticChainingViewModelProvider.clear()
            updateAutomaticChainingViewModel(mediaId)

            // With no URL for the media the method stops here, after the chaining overlay has
            // already been rebuilt, so no item is selected and no seek happens.
            val itemUrl = playlistService().getMediaUrl(mediaId) ?: return
            playlistService().selectItem(itemUrl)

            val seekReplyInSeconds = playlistService().state.mediaPlaybackStatuses.firstOrNull { it.episodeUrl == itemUrl }?.seekInSeconds
            // An item with no saved status seeks to 0 ms, the start.
            val seekReplyInMillis = seekReplyInSeconds?.let { secondsToMillis(it.toInt()) } ?: 0L

            checkedVideoPlayerService()?.seekTo(seekReplyInMillis)
        }
    }

    /**
     * The first matching branch wins. An unauthorized cause restarts; a custom-retryable error
     * retries even when offline; any other error while offline shows the no-internet dialog
     * instead of its own; a fatal error online is broadcast and shown; anything else is only
     * logged.
     */
    private fun handleError(f: Throwable) {
        logger.logError(LOG_TAG, f)
        handleErrorSilently(f)

        when {
            isUnauthorized(f) -> {
                playerController.pause()
                restartPlayback()
            }

            isCustomRetryable(f) -> handleCustomError(f)
            !connectionStatusService.isConnected() -> displayFatalError(OttNoInternetException())
            f.isFatal() -> {
                videoEventHub.dispatch(CoordinatorEvent.OnFatalException(f))
                displayFatalError(f)
            }
        }
    }

    /**
     * Fed by the controller's state listener and by the session's ready listener in selectMedia,
     * which replays the current state.
     */
    private fun onPlayerStateChanged(state: PlayerControllerState) {
        val currentMedia = playerController.playlistService.getCurrentItem()
        val mediaId = currentMedia?.mediaInfo?.id

        if (state == PlayerControllerState.MEDIA_PLAYABLE && mediaId != null) {
            onItemClicked(mediaId)
        }

        // Every new live BUFFERING clears the pending timeout and arms a fresh 5000 ms one, so the
        // seek to the live edge happens only after 5 seconds of buffering.
        if (state == PlayerControllerState.BUFFERING && playerController.player.isCurrentMediaItemLive) {
            mainHandler.removeCallbacksAndMessages(null)
            mainHandler.postDelayed({
                onBufferingTimeout()
            }, 5000L)
        } else if (
            state == PlayerControllerState.PAUSED
            || state == PlayerControllerState.END_OF_MEDIA
            || state == PlayerControllerState.STOPPED
        ) {
            // PAUSED, END_OF_MEDIA and STOPPED cancel the pending timeout; other states leave it,
            // and resumeFromBuffering then finds no buffering.
            mainHandler.removeCallbacksAndMessages(null)
        }

        if (state == PlayerControllerState.END_OF_MEDIA) {
            // Waits while the chaining overlay is loading or visible and lets it drive the next
            // step; with no chaining view model both checks pass.
            if (automaticChainingViewModel.get()?.chainLoadingState?.get() != true &&
                automaticChainingViewModel.get()?.chainVisibility?.get() != true
            ) {
                when {
                    automaticChainingEnabled -> showPlayer()
                    else -> stopPlayer()
                }
            }
        }

        // Both whens list every state without an else, so adding a PlayerControllerState value
        // will not compile until both are updated.
        isPlayerActive.set(
            when (state) {
                PlayerControllerState.MEDIA_LIST_REQUESTED,
                PlayerControllerState.MEDIA_PLAYABLE,
                PlayerControllerState.SEEKING,
                PlayerControllerState.TOGGLING_DAI,
                PlayerControllerState.BUFFERING -> true
                PlayerControllerState.PLAYING_CONTENT,
                PlayerControllerState.PLAYING_AD -> {
                    // Content or an ad counts as active only when a session exists and is not
                    // minimized.
                    val service = checkedVideoPlayerService()
                    service != null && !service.isMinimized
                }
                PlayerControllerState.IDLE,
                PlayerControllerState.PAUSED,
                PlayerControllerState.END_OF_MEDIA,
                PlayerControllerState.END_OF_PLAYLIST,
                PlayerControllerState.STOPPED -> false
            }
        )

        isPlaybackActive.set(
            when (state) {
                PlayerControllerState.MEDIA_LIST_REQUESTED,
                PlayerControllerState.MEDIA_PLAYABLE,
                PlayerControllerState.SEEKING,
                PlayerControllerState.TOGGLING_DAI,
                PlayerControllerState.BUFFERING,
                PlayerControllerState.PLAYING_CONTENT,
                PlayerControllerState.PLAYING_AD -> true
                PlayerControllerState.IDLE,
                PlayerControllerState.PAUSED,
                PlayerControllerState.END_OF_MEDIA,
                PlayerControllerState.END_OF_PLAYLIST,
                PlayerControllerState.STOPPED -> false
            }
        )

        // The retry counter only survives transient states.
        retryCount = when (state) {
            PlayerControllerState.MEDIA_LIST_REQUESTED,
            PlayerControllerState.PLAYING_CONTENT,
            PlayerControllerState.IDLE,
            PlayerControllerState.END_OF_MEDIA,
            PlayerControllerState.END_OF_PLAYLIST,
            PlayerControllerState.STOPPED -> 0
            // PAUSED keeps the count, so the pause issued by displayFatalError leaves the DRM
            // retry count in place until a settled state resets it.
            PlayerControllerState.MEDIA_PLAYABLE,
            PlayerControllerState.SEEKING,
            PlayerControllerState.TOGGLING_DAI,
            PlayerControllerState.BUFFERING,
            PlayerControllerState.PLAYING_AD,
            PlayerControllerState.PAUSED -> retryCount
        }
    }

    private fun onBufferingTimeout() {
        resumeFromBuffering()
    }

    /**
     * Logs every status failure, but only a stream-limit breach records an action event and shows
     * the error dialog; other statuses are ignored.
     */
    private fun handlePlaybackStatus(e: PlaybackStatusException) {
        logger.logError(LOG_TAG, e)
        when (e) {
            is PlaybackStatusException.StreamsLimitExceededException -> {
                val actionEvent = ActionEvent().setTitle("Stream management message display")
                eventLoggerServiceInterface.onActionEvent(actionEvent)
                showErrorDialog(e)
            }
            else -> Unit
        }
    }

    // Asks the user before leaving a higher DRM security level.
    private fun onDrmSecurityLevelRestricted() {
        // Leaves the level alone once the user has forced a change, when the level cannot be
        // detected, or when it is already L3; otherwise it pauses and raises the alert.
        if (appPreferences.drmSecurityUserForced.getValue() == true) return
        val level = playerController.drmManager.detectSecurityLevel() ?: return
        if (level == DrmSecurityLevel.L3) return
        playerController.pause()
        alertState.set(Unit)
    }

    /**
     * Covers both player levels and persists the matching numeric value whenever the player
     * reports a change.
     */
    private fun onDrmSecurityLevelChanged(level: DrmSecurityLevel) {
        val securityLevel = when (level) {
            DrmSecurityLevel.L1 -> DrmLevel.L1
            DrmSecurityLevel.L3 -> DrmLevel.L3
        }
        preferences.drmSecurityLevel.setValue(securityLevel.numericLevel)
    }

    // Returns the opposite of the player's current DRM security level.
    private fun toggledSecurityLevel(): DrmLevel =
        when (playerController.drmManager.getSecurityLevel() ?: DrmSecurityLevel.L1) {
            DrmSecurityLevel.L1 -> DrmLevel.L3
            DrmSecurityLevel.L3 -> DrmLevel.L1
        }

    /**
     * Both accessors return the same showService of the kit acquired for the current program key
     * on every call.
     */
    private fun showService() = showServiceKit().showService

    private fun playlistService() = showServiceKit().showService

    private fun showServiceKit() = showServiceKitProvider.acquireShowServiceKit(programKey.get() ?: "")

    /**
     * A null request only shows the player; otherwise the start item's title is shown (empty if it
     * has none) and the playlist is requested.
     */
    private fun onPlaylistChanged(playlist: OttPlaylist?) {
        if (playlist == null) {
            showPlayer()
            return
        }
        setTitle(playlist.startMediaInfoInPlaylist?.title ?: "")
        requestPlaylist(playlist)
    }

    /**
     * The start index comes from indexOf, so a start item that is null or absent from the list
     * gives -1. The analytics context carries the request's active-play and auto-replay flags plus
     * the page context.
     */
    private fun requestPlaylist(playlist: OttPlaylist) {
        val startOptions = playlist.playbackContext
        val info = PlaylistInfo(
            playlist.playlist,
            playlist.playlist.indexOf(playlist.startMediaInfoInPlaylist),
            playlist.prefetchMediaInfoService,
            playlist.itemsLeftToTriggerPrefetch,
            playlist.itemsLeftToTriggerPrefetch
        )
        val request = MediaRequest(
            info,
            null,
            AnalyticsPlaybackContext(startOptions.isActivePlay, startOptions.isAutoRelay, analyticsPageContext)
        )
        mediaRequest.set(request)
    }

    /**
     * Pending DRM retries first drop to L3, which already restarts playback, and clear the flag.
     * The error hides at once, and after 1500 ms the retry is recorded and playback restarts at
     * the current position.
     */
    fun onRetryButtonClicked() {
        if (drmRetryPending) {
            changeDrmSecurityLevel(DrmLevel.L3)
            drmRetryPending = false
        }
        val playbackContext = AnalyticsPlaybackContext(true, false)
        isErrorVisible.set(false)
        viewModelScope.launch {
            // viewModelScope cancels this coroutine if the ViewModel is cleared during the delay,
            // so the recorded retry and the restart are then skipped.
            delay(1500)
            addErrorRetryHistoryAction.execute()
            sendPlaybackAnalytics(playbackContext, playerController.getCurrentPosition())
        }
    }

    override fun onCleared() {
        releaseResources()
        super.onCleared()
    }

    /**
     * Public so the screen can release before clearing. On-demand teardown also frees the chaining
     * session and releases its registry entry by program key; the controller is stopped unless
     * already idle.
     */
    fun releaseResources() {
        playbackStatusService.stop()
        videoPlayerServiceProvider.removeByUniqueId(currentMediaId.get() ?: "")
        if (!isLive) {
            automaticChainingViewModel.set(null)
            automaticChainingViewModelProvider.clear()
            automaticChainingDisconnectionService.cancel()
            automaticChainingService.release()
            automaticChainingServiceProvider.releaseSession(programKey.get() ?: "")
        }
        resumePlayerUi()
        volumeService.stop()
    }

    private fun showPlayer() {
        // Stops first, so the previous media's service is released before the player is shown.
        stopPlayer()
        isPlayerHidden.set(false)
    }

    /**
     * Does not stop the controller: it only drops the current media's session, hides the error and
     * clears the chaining provider.
     */
    fun stopPlayer() {
        videoPlayerServiceProvider.removeByUniqueId(currentMediaId.get() ?: "")
        isErrorVisible.set(false)
        automaticChainingViewModelProvider.clear()
    }

    /**
     * Despite the name, stops the controller whenever it is not IDLE.
     */
    private fun resumePlayerUi() {
        if (playerController.getState() == PlayerControllerState.IDLE)
            return
        playerController.stop(false)
    }

    /**
     * Despite the name, hides the error, drops the current player session and restarts the
     * controller from the given position, or from its default when the position is null.
     */
    private fun sendPlaybackAnalytics(playbackContext: AnalyticsPlaybackContext, currentPositionInMs: Long? = null) {
        isErrorVisible.set(false)
        videoPlayerServiceProvider.removeByUniqueId(currentMediaId.get() ?: "")
        playerController.restart(currentPositionInMs, playbackContext, null)
    }

    /**
     * The NullPointerException is only created for the log, never thrown; callers get null and
     * skip their call.
     */
    private fun checkedVideoPlayerService(): PlayerSession? {
        val service = videoPlayerService
        if (service == null) {
            logger.logError(LOG_TAG, NullPointerException("Unable to get videoPlayerService because it's null"))
        }
        return service
    }

    /**
     * Entering fullscreen restores lastResizeMode; leaving forces FIT without forgetting the
     * stored mode.
     */
    fun setFullscreen(value: Boolean) {
        isFullscreen.set(value)
        resizeMode.set(if (value) lastResizeMode else ResizeMode.RESIZE_MODE_FIT)
    }

    /**
     * Ignored while windowed, so the windowed view stays FIT and the stored mode is unchanged.
     */
    fun setResizeMode(playerResizeMode: ResizeMode) {
        if (!isFullscreen.get()) return
        this.lastResizeMode = playerResizeMode
        resizeMode.set(playerResizeMode)
    }

    fun setServiceId(serviceId: String) {
        this.serviceId.set(serviceId)
    }

    private fun setTitle(title: String) {
        this.title.set(title)
    }

    private fun setVideoPlayerService(value: PlayerSession?) {
        videoPlayerService = value
    }

    /**
     * Returns early when the same media already has a playing session. Otherwise it drops the
     * previous media's session, looks up the new one and attaches a ready listener that replays
     * the controller state into onPlayerStateChanged.
     */
    fun selectMedia(mediaId: String) {
        val currentId = currentMediaId.get()
        val service = videoPlayerService

        if (service?.playingMedia != null && currentId == mediaId) return
        if (currentId != null) videoPlayerServiceProvider.removeByUniqueId(currentId)

        currentMediaId.set(mediaId)
        setVideoPlayerService(videoPlayerServiceProvider.findByUniqueId(mediaId))
        checkedVideoPlayerService()?.setMediaId(mediaId)
        checkedVideoPlayerService()?.listeners?.addPlayerReadyListener(this.uniqueId()) {
            onPlayerStateChanged(playerController.getState())
        }
    }

    /**
     * On-demand only, since the chaining session exists only then.
     */
    fun startAutomaticChaining() {
        if (isLive) return
        automaticChainingService.updateAction()
    }

    fun onPlayNextClicked() {
        automaticChainingViewModel.get()?.startPlayerWithContext(true)
    }

    /**
     * Resumes the countdown only while the overlay is visible; without a chaining view model
     * nothing happens.
     */
    fun resumeAutomaticChaining() {
        if (isChainingActive.get()) {
            automaticChainingViewModel.get()?.resumeCountdown()
        }
    }

    fun onStartPlayback() {
        showPlayer()
    }

    fun onCloseButtonClicked() {
        showPlayer()
    }

    fun onDrmSecurityLevelChangeAccepted() {
        acceptDrmSecurityLevelChange()
    }

    /**
     * Needs setArguments first because it branches on isLive. Every registration uses
     * this.uniqueId() so unsubscribeFromServices can remove it by the same key.
     */
    fun subscribeToServices() {
        if (preferences.playerDebugConsoleActivated.isPlayerDebugConsoleActivated()) {
            videoPlayerConsoleViewModel.enableLogging()
        }

        castSessionStateService.addSessionListener(this.uniqueId(), ::onCastSessionStateChanged)
        castDeviceStateService.addStateListener(this.uniqueId(), ::onCastDeviceStateChanged)

        val playerEvents = playerController.eventsService
        playerEvents.addErrorListener(this.uniqueId()) {
            // A behind-live-window error restarts with all-null arguments and bypasses
            // handleError, so it never shows a dialog or counts a retry.
            if (it is PlayerException.ExoPlayerException.BehindLiveWindowExoPlayerException) {
                playerController.restart(null, null, null)
            } else {
                handleError(it)
            }
        }

        playerEvents.addPlayerStateListener(this.uniqueId(), ::onPlayerStateChanged)

        playerEvents.addDrmSecurityLevelListener(this.uniqueId(), ::onDrmSecurityLevelChanged)

        // Dropped frames are the only trigger for asking to lower the DRM level.
        playerEvents.addDroppedFramesListener(this.uniqueId()) {
            onDrmSecurityLevelRestricted()
        }

        playerEvents.addPlaylistItemListener(this.uniqueId()) { item: PlaylistItem? ->
            if (item != null) {
                // The cast throws ClassCastException if the item carries another media info type.
                playbackStatusService.load(item.mediaInfo as OttMediaInfo)
            }
        }

        messagingService.register(SubtitleVisibilityMessage::class, eventListener)
        messagingService.register(ToastStateMessage::class, messageListener)

        if (isLive) {
            isPlayerActive.set(true)

            liveService.observeEvents(this.uniqueId()) { requestPlaylist(it) }
            liveService.release()
            setTitle(liveService.channelTitle ?: "")

        } else {

            // Video requests reach onPlaylistChanged only when a playback context came in the
            // bundle.
            vodPlaybackContext?.let { vodPlaybackContext ->
                isPlayerActive.set(true)

                playlistService().receivedListeners.addVideoRequestListener(this.uniqueId()) { onPlaylistChanged(it) }

                playlistService().setPlaybackEventHandler(vodPlaybackContext)
            }

            playlistService().receivedListeners.addEndOfContentListener(this.uniqueId()) { restartPlayback() }

            // When a media item is already loaded at subscription time, the chaining overlay is
            // built at once rather than on the next MEDIA_PLAYABLE.
            val currentMedia = playerController.playlistService.getCurrentItem()
            currentMedia?.mediaInfo?.id?.let {
                val playlist = playlistService().state.currentVideoRequest
                if (playlist != null && playlist.enableAutomaticChaining) {
                    updateAutomaticChainingViewModel(it)
                }
            }

            // A cancellation arrives as true and disables chaining through
            // updateAutomaticChaining(false).
            automaticChainingService.getEventRegistration().registerCancelledListener(this.uniqueId()) { updateAutomaticChaining(!it) }
            automaticChainingService.getEventRegistration().registerVisibilityListener(this.uniqueId()) {
                isChainingActive.set(it)
                // ObservableBoolean.set notifies only on a changed value, so notifyChange forces
                // bound views to refresh on repeated visibility events too.
                isChainingActive.notifyChange()
            }
            playbackStatusService.checkPlaybackStatus(this.uniqueId(), ::handlePlaybackStatus)
            if (FeatureFlags.isGemAnalyticsEnabled()) {
                gemAnalyticsService.get().getOTTAnalyticsCmsForVod(playlistService().state.show?.selectedUrl, playerController)
            }
        }
    }

    /**
     * Null when no season is selected; otherwise the playlist service's title for that season.
     */
    fun getSelectedSeasonTitle(): String? {
        val season = playlistService().state.selectedSeasonNumber
        if (season != null) {
            return playlistService().getSeasonTitle(season)
        }
        return null
    }

    fun getEpisodes(seasonNo: Int): List<EpisodeItem> {
        return playlistService().getSeasonItems(seasonNo)
    }

    /**
     * An empty list when no season is selected.
     */
    fun getSelectedSeasonEpisodes(): List<EpisodeItem> {
        val season = playlistService().state.selectedSeasonNumber
        if (season != null) {
            return getEpisodes(season)
        }
        return emptyList()
    }

    /**
     * A non-blank channel key means live. On-demand mode reads the playback context and program
     * key (empty when missing), authenticates, acquires a chaining session and starts the
     * disconnection watcher. Volume control starts here and stops in releaseResources.
     */
    fun setArguments(args: Bundle) {
        val channelKey = args.getString("live_channel_key")
        isLive = !channelKey.isNullOrBlank()
        isLivePlayback.set(isLive)
        isVodPlayback.set(!isLive)
        if (isLive) {
            // The channelKey here is not blank because isLive is true, so the fallback applies
            // only if the conversion yields null.
            liveChannelKey = channelKey?.let { toLiveChannelKey(it) } ?: "CBC"
        } else {
            vodPlaybackContext = args.getParcelable("vod_playback_context")
            vodProgramKey = args.getString("vod_program_key") ?: ""
            programKey.set(vodProgramKey)
            showAuthentication.authenticate(vodProgramKey)
            automaticChainingService = automaticChainingServiceProvider.acquireSession(vodProgramKey)
            automaticChainingDisconnectionService.start(vodProgramKey)
        }
        if (FeatureFlags.isGemAnalyticsEnabled() && isLive) {
            gemAnalyticsService.get().getOTTAnalyticsCmsForLive(liveService, playerController)
        }
        volumeService.start()
    }

    /**
     * Removes the observers added in subscribeToServices under the same this.uniqueId().
     */
    fun unsubscribeFromServices() {
        if (isLive) {
            liveService.setSelectedId(this.uniqueId())
        } else {
            playlistService().receivedListeners.removeVideoRequestListener(this.uniqueId())
            playlistService().receivedListeners.removeEndOfContentListener(this.uniqueId())
            automaticChainingViewModel.get()?.release()
            automaticChainingService.getEventRegistration().unregisterCancelledListener(this.uniqueId())
            automaticChainingService.getEventRegistration().unregisterVisibilityListener(this.uniqueId())
            automaticChainingService.getEventRegistration().unregisterActionChangedListener(this.uniqueId())
            playbackStatusService.removePlaybackStatusCheck(this.uniqueId())
        }

        // Cancels any pending buffering timeout so it cannot fire after the listeners are gone.
        mainHandler.removeCallbacksAndMessages(null)

        castSessionStateService.removeSessionListener(this.uniqueId())
        castDeviceStateService.removeStateListener(this.uniqueId())
        val playerEvents = playerController.eventsService
        playerEvents.removeErrorListener(this.uniqueId())
        playerEvents.removePlayerStateListener(this.uniqueId())
        playerEvents.removeDrmSecurityLevelListener(this.uniqueId())
        playerEvents.removeDroppedFramesListener(this.uniqueId())
        playerEvents.removePlaylistItemListener(this.uniqueId())

        // Only the current session's ready listener is removed, since selectMedia removes the
        // previous media's session when it switches.
        checkedVideoPlayerService()?.listeners?.removePlayerReadyListener(this.uniqueId())

        messagingService.unregister(SubtitleVisibilityMessage::class, eventListener)
        messagingService.unregister(ToastStateMessage::class, messageListener)

        toastService.cancel()

        videoPlayerServiceProvider.removeByUniqueId(currentMediaId.get() ?: "")
    }

    /**
     * Stores a status object that only onPlaybackStateChanged reads.
     */
    fun initializeConnectionStatus(status: ConnectionStatus) {
        connectionStatus = status
    }

    /**
     * The TV screen's reader of the controller's state flow. subscribeToServices' state listener updates
     * every other flag, so this sets only finishOnNoInternet: the player stopped while the device is offline.
     */
    fun onPlaybackStateChanged(state: PlayerControllerState) {
        // STOPPED with isConnected false gives true; STOPPED with no status yet gives false
        // because null is not equal to false.
        finishOnNoInternet.set(state == PlayerControllerState.STOPPED && connectionStatus?.isConnected == false)
    }

    // A key press on the TV screen counts as activity for the chaining session's inactivity timeout (VOD only).
    fun onUserInteraction() {
        if (!isLive) automaticChainingService.resetInactivityTimer()
    }

    /**
     * Selects the URL at once; the playback event handler, with active play on and auto-replay
     * off, is set in a coroutine.
     */
    fun onItemClickedForPlayback(itemUrl: String) {
        playlistService().selectItem(itemUrl)
        val playbackContext = PlaybackContext(true, false)
        viewModelScope.launch {
            showService().setPlaybackEventHandler(playbackContext)
        }
    }

    companion object {
        /**
         * Shared by every logger call in this class.
         */
        private val LOG_TAG = DefaultLogServiceTag.create("ViewModel", VideoViewModel::class.java.simpleName)
    }
}
