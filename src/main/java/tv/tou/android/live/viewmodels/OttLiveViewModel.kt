/*
 * Backs the live screen. It fetches the current live lineup from the live service, records when
 * the fetch happened, and builds a list of feed UI items: header, featured, channel, event and
 * schedule items, plus a banner ad when allowed. It exposes that list together with the load state
 * and one-shot UI events. Each fetch goes through an action state flow whose success mapper stamps
 * the fetch time and rebuilds the items. A tier change rebuilds the items only after a successful
 * load. Screens call refreshIfNeeded to refetch when the data is stale, when a newer program has
 * started, or when nothing has loaded, and onLiveSelected to scroll to a channel and play it when
 * the tier allows.
 */
package tv.tou.android.live.viewmodels

import androidx.lifecycle.viewModelScope
import auth.AuthSession as OttAuthenticationService
import autoplay.AutoPlayOverlayViewModel
import app.ads.filter.AdsFilter as ShouldShowBannerAds
import app.feed.FeedItem
import cast.CastRouterUiDelegate
import app.feed.ProgramType
import app.feed.Tier
import app.device.PlatformDetector
import app.injection.App
import app.live.feed.parseFeedId
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import live.Live
import app.live.model.LiveItem
import app.live.LiveService
import app.feed2.CallToAction as CallToActionCallbacks
import app.feed2.LineupUIState as FeedUiItem
import liveui.UiEvent
import app.feed2.addAdItem
import app.feed2.addLiveStatusItem as addChannelItems
import app.feed2.addLiveSummaryItems as addEventItems
import app.feed2.addNetworkSelectorItem as addFeaturedItem
import app.feed2.addFooterItem as addHeaderItem
import app.feed2.addLiveScheduleItems as addScheduleItems
import app.feed.mapper.toLiveFeedItem
import ott.android.component.shared.viewmodels.OttBaseViewModel
import app.tier.StatusEvaluator as TierLimitations
import tv.tou.android.interactors.ads.models.BannerAdsType
import tv.tou.android.interactors.ads.models.Correlator
import state.ActionStateFlow
import state.UiState
import app.auth.TierSource as TierProvider
import app.video.live2.VideoContentHandler as VideoLiveContentService

/**
 * Cast UI members are delegated to the injected castRouterUiDelegate. The authentication service
 * is lazy and is resolved when init starts observing tiers.
 */
