/*
 * Drives the autochain overlay around playback and exposes its state as data-binding observables.
 * After start, session actions choose between showing the next show with a countdown, publishing
 * recommendations, or stopping the chain. The countdown clock's ticks update searchText, and its
 * Reset event starts the next media, either as a show service kit event or through the player
 * controller. Autoplay changes pause or resume the clock, and a player start asks the session to
 * update its action. start must run before anything that reads the lateinit services, and release
 * undoes each registration start made.
 */
package app.veldatec

import android.os.Handler
import android.os.Looper

import androidx.databinding.BaseObservable
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel

import veldatec.AutomaticChainingAction
import veldatec.AutomaticChainingItem
import veldatec.AutomaticChainingSession as AutomaticChainingService
import veldatec.AutomaticChainingSessionManager
import veldatec.AutomaticChainingView
import veldatec.state.PlayerState

import analytics5.MediaTracker

import app.feed.CardItem

import autoplay.chaining.AutoplayDisabler
import autoplay.chaining.AutoplayEnabler
import autoplay.chaining.AutoplayStatusReader
import app.autoplay.AutoplayEventRegistration

import com.syvetro.fx.player.analytics.models.AnalyticsPageContext
import com.syvetro.fx.player.analytics.models.AnalyticsPlaybackContext

import history.AddAutochainHistoryAction

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import playback.listeners.ShowServiceKit
import playback.listeners.ShowServiceKitRegistry

import services.PlayerController

import show.ShowLineupItem

import player.core.PlaybackEvent as ClockEvent
import player.core.CountdownClock
import player.core.PlayerEvent2
import player.core.PlayerSession
import player.core.VideoPlayerProvider

import viewutils.uniqueId

