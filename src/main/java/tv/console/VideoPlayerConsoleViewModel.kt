/*
 * Backs a debug console for the video player. It receives player, ad, DRM and track callbacks and,
 * depending on observable toggles, writes timestamped lines into an observable log text, newest
 * line first. It also offers debug actions: overwriting the stored tokens of the current account,
 * raising a simulated player error through the controller's events service, and copying the log to
 * the clipboard. The observable fields serve data binding, and property callbacks are handed to an
 * internal BaseObservable. Coroutines started here run on the UI dispatcher.
 */
package tv.console

import android.accounts.Account
import android.accounts.AccountManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.Log

import androidx.databinding.BaseObservable
import androidx.databinding.Observable
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import androidx.media3.exoplayer.analytics.AnalyticsListener

import app.player.events.PlayerListener
import app.error.message.ErrorCodes
import app.settings.AppSettings
import app.resources.ResourceProvider
import com.syvetro.fx.api.login.models.TokenGrantType
import com.syvetro.fx.player.analytics.models.AnalyticsPlaybackContext
import com.syvetro.fx.player.controller.models.PlayerException
import com.syvetro.fx.player.drm.models.DrmInfo
import com.syvetro.fx.player.drm.models.DrmSecurityLevel
import com.syvetro.fx.player.media.models.MediaInfo
import com.syvetro.fx.player.tracks.models.Track
import com.syvetro.fx.player.tracks.models.TrackType

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import services.PlayerController

import player.tracks.ConsoleStrings

import player.core.ErrorAction2
import player.core.OttMediaInfo
import player.core.PlayerSession
import player.core.VideoPlayerProvider

import console.ConsoleEvent

import dispatch.AvailableDispatchers

import account.UserInfo

import activity.TopActivityService

import toast.ToastService

