/*
 * Loads the user's favourites through a content loader, turns the page into a UI state holding
 * both lineup items and lineup cards, and keeps that state in currentState and the isEmptyLiveData
 * flag through updateState. Loading is triggered by tier changes from the auth session, by
 * explicit refreshes and by refreshIfStale, which uses lastFetchTime and a 30-second window. A
 * removal first calls the favourites repository and then drops the matching entry locally by URL,
 * refetching if the call fails. One-off actions from the favourite buttons reach the UI through a
 * channel exposed as uiEventFlow.
 */
package tv.tou.android.myfavorites.viewmodels

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.viewModelScope
import app.auth.TierSource
import app.device.CurrentDeviceConfig
import app.device.isSamePath
import app.device.normalizePath
import dagger.Lazy
import app.favorites.service.FavoriteEventRegistry
import app.favorites.data.FavoriteRepository
import app.favorites.ui.FavoritesAction
import app.favorites.ui.OttMyFavoritesUIState as MyFavoritesUiState
import app.favorites.ui.toLineupCards
import app.favorites.ui.toLineupItems
import app.feed.Tier
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.util2.nullIfEmpty
import favorites.FavoritesPage
import app.coroutine.ContentLoader
import ott.android.component.shared.viewmodels.OttBaseViewModel
import ott.android.component.shared.views.lineup.LineupNavigator
import auth.AuthSession
import state.ActionStateFlow
import state.UiState
import viewutils.uniqueId