class AutomaticChainingViewModel(
    private val playerController: PlayerController<*>,
    private val automaticChainingServiceProvider: AutomaticChainingSessionManager,
    private val isAutomaticChainingAutoplayInteractor: AutoplayStatusReader,
    private val activateAutomaticChainingAutoplayInteractor: AutoplayEnabler,
    private val deactivateAutomaticChainingAutoplayInteractor: AutoplayDisabler,
    private val automaticChainingAutoplayEventRegistration: AutoplayEventRegistration,
    private val videoPlayerServiceProvider: VideoPlayerProvider,
    private val automaticChainingDisconnectionService: AutomaticChainingView,
    private val mediaTracker: MediaTracker,
    private val addAutochainHistoryAction: AddAutochainHistoryAction,
    private val analyticsPageContext: AnalyticsPageContext,
    private val showServiceKitProvider: ShowServiceKitRegistry,
    private val countdownClock: CountdownClock,
    private val countdownClockDispatcher: CoroutineDispatcher
) : ViewModel(), Observable {

    /**
     * Set only in start; reading them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var automaticChainingService: AutomaticChainingService
    private lateinit var videoPlayerService: PlayerSession
    private lateinit var showServiceKit:ShowServiceKit

    private var programKey: String? = null
    /**
     * Snapshot of the autoplay setting taken in start. onAutoplayChanged never updates it, so
     * later toggles move the clock only if autoplay was on at start.
     */
    private var autoplayEnabled = false
    /**
     * Scope the countdown flow is collected in; cancelling it stops collection.
     */
    private var countdownJob: CoroutineScope? = null

    /**
     * Observable callbacks are delegated here because the class already extends ViewModel and
     * cannot also extend BaseObservable.
     */
    private val propertyChangeRegistry = BaseObservable()


    /**
     * The count is floor-divided by 1000, e.g. 9500 shows "9" and 999 shows "0". A Reset starts
     * the next media as if there had been no user interaction.
     */
    private fun handleCountdownEvent(event: ClockEvent) {
        when (event) {
            is ClockEvent.Tick -> searchText.set(event.count.floorDiv(1000L).toString())
            ClockEvent.Reset -> dismissAutochain()
        }
    }

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        propertyChangeRegistry.addOnPropertyChangedCallback(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        propertyChangeRegistry.removeOnPropertyChangedCallback(callback)
    }

    /**
     * Hides the overlay and tells the session, but leaves the clock alone; callers cancel it first
     * through cancelCountdownJob.
     */
    private fun stopCountdown() {
        chainVisibility.set(false)
        automaticChainingService.notifyHidden()
        chainLoadingState.set(false)
    }

    private fun sendShowServiceKitEvent(analyticsPlaybackContext: AnalyticsPlaybackContext) {
        showServiceKit.showService.receivedListeners
            .handleEvent(PlayerEvent2.PlayNextMedia(analyticsPlaybackContext))
    }

    /**
     * Blocked actions are dropped before analytics. Every other action, None included, reports
     * play to mediaTracker after it is handled.
     */
    private fun handleAutochainState(action: AutomaticChainingAction) {
        if (action.blocked) return
        when (action) {
            is AutomaticChainingAction.None -> onStartAutochain()
            is AutomaticChainingAction.Next -> {
                showAutochainContent(action.showLineupItem)
            }
            is AutomaticChainingAction.Recommendation -> {
                updateChainItems(action.lineupItems)
            }
            is AutomaticChainingAction.Exit -> handleChainError(action.showLineupItem)
        }
        notifyAnalytics()
    }

    /**
     * Runs when the tracked player reports a start. Action changes come back through the listener
     * registered in start.
     */
    private fun playNextItem() {
        automaticChainingService.updateAction()
    }

    private fun dismissAutochain() {
        startPlayerWithContext(false)
    }

    /**
     * On success the seek to 0 is posted to the main looper, so it runs on the main thread after
     * the callback returns.
     */
    private fun startPlayback(analyticsPlaybackContext: AnalyticsPlaybackContext) {
        playerController.next(analyticsPlaybackContext) { success ->
            if (success) {
                Handler(Looper.getMainLooper()).post {
                    playerController.seekTo(0L)
                }
            }
        }
    }

    /**
     * Stops both the clock and the collecting scope and drops the scope; with no job running it
     * only cancels the clock.
     */
    private fun cancelCountdownJob() {
        countdownClock.cancel()
        countdownJob?.cancel()
        countdownJob = null
    }

    /**
     * Gates the countdown, autoplayVisibility and resumeCountdown; both session checks must pass.
     */
    private fun isAutochainAvailable(): Boolean = automaticChainingService.canAutoChain() && automaticChainingService.isWithinInactivityTimeout()

    /**
     * With autoplay enabled, being within the inactivity timeout gives SHOW_BUTTONS and otherwise
     * SHOW_AUTOCHAIN_UNAVAILABLE, since the second branch is reached only after the timeout check
     * failed. With autoplay off the result is SHOW_AUTOPLAY_BUTTON.
     */
    private fun updateAutochainState() {
        chainItemsVisibility.set(
            when {
                isAutomaticChainingAutoplayInteractor.isEnabled() && automaticChainingService.isWithinInactivityTimeout() -> PlayerState.SHOW_BUTTONS
                isAutomaticChainingAutoplayInteractor.isEnabled() -> if (automaticChainingService.isWithinInactivityTimeout()) PlayerState.SHOW_AUTOPLAY_BUTTON else PlayerState.SHOW_AUTOCHAIN_UNAVAILABLE
                else -> PlayerState.SHOW_AUTOPLAY_BUTTON
            }
        )
        autoplayVisibility.set(isAutochainAvailable())
        automaticChainingService.notifyVisible()
        chainLoadingState.set(true)
    }

    /**
     * Does nothing for a null item. The countdown runs only when chaining is available, and the
     * previous scope is cancelled first so an older collector stops before the new one starts.
     */
    private fun showAutochainContent(showLineupItem: ShowLineupItem?) = showLineupItem?.run {
        updateMetadata(this)
        updateAutochainState()
        if (isAutochainAvailable()) {
            countdownJob?.cancel()
            // A new scope is created for each shown item and kept in countdownJob, so
            // cancelCountdownJob can end its collection.
            with(CoroutineScope(countdownClockDispatcher)) {
                countdownClock.start(10000, 1000).onEach(::handleCountdownEvent).launchIn(this)
                countdownJob = this
            }
        }
    }

    /**
     * itemId fills both title and image description, and the show service decides the watched flag
     * per asset URL; the list is then published and the chain shown.
     */
    private fun updateChainItems(lineupItems: List<CardItem>) {
        lineupItems.map { item ->
            AutomaticChainingItem(
                title = item.itemId,
                mediaKey = item.id,
                imageDescription = item.itemId,
                imageUrl = item.cardImage?.url,
                isPremium = item.tier.isPremium,
                isWatched = showServiceKit.showService.isWatched(item.assetUrl)
            )
        }.let {
            chainItems.set(it)
            automaticChainingService.notifyVisible()
            chainVisibility.set(true)
        }
    }

    private fun updateMetadata(showLineupItem: ShowLineupItem) {
        // programTitle holds the image card's URL, or null when there is no image card.
        programTitle.set(showLineupItem.imageCard?.url)
        mediaTitle.set(showLineupItem.callToActionTitle)
    }

    /**
     * serviceKitVisibility always follows the new value, but the clock is paused or resumed only
     * when autoplay was on at start.
     */
    private fun onAutoplayChanged(autoplay: Boolean){
        serviceKitVisibility.set(autoplay)
        if (autoplayEnabled) {
            if (autoplay) countdownClock.resume()
            else countdownClock.pause()
        }
    }

    /**
     * The clock and overlay are torn down only if something is shown or loading, but the session
     * is told of the cancel every time.
     */
    private fun stopAutochain(isCanceled: Boolean) {
        if (chainVisibility.get() || chainLoadingState.get()) {
            cancelCountdownJob()
            stopCountdown()
        }
        automaticChainingService.notifyCancelled(isCanceled)
    }

    fun onStartAutochain() {
        stopAutochain(true)
    }

    private fun notifyAnalytics() = mediaTracker.onPlay()

    /**
     * For a non-null item the disconnection service plays next before the chain is stopped; a null
     * item only stops it.
     */
    private fun handleChainError(showLineupItem: ShowLineupItem?) {
        showLineupItem?.run {
            automaticChainingDisconnectionService.playNext()
        }
        stopAutochain(true)
    }

    val autoplayVisibility: ObservableBoolean = ObservableBoolean(false)
    val chainItemsVisibility: ObservableInt = ObservableInt()
    val programTitle: ObservableField<String?> = ObservableField()
    val mediaTitle: ObservableField<String?> = ObservableField()
    val chainItems: ObservableField<List<AutomaticChainingItem>> = ObservableField()

    /**
     * Registers the action, autoplay and player-started listeners under this view model's
     * uniqueId, which release uses to remove them.
     */
    fun start(programKey: String, mediaId: String) {
        this.programKey = programKey
        automaticChainingService = automaticChainingServiceProvider.acquireSession(programKey)
        automaticChainingService.initialize(programKey)
        automaticChainingService.getEventRegistration()
            .registerActionChangedListener(this@AutomaticChainingViewModel.uniqueId(), ::handleAutochainState)
        automaticChainingAutoplayEventRegistration.register(
            autoplayEventKey = this@AutomaticChainingViewModel.uniqueId(),
            autoplayEventListener = ::onAutoplayChanged
        )
        videoPlayerService = videoPlayerServiceProvider.findByUniqueId(mediaId)
        videoPlayerService.listeners.addStartedListener(this@AutomaticChainingViewModel.uniqueId(), ::playNextItem)
        showServiceKit = showServiceKitProvider.acquireShowServiceKit(programKey)
        autoplayEnabled = isAutomaticChainingAutoplayInteractor.isEnabled()
        serviceKitVisibility.set(autoplayEnabled)
    }

    val searchText: ObservableField<String> = ObservableField("")
    val serviceKitVisibility: ObservableBoolean = ObservableBoolean(false)
    val chainLoadingState: ObservableBoolean = ObservableBoolean()
    val chainVisibility: ObservableBoolean = ObservableBoolean()

    fun setAutoplay(isEnabled: Boolean){
        if (isEnabled) activateAutomaticChainingAutoplayInteractor.enable()
        else deactivateAutomaticChainingAutoplayInteractor.disable()
    }

    fun onCountdownCancel() {
        cancelCountdownJob()
    }

    fun pauseCountdown(){
        countdownClock.pause()
    }

    fun resumeCountdown(){
        // Resume is refused when chaining is unavailable, while pauseCountdown always pauses.
        if(isAutochainAvailable()) {
            countdownClock.resume()
        }
    }

    /**
     * Stops the countdown and overlay first. Then it either sends PlayNextMedia to the show
     * service listeners when the disconnection service is enabled, or records autochain history
     * and advances the player itself. Either way the context marks autoplay as true.
     */
    fun startPlayerWithContext(
        hasUserInteraction: Boolean
    ){
        cancelCountdownJob()
        stopCountdown()
        val playbackContext =
            AnalyticsPlaybackContext(hasUserInteraction,
                isAutoplay = true,
                pageContext = analyticsPageContext)
        if (automaticChainingDisconnectionService.isEnabled) {
            sendShowServiceKitEvent(playbackContext)
        } else {
            addAutochainHistoryAction.execute()
            startPlayback(playbackContext)
        }
    }

    /**
     * Requires start to have run, since it reads the lateinit services.
     */
    fun release(){
        cancelCountdownJob()
        automaticChainingService.getEventRegistration().unregisterActionChangedListener(this@AutomaticChainingViewModel.uniqueId())
        automaticChainingAutoplayEventRegistration.unregister(this@AutomaticChainingViewModel.uniqueId())
        automaticChainingServiceProvider.releaseSession(programKey.orEmpty())
        videoPlayerService.listeners.removeStartedListener(this@AutomaticChainingViewModel.uniqueId())
    }

    /**
     * Cancelling the collecting scope before countdownClock.reset means any Reset event the clock
     * emits is no longer collected, so it cannot start playback. chainVisibility and the session
     * are left untouched.
     */
    fun reset() {
        cancelCountdownJob()
        countdownClock.reset()
        searchText.set("")
        autoplayVisibility.set(false)
        chainLoadingState.set(false)
    }
}
