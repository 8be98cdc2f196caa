/*
 * Drives a live-event screen. getLiveEvent fetches an event through liveEventStore, and the mapper
 * records the refresh time and rebuilds screen state from liveService.status. If that status is
 * null the rebuild shows the upsell; otherwise it computes the relative air day, builds the lineup
 * items with their click callbacks and may start playback. A Today air day, or a Tomorrow one with
 * a known start, schedules another rebuild a second later. Auth tier changes trigger a rebuild
 * once an event has loaded, and navigation and stream events reach the UI through a channel.
 */
package tv.tou.android.live.viewmodels

import androidx.lifecycle.viewModelScope
import auth.AuthSession
import app.device.PlatformDetector
import dagger.Lazy
import app.tier.StatusEvaluator
import java.time.Instant
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.feed2.BroadcastState
import app.feed2.CallToAction
import app.feed2.buildLiveEventStates
import app.feed2.LiveEventUIState
import state.LiveEventUIEvent as UiEvent
import app.live.LiveService
import live.LiveEvent
import ott.android.component.shared.views.lineup.LineupNavigator
import ott.android.component.shared.viewmodels.OttBaseViewModel
import state.ActionStateFlow
import state.UiState
import app.auth.TierSource
import app.feed.Tier
import app.timeformat.relativeDay
import app.video.live2.VideoContentHandler