class OttMyFavoritesViewModel(
    private val myFavoritesRepository: ContentLoader,
    private val favoritesRepository: FavoriteRepository,
    private val userTierService: TierSource,
    private val ottAuthenticationService: Lazy<AuthSession>,
    private val favoriteEventRegistration: FavoriteEventRegistry,
    val lineupNavigator: LineupNavigator
) : OttBaseViewModel() {
    /**
     * Lateinit, so it must be assigned before the first successful load, because
     * createFavoriteState reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var deviceConfig: CurrentDeviceConfig
    /**
     * Epoch milliseconds of the last successful mapping; 0 means never fetched or invalidated by a
     * favourite event.
     */
    var lastFetchTime: Long = 0

    private val fetchState = ActionStateFlow<MyFavoritesUiState>()
    private val removeFavoriteState = ActionStateFlow<Boolean>()

    /**
     * Only the fetch state is exposed; removal progress stays internal in removeFavoriteState.
     */
    val uiState: StateFlow<UiState<MyFavoritesUiState>> = fetchState.state.asStateFlow()

    /**
     * A default Channel has no buffer, so send suspends until a collector receives; receiveAsFlow
     * hands each event to a single collector.
     */
    private val uiEventChannel = Channel<FavoritesAction>()
    val uiEventFlow = uiEventChannel.receiveAsFlow()
    /**
     * Mirrors the latest state set by loading, removing or clearing, and is the list that removals
     * index into.
     */
    var currentState = MyFavoritesUiState()
        private set
    val isEmptyLiveData = ObservableBoolean()

    /**
     * Tier collection starts here and runs eagerly, so a load or clear can happen as soon as the
     * view model is built.
     */
    init {
        collectUserTierChange()
        favoriteEventRegistration.register(this.uniqueId()) {
            // Forces the next refreshIfStale() to refetch.
            lastFetchTime = 0
        }
    }

    override fun onCleared() {
        super.onCleared()
        favoriteEventRegistration.unregister(this.uniqueId())
    }

    fun refresh() {
        fetchMyFavorites()
    }

    fun refreshFavorites() {
        refresh()
    }

    /**
     * Loads only when shouldRefetch allows it, avoiding repeated network calls on quick returns to
     * the screen.
     */
    fun refreshIfStale() {
        if (shouldRefetch()) {
            fetchMyFavorites()
        }
    }

    fun handleItemClick(itemUrl: String) {
        navigateToUri(itemUrl)
    }

    fun removeMyFavorite(programUrl: String) {
        viewModelScope.launch {
            async {
                removeFavoriteState.runWithEvents(
                    call = { favoritesRepository.removeFavorite(programUrl) },
                    mapper = { removeFavoriteByUrl(programUrl); true }
                )
                // A failed removal leaves the favourite in place: the list is fetched again and shows it.
                if (removeFavoriteState.state.value is UiState.Failure) refresh()
            }
        }
    }

    /**
     * stateIn with SharingStarted.Eagerly collects at once in viewModelScope until it is
     * cancelled; the returned StateFlow is not kept. Tier.STANDARD is only the initial value of
     * that StateFlow and does not run onEach; each emitted tier loads favourites when logged in
     * and clears them otherwise.
     */
    private fun collectUserTierChange() {
        ottAuthenticationService.get()
            .observeAuthSessionTiers()
            .onEach {
                if (ottAuthenticationService.get().isLoggedIn()) {
                    fetchMyFavorites()
                } else {
                    clearFavorites()
                }
            }
            .stateIn(viewModelScope, SharingStarted.Eagerly, Tier.STANDARD)
    }

    private fun fetchMyFavorites() {
        viewModelScope.launch {
            fetchState.runWithEvents(
                call = { myFavoritesRepository.load() },
                mapper = { createFavoriteState(myFavorites = it) }
            )
        }
    }

    /**
     * Items without a URL are compared as an empty string; an empty list or no match gives -1.
     */
    private fun indexOfProgram(programUrl: String): Int {
        return currentState.lineupItemUiStates.nullIfEmpty()?.indexOfFirst {
            val itemUrl = it.itemUrl ?: ""
            isSamePath(
                firstUrl = itemUrl,
                secondUrl = programUrl
            )
        } ?: -1
    }

    private fun getCurrentTime(): Long {
        return System.currentTimeMillis()
    }

    /**
     * Wraps the arguments in a RemoveMyFavoriteAtIndex action and queues it for the UI.
     */
    private fun sendAddFavorite(
        programUrl: String,
        title: String,
        index: Int
    ) {
        sendUiEvent(
            FavoritesAction.RemoveMyFavoriteAtIndex(
                index = index,
                programUrl = programUrl,
                title = title
            )
        )
    }

    /**
     * A URL that is no longer in the list is ignored, so no index is removed.
     */
    private fun removeFavoriteByUrl(programUrl: String) {
        val index = indexOfProgram(programUrl)
        if (index < 0) return
        removeFavoriteAt(index)
    }

    /**
     * Stamps lastFetchTime before mapping, and both lists are built from the same page so they
     * stay aligned by index. Each favourite callback normalizes the URL before sending it, so a
     * later removal can match it with isSamePath.
     */
    private fun createFavoriteState(myFavorites: FavoritesPage): MyFavoritesUiState {
        lastFetchTime = getCurrentTime()
        return MyFavoritesUiState(
            lineupItemUiStates = myFavorites.toLineupItems(
                userTier = userTierService.tier,
                favoriteCta = { programUrl, title, index ->
                    val normalizedUrl = normalizePath(programUrl)
                    sendAddFavorite(
                        programUrl = normalizedUrl,
                        title = title,
                        index = index
                    )
                }
            ),
            lineupCards = myFavorites.toLineupCards(
                userTier = userTierService.tier,
                deviceConfig = deviceConfig,
                favoriteCta = { programUrl, title, index ->
                    val normalizedUrl = normalizePath(programUrl)
                    sendAddFavorite(
                        programUrl = normalizedUrl,
                        title = title,
                        index = index
                    )
                }
            ),
            onItemClicked = { itemUrl: String -> handleItemClick(itemUrl) },
            userTier = userTierService.tier
        ).also { updateState(it) }
    }

    private fun removeFavoriteAt(index: Int) {
        // lineupItemUiStates and lineupCards must stay the same length and order, so one index removes
        // the matching entry from both. removeAt throws if the index is out of range in either
        // list.
        val currentState = currentState
        currentState.copy(
            lineupItemUiStates = currentState.lineupItemUiStates
                .toMutableList()
                .also { it.removeAt(index) },
            lineupCards = this.currentState.lineupCards
                .toMutableList()
                .also { it.removeAt(index) }
        ).also { updateState(it) }
    }

    /**
     * Resets to an empty default state, which sets isEmptyLiveData to true; lastFetchTime is left
     * unchanged.
     */
    private fun clearFavorites() {
        MyFavoritesUiState().also { updateState(it) }
    }

    private fun sendUiEvent(event: FavoritesAction) = viewModelScope.launch {
        uiEventChannel.send(event)
    }

    private fun shouldRefetch(): Boolean {
        // Example: lastFetchTime 1000 and now 31000 give 30000, which meets the threshold, so a
        // refetch is due.
        val isRefetchTimeElapsed = (getCurrentTime() - lastFetchTime) >= 30000L
        // A load that has not yet succeeded, or an invalidated timestamp, forces a refetch
        // whatever the elapsed time.
        return fetchState.state.value !is UiState.Success || lastFetchTime == 0L || isRefetchTimeElapsed
    }

    /**
     * Every state change goes through here so currentState and the empty flag never disagree.
     */
    private fun updateState(state: MyFavoritesUiState) {
        currentState = state
        // The empty flag follows lineupItemUiStates only.
        isEmptyLiveData.set(state.lineupItemUiStates.isEmpty())
    }
}