class VideoPlayerConsoleViewModel(
    appContext: Context,
    private val playerController: PlayerController<*>,
    private val preferences: AppSettings,
    private val topActivityService: TopActivityService,
    private val videoPlayerServiceProvider: VideoPlayerProvider,
    private val userMembershipStatusService: UserInfo,
    private val dispatchers: AvailableDispatchers,
    private val toastService: ToastService,
    private val resourcesService: ResourceProvider
) : ViewModel(), Observable, PlayerListener, CoroutineScope {

    /**
     * Read only by onPlayingTrackChanged to look up track labels; while it is null, those labels
     * print as null.
     */
    private var currentPlaybackSession: PlayerSession? = null
    /**
     * Keeps the data-binding callbacks registered through add and removeOnPropertyChangedCallback;
     * delegation is needed because the class already extends ViewModel and cannot also extend
     * BaseObservable.
     */
    private val propertyChangeRegistry = BaseObservable()

    /**
     * Gates the four ad-break and ad callbacks; when false they log nothing.
     */
    val adBreakLogEnabled = ObservableBoolean()
    /**
     * Set by enableLogging and disableLogging.
     */
    val loggingEnabled = ObservableBoolean()
    /**
     * When true, onPlayerError appends the full stack trace after the error line.
     */
    val stackTraceEnabled = ObservableBoolean()
    val playerEventsEnabled = ObservableBoolean()
    /**
     * Gates every DRM callback except onDrmSessionManagerError, which logs regardless.
     */
    val drmLogEnabled = ObservableBoolean()
    /**
     * Gates onPlayingTrackChanged; when false, track changes log nothing.
     */
    val trackLogEnabled = ObservableBoolean()

    /**
     * Starts as an empty string rather than null, because appendLog drops messages while this
     * holds null.
     */
    val logText = ObservableField("")
    val playerErrorState = ObservableField<ConsoleEvent>()
    val adInfoState = ObservableField<ConsoleEvent>()
    val invalidateTokensState = ObservableField<ConsoleEvent>()
    val simulateErrorState = ObservableField<ConsoleEvent>()
    val adEventState = ObservableField<ConsoleEvent>()

    val simulateErrorOptions = ObservableArrayList<ErrorAction2>()
    val selectedSimulateError = ObservableField<ErrorAction2>()

    private val accountManager = AccountManager.get(appContext)
    /**
     * Read once at construction, with the account type formed from the package name plus the
     * suffix, so a package a.b gives a.b.account; accounts added later are not seen by
     * invalidateTokens.
     */
    private val accounts: Array<Account> =
        accountManager.getAccountsByType(appContext.packageName + ACCOUNT_TYPE_SUFFIX)

    /**
     * The getter returns the UI dispatcher on each access, so every launch in this class runs on
     * it.
     */
    override val coroutineContext: CoroutineContext get() = dispatchers.ui

    fun disableLogging() {
        loggingEnabled.set(false)
        // Also persists false to the debug-console preference, whereas enableLogging sets only the
        // in-memory flag and leaves the preference unchanged.
        preferences.playerDebugConsoleActivated.setValue(false)
    }

    fun enableLogging() {
        loggingEnabled.set(true)
    }

    // Overwrites the current account's access and refresh tokens with a fake value.
    fun invalidateTokens() {
        launch {
            val currentSessionAccountEmail = userMembershipStatusService.username()
            // Matches the current username against account names ignoring case, so Name and NAME
            // select the same account; with no match, no token is changed and no toast is shown.
            val currentSessionAccount =
                accounts.firstOrNull { it.name.equals(currentSessionAccountEmail, ignoreCase = true) }
            if (currentSessionAccount != null) {
                // Both the access and refresh entries get the same value, each stored under its
                // grant type's value as the token type.
                accountManager.setAuthToken(
                    currentSessionAccount,
                    TokenGrantType.ACCESS_TOKEN.value,
                    "fakeToken"
                )
                accountManager.setAuthToken(
                    currentSessionAccount,
                    TokenGrantType.REFRESH_TOKEN.value,
                    "fakeToken"
                )
                // The toast appears only on the matched-account path.
                toastService.show(resourcesService.getString(ConsoleStrings.tokensInvalidated))
            }
        }
    }

    fun simulateSelectedError() {
        // With no selection, nothing is raised.
        selectedSimulateError.get()?.let { simulatedError ->
            val playerException = when (simulatedError) {
                ErrorAction2.OK_BUTTON -> PlayerException.DrmException.WidevineNotSupportedException("Simulate: Widevine Not Supported Exception")
                ErrorAction2.RETRY_BUTTON -> PlayerException.ExoPlayerException.SourceExoPlayerException.UnknownSourceExoPlayerException(
                    "Simulate: Source exception", null
                )

                ErrorAction2.CUSTOM -> PlayerException.ExoPlayerException.RendererExoPlayerException.CryptoRendererExoPlayerException(
                    "Simulate: Crypto Renderer ExoPlayer Exception"
                )

                ErrorAction2.NONE -> PlayerException.DaiAdsException.DaiFatalContentException("Simulate: DAI Fatal Content Exception")
            }
            // Goes through the controller's error listeners, so nothing happens when none is added.
            playerController.eventsService.notifyErrorThrown(playerException)
        }
    }

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        propertyChangeRegistry.addOnPropertyChangedCallback(callback)
    }

    override fun onAdBreakCompleted(
        adBreakIndex: Int,
        adCount: Int,
        totalDuration: Double,
        totalContentBeforeDuration: Double
    ) {
        if (adBreakLogEnabled.get()) {
            appendLog("State : AdBreak ENDED\n")
        }
    }

    override fun onAdBreakStarted(
        adBreakIndex: Int,
        adCount: Int,
        totalDuration: Double,
        totalContentBeforeDuration: Double
    ) {
        if (adBreakLogEnabled.get()) {
            appendLog("State : AdBreak STARTED - $adCount ads to play\n")
        }
    }

    override fun onAdCompleted(
        adId: String,
        adIndex: Int,
        adPodIndex: Int,
        adDuration: Double,
        adCount: Int,
        adContentBeforeDuration: Double
    ) {
        if (adBreakLogEnabled.get()) {
            // Indexes print as received, so adIndex 2 with adCount 3 gives Ad 2/3.
            appendLog("State : Ad ENDED - Ad $adIndex/$adCount\n")
        }
    }

    override fun onAdStarted(
        adId: String,
        adIndex: Int,
        adPodIndex: Int,
        adDuration: Double,
        adCount: Int,
        adContentBeforeDuration: Double
    ) {
        if (adBreakLogEnabled.get()) {
            // adDuration is a Double, so a 15-second ad prints as 15.0s.
            appendLog("State : Ad STARTED - Ad $adIndex/$adCount - ${adDuration}s\n")
        }
    }

    override fun onDrmInfoChanged(drmInfo: DrmInfo) {
        if (drmLogEnabled.get()) {
            appendLog("Drm info REFRESHED \n")
        }
    }

    override fun onDrmKeysLoaded(eventTime: AnalyticsListener.EventTime) {
        if (drmLogEnabled.get()) {
            appendLog("Drm keys LOADED \n")
        }
    }

    override fun onDrmKeysRemoved(eventTime: AnalyticsListener.EventTime) {
        if (drmLogEnabled.get()) {
            appendLog("Drm keys REMOVED \n")
        }
    }

    override fun onDrmKeysRestored(eventTime: AnalyticsListener.EventTime) {
        if (drmLogEnabled.get()) {
            appendLog("Drm keys RESTORED \n")
        }
    }

    override fun onDrmSecurityLevelChanged(drmSecurityLevel: DrmSecurityLevel) {
        if (drmLogEnabled.get()) {
            appendLog("Drm security level : $drmSecurityLevel \n")
        }
    }

    override fun onDrmSessionAcquired(eventTime: AnalyticsListener.EventTime, state: Int) {
        if (drmLogEnabled.get()) {
            appendLog("Drm Session ACQUIRED \n")
        }
    }

    override fun onDrmSessionManagerError(eventTime: AnalyticsListener.EventTime, error: Exception) {
        // Logged regardless of drmLogEnabled and always with the stack trace, unlike
        // onPlayerError, which adds the trace only when stackTraceEnabled is true.
        appendLog("DRM Exception : ${error.message} \n${Log.getStackTraceString(error)} \n")
    }

    override fun onDrmSessionReleased(eventTime: AnalyticsListener.EventTime) {
        if (drmLogEnabled.get()) {
            appendLog("Drm Session RELEASED \n")
        }
    }

    override fun onMediaRequested(mediaInfo: MediaInfo, context: AnalyticsPlaybackContext?) {
        // Media of any other type is ignored entirely, including the security level line.
        if (mediaInfo !is OttMediaInfo) {
            return
        }
        // A null level from the DRM manager is reported as L1.
        val currentDrmSecurityLevel = playerController.drmManager.getSecurityLevel() ?: DrmSecurityLevel.L1
        // Goes through the DRM toggle, so the level line appears only when drmLogEnabled is true.
        onDrmSecurityLevelChanged(currentDrmSecurityLevel)

        // Written after the level line, so with newest-first ordering it shows above it.
        appendLog("Playing : ${mediaInfo.title} | ${mediaInfo.subTitle} \n")
    }

    override fun onPlayerError(error: PlayerException) {
        // ErrorCodes supplies the code printed after ERROR.
        var text = "Exception : ERROR ${ErrorCodes.errorCode(error)}: ${error.message} \n"
        if (stackTraceEnabled.get()) {
            text += "${Log.getStackTraceString(error)} \n"
        }
        appendLog(text)
    }

    override fun onPlayingTrackChanged(track: Track) {
        if (trackLogEnabled.get().not()) {
            return
        }
        // Only VIDEO and AUDIO tracks are logged; each line shows a label found by track id in the
        // session tracker's lists and the bitrate divided by 1000, so 2500000 shows as 2500; a
        // missing bitrate or label prints as null.
        when (track.type) {
            TrackType.VIDEO -> {
                val playingAudioTrackTitle =
                    currentPlaybackSession?.playerTracker?.getAudioTracks()?.firstOrNull { it.id == track.id }
                        ?.title
                appendLog(
                    "Track : ${track.type} $playingAudioTrackTitle - ${
                        track.bitrate?.div(1000)
                    }" + " \n"
                )
            }

            TrackType.AUDIO -> {
                val playingVideoTrackTitle =
                    currentPlaybackSession?.playerTracker?.getVideoTracks()?.firstOrNull { it.id == track.id }
                        ?.lang
                appendLog(
                    "Track : ${track.type} $playingVideoTrackTitle - ${
                        track.bitrate?.div(1000)
                    }" + " \n"
                )
            }

            else -> Unit
        }
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        propertyChangeRegistry.removeOnPropertyChangedCallback(callback)
    }

    fun copyLogsToClipboard() {
        // Returns silently when there is no top activity or the clipboard service is not a
        // ClipboardManager.
        val activity = topActivityService.topActivity ?: return
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        // Copies the whole log as displayed, newest entry first.
        val clipData = ClipData.newPlainText("Video console logs", logText.get())
        clipboard.setPrimaryClip(clipData)
    }

    // Newest entries are placed at the top of the log.
    private fun appendLog(message: String) {
        // A null log text means the message is dropped.
        val currentLogText = logText.get() ?: return
        val now = Calendar.getInstance().time
        // Day/month and 24-hour time with no year; a new formatter is built on each call.
        val formattedDate = SimpleDateFormat("dd/MM HH:mm:ss", Locale.CANADA).format(now)
        // Prepends, so the newest line comes first; each message supplies its own trailing
        // newline, which keeps the entries on separate lines.
        logText.set("$formattedDate $message$currentLogText")
    }

    companion object {
        private const val ACCOUNT_TYPE_SUFFIX = ".account"
    }
}