class OttLiveEventViewModel(
    private val liveService: LiveService,
    val userTierService: TierSource,
    private val ottAuthenticationService: Lazy<AuthSession>,
    private val videoLiveContentService: VideoContentHandler,
    val lineupNavigator: LineupNavigator
) : OttBaseViewModel() {


    /**
     * Wall-clock milliseconds of the last fetch mapping, compared against now() in shouldRefresh.
     */
    private var lastRefreshTime = 0L
    private val liveEventStore = ActionStateFlow<LiveEvent>()
    val liveEventState: StateFlow<UiState<LiveEvent>> = liveEventStore.state.asStateFlow()

    private val contentStatus = liveEventStore.events.asSharedFlow()

    private val mutableLineupItems = MutableStateFlow<List<LiveEventUIState>>(emptyList())

    val lineupItems = mutableLineupItems.asStateFlow()


    /**
     * Holds UnknownDay at the epoch until the first rebuild replaces it with the event's relative
     * day.
     */
    private val mutableAirDate =
        MutableStateFlow<BroadcastState>(BroadcastState.UnknownDay(Instant.EPOCH))

    private val airDate = mutableAirDate.asStateFlow()


    /**
     * A rendezvous channel: each send waits for a collector, and each event reaches only one
     * collector of uiEvents.
     */
    private val uiEventChannel = Channel<UiEvent>()

    val uiEvents = uiEventChannel.receiveAsFlow()


    private val mutableUpsellVisible = MutableStateFlow(false)

    val upsellVisible = mutableUpsellVisible.asStateFlow()


    init {
        collectUserTierChange()
        collectErrorState(liveEventState)
    }

    /**
     * Primary click rebuilds from the service status, and premium opens the subscription path.
     * Open-url emits LoadStream with the given url, and close emits NavigateBack.
     */
    private val lineupCallbacks = CallToAction(
        onPrimaryClick = { loadLiveEvent() },
        onGoPremium = { navigateToUri("abonnement/extra") },
        onOpenUrl = { url: String -> sendLiveEventUIEvents(UiEvent.LoadStream(url)) },
        onClose = {
            sendLiveEventUIEvents(
                UiEvent.NavigateBack
            )
        }
    )

    /**
     * Passed as the lineup's play action. It plays the item of whatever event liveService.status
     * holds at click time, and does nothing when that is null.
     */
    private val onRefreshAction: () -> Unit = {
        val liveEvent = liveService.status
        if (liveEvent != null) {
            videoLiveContentService.playLineupItem(liveEvent.item)
        }
    }

    private fun collectUserTierChange() {
        // With Eagerly, stateIn keeps collecting in viewModelScope for the ViewModel's lifetime.
        // The returned StateFlow is not kept; the collection exists only for its onEach side
        // effect.
        ottAuthenticationService.get().observeAuthSessionTiers().onEach {
            reloadWhenLoaded()
        }.stateIn(viewModelScope, SharingStarted.Eagerly, Tier.STANDARD)
    }


    private fun checkAirDate() {
        viewModelScope.launch {
            // The reload calls updateAirDate again, so a Today state keeps rescheduling itself
            // about every second until relativeDay returns another state.
            delay(1000)
            loadLiveEvent()
        }
    }

    private fun trackEligibleView(liveEvent: LiveEvent) {
        // Plays only for a past-day event on Android TV when the user's tier is entitled to the
        // event's tier.
        if (airDate.value !is BroadcastState.PastDay) return
        if (!PlatformDetector.isAndroidTv()) return
        if (!StatusEvaluator.isEntitled(
                liveEvent.item.tier,
                userTierService.tier
            )
        ) return

        videoLiveContentService.playLineupItem(liveEvent.item)
    }


    private fun hideUpsell() {
        mutableUpsellVisible.value = false
    }

    private fun loadLiveEvent() {
        val liveEvent = liveService.status
        if (liveEvent != null) handleLiveEvent(liveEvent) else showUpsell()
    }


    private fun now() = System.currentTimeMillis()

    private fun handleLiveEvent(liveEvent: LiveEvent) {
        updateAirDate(liveEvent.item.startAt)
        updateLineup(liveEvent)
        trackEligibleView(liveEvent)
    }


    private fun refreshAndReturn(liveEvent: LiveEvent): LiveEvent {
        // shouldRefresh measures its 30 seconds from this fetch; 0 means nothing has loaded yet.
        lastRefreshTime = now()
        loadLiveEvent()
        return liveEvent
    }


    /**
     * Launching keeps callers from suspending while send waits for the UI to collect.
     */
    private fun sendLiveEventUIEvents(event: UiEvent) = viewModelScope.launch {
        uiEventChannel.send(event)
    }

    private fun showUpsell() {
        mutableUpsellVisible.value = true
    }

    private fun updateAirDate(instant: Instant?) {
        val state = relativeDay(instant)
        mutableAirDate.value = state
        // Airing states that can still change are re-checked shortly after
        when (state) {
            is BroadcastState.Today -> checkAirDate()
            is BroadcastState.Tomorrow -> if (state.isStartKnown) checkAirDate()
            else -> Unit
        }
    }

    private fun updateLineup(liveEvent: LiveEvent) {
        // Recomputes the same relative day as updateAirDate, so airDate.value below matches this
        // event's start.
        mutableAirDate.value = relativeDay(liveEvent.item.startAt)
        val states = mutableListOf<LiveEventUIState>()
        states.buildLiveEventStates(
            liveEvent = liveEvent,
            userTier = userTierService.tier,
            cta = lineupCallbacks,
            playEventCta = onRefreshAction,
            liveEventBroadcastState = airDate.value,
            resources = resourceService
        )
        mutableLineupItems.value = states
    }

    private fun reloadWhenLoaded() {
        // Before the first successful fetch there is nothing to rebuild; getLiveEvent's mapper
        // does the first load.
        if (liveEventState.value is UiState.Success) {
            loadLiveEvent()
        }
    }

    // Refresh when nothing is loaded yet or the last fetch is at least 30 seconds old
    fun shouldRefresh(): Boolean {
        val elapsed = now() - lastRefreshTime
        // Example: with lastRefreshTime 100_000 and now 125_000, elapsed is 25_000, so a loaded
        // state returns false. At 130_000 it returns true.
        return liveEventStore.state.value !is UiState.Success || lastRefreshTime == 0L || elapsed >= 30_000
    }


    fun getLiveEvent(id: Int) {
        // Cleared before fetching so that an upsell from an earlier null status does not stay
        // visible. A null status after this fetch shows it again.
        hideUpsell()
        viewModelScope.launch {
            liveEventStore.runWithEvents(
                call = { liveService.fetchEvent(id) },
                mapper = ::refreshAndReturn
            )
        }
    }


    fun openUrl(url: String) {
        uriNavigationUseCase.navigateToWebPage(url)
    }


    companion object
}