class OttLiveViewModel(
    private val liveService: LiveService,
    private val userTierService: TierProvider,
    private val castRouterUiDelegate: CastRouterUiDelegate,
    private val shouldShowBannerAds: ShouldShowBannerAds,
    private val autoPlayOverlayViewModel: AutoPlayOverlayViewModel,
    private val ottAuthenticationService: dagger.Lazy<OttAuthenticationService>,
    private val videoLiveContentService: VideoLiveContentService
) : OttBaseViewModel(),
    CastRouterUiDelegate by castRouterUiDelegate {

    companion object {
        /**
         * 600,000 ms is ten minutes; once a loaded lineup is at least that old, shouldRefresh
         * reports it as stale.
         */
        private const val OBSOLETE_LIVE_DURATION_MILLIS = 600_000L
        private const val SUBSCRIPTION_EXTRA_URI = "abonnement/extra"
    }

    /**
     * Wraps every fetch, and its state feeds the observers registered in init. Callers only get
     * the read-only views below.
     */
    private val liveState = ActionStateFlow<Live>()
    private val liveUiState = liveState.state.asStateFlow()
    private val liveStatus = liveState.events.asSharedFlow()

    private val mutableUiItems = MutableStateFlow(emptyList<FeedUiItem>())
    private val uiItems = mutableUiItems.asStateFlow()

    /**
     * The channel is created with default capacity, so send suspends until a collector takes the
     * event, and each event reaches only one collector of the flow.
     */
    private val mutableUiEvents = Channel<UiEvent>()
    private val uiEvents = mutableUiEvents.receiveAsFlow()

    /**
     * Zero means there has been no successful fetch yet, so the age check in shouldRefresh is
     * skipped.
     */
    private var lastLiveTimeMillis: Long = 0L
    private var liveStartMillis: Long = 0L

    private val correlator = Correlator()

    /**
     * These calls run before uiCallbacks below is initialized, because property initializers and
     * init blocks run in declaration order.
     */
    init {
        collectUserTierChanges()
        observeUiState(liveUiState)
        collectErrorState(liveUiState)
    }

    /**
     * By position, the callbacks are: ask to start (sign in), open the subscription page, open a
     * given URI, fire the secondary action, and play or gate a selected item through
     * handleLiveEvent.
     */
    private val uiCallbacks = CallToActionCallbacks(
        { sendUiEvent(UiEvent.Start) },
        { navigateToUri(SUBSCRIPTION_EXTRA_URI) },
        { navigateToUri(it) },
        { sendUiEvent(UiEvent.SecondaryAction) },
        { handleLiveEvent(it.toLiveFeedItem()) }
    )

    private fun sendDefaultUiEvent() = sendUiEvent(UiEvent.Default)

    /**
     * Eager sharing starts collecting in viewModelScope at once, and the resulting StateFlow is
     * discarded. The collection exists only to run updateUserTier on each tier emission, until the
     * scope is cancelled.
     */
    private fun collectUserTierChanges() {
        ottAuthenticationService
            .get()
            .observeAuthSessionTiers()
            .onEach { updateUserTier() }
            .stateIn(viewModelScope, SharingStarted.Eagerly, Tier.STANDARD)
    }

    /**
     * When a channel is given, its region lineup is fetched, and a null result falls back to the
     * current live lineup.
     */
    private fun fetchLive(channelId: Int? = null) {
        viewModelScope.launch {
            liveState.runWithEvents(
                call = {
                    if (channelId != null) {
                        liveService.fetchRegion(channelId) ?: liveService.fetchCurrentLive()
                    } else {
                        liveService.fetchCurrentLive()
                    }
                },
                mapper = { live -> onLiveReceived(live) }
            )
        }
    }

    /**
     * Matches by id among linear live items and returns that item's index in the whole list, or -1
     * if none matches. On Fire TV the index is reduced by 2, so an item at index 5 yields 3.
     */
    private fun findLiveIndex(item: LiveItem): Int = uiItems
        .value
        .filterIsInstance<FeedUiItem.LiveLinearUIState>()
        .find { it.liveLinear?.id == item.id }
        ?.let {
            if (with(PlatformDetector) { App.getApp().isFireTv() }) {
                uiItems.value.indexOf(it) - 2
            } else {
                uiItems.value.indexOf(it)
            }
        } ?: -1

    private fun now(): Long = System.currentTimeMillis()

    private fun isPlayableByTier(item: LiveItem): Boolean = TierLimitations.canPlay(item.tier, userTierService.tier)

    /**
     * Returns the same Live for the mapper without waiting. The rebuild and the Default event run
     * in a separately launched coroutine.
     */
    private fun onLiveReceived(live: Live): Live = live.apply {
        lastLiveTimeMillis = now()
        viewModelScope.launch {
            updateLiveUiStates()
            sendDefaultUiEvent()
        }
    }

    /**
     * Live events play whatever the tier. Otherwise a sign-in requirement sends Start, an upgrade
     * requirement opens the subscription page, and any other case does nothing.
     */
    private fun handleLiveEvent(item: LiveItem) {
        if (isPlayableByTier(item) || item.feedType == ProgramType.LIVE_EVENT) {
            videoLiveContentService.playLiveContent(item)
        } else when {
            TierLimitations.requiresSignIn(item.tier, userTierService.tier) -> sendUiEvent(UiEvent.Start)
            TierLimitations.isUpgradeRequired(item.tier, userTierService.tier) -> navigateToUri(SUBSCRIPTION_EXTRA_URI)
            else -> Unit
        }
    }

    /**
     * Launched because send suspends until a collector receives the event.
     */
    private fun sendUiEvent(event: UiEvent) = viewModelScope.launch { mutableUiEvents.send(event) }

    // Refresh when the data is stale, a program has started since the last update, or nothing is loaded
    private fun shouldRefresh(): Boolean = when {
        // For example, with a fetch at time T, a call at T + 600,000 returns true.
        now() - lastLiveTimeMillis >= OBSOLETE_LIVE_DURATION_MILLIS && lastLiveTimeMillis != 0L -> true
        // Set from the current feed item's start time. Once a start time later than the last
        // fetch has passed, the list no longer shows what is on now. Zero means there is no start time.
        now() - liveStartMillis > 0 && liveStartMillis > lastLiveTimeMillis -> true
        else -> liveState.state.value !is UiState.Success
    }

    /**
     * Items are appended in a fixed order. The ad filter is handed a single placeholder ad item,
     * and a non-empty result means banner ads are allowed. liveStartMillis is updated after the
     * list is published, and falls to 0 when there is no current item or start time.
     */
    private suspend fun updateLiveUiStates() {
        val items = mutableListOf<FeedUiItem>()
        items.addHeaderItem()
        items.addFeaturedItem(liveService) { sendUiEvent(UiEvent.FeaturedAction) }
        items.addChannelItems(liveService, userTierService.tier, uiCallbacks)
        items.addEventItems(liveService, userTierService.tier, uiCallbacks)
        items.addScheduleItems(liveService, userTierService.tier, uiCallbacks)

        if (shouldShowBannerAds.filter(listOf(FeedItem.AdItem(0))).isNotEmpty()) {
            val adResponse = getAdParams(
                BannerAdsType.LIVE,
                correlator = correlator
            )
            items.addAdItem(adResponse)
        }

        mutableUiItems.value = items
        liveStartMillis = liveService
            .currentFeedItem
            ?.startAt
            ?.toEpochMilli()
            ?: 0L
    }

    /**
     * Rebuilds only after a successful load, so a tier change before the first fetch builds
     * nothing.
     */
    private fun updateUserTier() {
        (liveUiState.value as? UiState.Success)?.let {
            viewModelScope.launch { updateLiveUiStates() }
        }
    }

    fun refreshIfNeeded() {
        if (shouldRefresh()) {
            fetchLive()
        }
    }

    /**
     * Clears the inherited loading flag, then fetches the given channel's region without checking
     * shouldRefresh.
     */
    fun refreshLive(channelId: Int) {
        isLoading = false
        fetchLive(channelId)
    }

    /**
     * Skips shouldRefresh and the region lookup, and asks the service to refresh, with the same
     * success handling as fetchLive.
     */
    fun forceRefresh() {
        viewModelScope.launch {
            liveState.runWithEvents(
                call = { liveService.refresh() },
                mapper = { live -> onLiveReceived(live) }
            )
        }
    }

    fun getLiveChannels(): List<LiveItem> = liveService.feedItems

    fun getLiveUiState(): StateFlow<UiState<Live>> = liveUiState

    fun getUiEventFlow(): Flow<UiEvent> = uiEvents

    fun getUiItems(): StateFlow<List<FeedUiItem>> = uiItems

    /**
     * A missing current item or URL becomes an empty string before it is parsed.
     */
    fun getCurrentLiveId(): Int? = liveService
        .currentFeedItem
        ?.url
        .orEmpty()
        .let(::parseFeedId)

    /**
     * Unknown ids return immediately. Id 0 skips the scroll to the top. An item the service
     * contains but the UI list lacks returns before any playback or overlay. Playback needs both
     * loaded items and a permitted tier, while the overlay is shown with the playability result
     * whenever this method reaches its end.
     */
    fun onLiveSelected(itemsLoaded: Boolean, itemId: Int) {
        val feedItem = liveService.getFeedById(itemId) ?: return

        if (itemId != 0) {
            sendUiEvent(UiEvent.ScrollToTop)
        }

        if (liveService.containsItem(feedItem)) {
            val position = findLiveIndex(feedItem)
            if (position == -1) {
                return
            }
            sendUiEvent(UiEvent.ScrollTo(position))
        }

        val isPlayable = isPlayableByTier(feedItem)

        if (itemsLoaded && isPlayable) {
            videoLiveContentService.playLiveContent(feedItem)
        }

        autoPlayOverlayViewModel.show(isPlayable)
    }
}
