/*
 * Loads the signed-in user's viewed-programs list, builds matching tile and card UI states from
 * it, and lets the user remove entries. Changes to the auth session's tiers trigger either a fetch
 * or a reset to an empty state. Each fetch runs through an ActionStateFlow whose mapper builds the
 * UI state and stamps lastFetchTime. A removal calls the remote service and then drops the
 * matching index from both lists, while a failed removal sends ClearAll through a channel the UI
 * collects. refreshIfNeeded uses lastFetchTime and a 30-second window, and item selection and
 * playback callbacks reset the time to zero.
 */
package tv.tou.android.myviews.viewmodels

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.viewModelScope
import api.OttRemoteService
import app.auth.TierSource
import app.device.CurrentDeviceConfig
import app.device.isSamePath
import app.device.normalizePath
import app.feed.Tier
import app.myviews.MyViewsAction
import app.myviews.OttMyViewsUIState as MyViewsUiState
import app.myviews.toLineupCards
import app.myviews.toLineupItemUiStates
import app.ui.cards.CardLayout
import app.updates.UpdateCallbackRegistry
import app.util2.nullIfEmpty
import auth.AuthSession
import dagger.Lazy
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import ott.android.component.shared.viewmodels.OttBaseViewModel
import ott.android.component.shared.views.lineup.LineupNavigator
import state.ActionStateFlow
import state.UiState
import viewutils.uniqueId

class OttMyViewsViewModel
    constructor(
        private val myViewsRepository: OttRemoteService,
        private val userTierService: TierSource,
        private val ottAuthenticationService: Lazy<AuthSession>,
        private val playbackStatusEventRegistration: UpdateCallbackRegistry,
        val lineupNavigator: LineupNavigator,
    ) : OttBaseViewModel() {
        // Read inside buildMyViewsUiState, so it must be assigned before any fetch result is
        // mapped, or the mapper throws UninitializedPropertyAccessException.
        lateinit var deviceConfig: CurrentDeviceConfig

        private val myViewsMutableState = ActionStateFlow<MyViewsUiState>()
        val myViewsStateFlow: StateFlow<UiState<MyViewsUiState>> = myViewsMutableState.state.asStateFlow()

        private val removeMyViewMutableState = ActionStateFlow<Unit>()
        private val removeMyViewStateFlow: StateFlow<UiState<Unit>> = removeMyViewMutableState.state.asStateFlow()

        // Zero means the data has never been fetched or has been invalidated, and isRefreshNeeded
        // treats zero as a reason to fetch.
        private var lastFetchTime: Long = 0

        // A default Channel is rendezvous, so each send suspends until the UI receives it;
        // receiveAsFlow hands every action to only one collector.
        private val uiEventChannel = Channel<MyViewsAction>()
        val uiEventFlow: Flow<MyViewsAction> = uiEventChannel.receiveAsFlow()

        var myViewsUiState: MyViewsUiState = MyViewsUiState()
            private set

        /**
         * ViewModel-level empty state tracking for dynamic empty list observation.
         */
        val emptyState = ObservableBoolean()

        init {
            collectUserTierChange()
            collectRemoveMyViewState()

            // The callback is keyed by this instance's uniqueId, the same key onCleared
            // unregisters. Zeroing lastFetchTime makes the next refreshIfNeeded fetch.
            playbackStatusEventRegistration.register(this@OttMyViewsViewModel.uniqueId()) {
                updateLastFetchTime(0L)
            }
        }

        private fun updateUiState(state: MyViewsUiState) {
            myViewsUiState = state
            // Keeps emptyState in step with the tile list on every state change, including
            // removals and resets.
            emptyState.set(state.lineupItemUiStates.isEmpty())
        }

        private fun collectRemoveMyViewState() {
            // stateIn with SharingStarted.Eagerly starts collecting in viewModelScope at once and
            // keeps collecting until the scope ends; the returned StateFlow is discarded.
            removeMyViewStateFlow
                .onEach { uiState ->
                    when (uiState) {
                        is UiState.Failure -> emitDefaultEvent()
                        else -> Unit
                    }
                }.stateIn(viewModelScope, SharingStarted.Eagerly, Tier.STANDARD)
        }

        private fun collectUserTierChange() {
            ottAuthenticationService
                .get()
                .observeAuthSessionTiers()
                .onEach {
                    // The emitted tier value is ignored; login status alone decides between
                    // fetching and clearing.
                    if (ottAuthenticationService.get().isLoggedIn()) {
                        fetchMyViews()
                    } else {
                        clearUiState()
                    }
                }.stateIn(viewModelScope, SharingStarted.Eagerly, Tier.STANDARD)
        }

        fun refresh() {
            refreshMyViews()
        }

        private fun refreshMyViews() {
            fetchMyViews()
        }

        private fun findProgramIndex(programUrl: String): Int {
            // An empty list returns -1, the same value as no match.
            val items = myViewsUiState.lineupItemUiStates.nullIfEmpty() ?: return -1
            // Paths are compared with isSamePath, and a null itemUrl is compared as an empty
            // string.
            return items.indexOfFirst { state -> isSamePath(state.itemUrl.orEmpty(), programUrl) }
        }

        private fun getCurrentTimeMillis(): Long = System.currentTimeMillis()

        private fun emitAddMyViewEvent(
            programUrl: String,
            title: String,
            index: Int,
        ) {
            // Only packages the delete action's arguments as RemoveMyViewAtIndex for the UI;
            // nothing is removed at this point.
            sendUiEvent(
                MyViewsAction.RemoveMyViewAtIndex(
                    index = index,
                    programUrl = programUrl,
                    title = title,
                ),
            )
        }

        private fun emitDefaultEvent() {
            sendUiEvent(MyViewsAction.ClearAll)
        }

        fun onItemSelected(itemUrl: String) {
            // Zeroing the time means the list is fetched again when refreshIfNeeded is next
            // called.
            lastFetchTime = 0
            navigateToUri(itemUrl)
        }

        fun removeMyView(programUrl: String) {
            viewModelScope.launch {
                async {
                    // The local list is edited in the mapper, so it is tied to the remote removal
                    // instead of happening before it.
                    removeMyViewMutableState.runWithEvents(
                        call = { myViewsRepository.removeMyView(programUrl) },
                        mapper = { removeMyViewByUrl(programUrl) },
                    )
                }
            }
        }

        private fun removeMyViewByUrl(programUrl: String) {
            val index = findProgramIndex(programUrl)
            // A URL that is no longer present, for example after a reset, is a no-op and avoids an
            // IndexOutOfBoundsException in removeItemAt.
            if (index < 0) return
            removeItemAt(index)
        }

        private fun buildMyViewsUiState(myViews: CardLayout): MyViewsUiState {
            // The time is stamped only on this mapping path, which runs for fetched data, so
            // isRefreshNeeded measures from the last built result.
            lastFetchTime = getCurrentTimeMillis()
            // Tiles and cards come from the same CardLayout, so their indices line up;
            // removeItemAt depends on this. The URL is normalized so that findProgramIndex can
            // later match it.
            val myViewTiles =
                myViews.toLineupItemUiStates(
                    userTier = userTierService.tier,
                    deleteCta = { programUrl, title, index ->
                        emitAddMyViewEvent(
                            normalizePath(programUrl),
                            title,
                            index,
                        )
                    },
                )
            val lineupCards =
                myViews.toLineupCards(
                    userTier = userTierService.tier,
                    deviceConfig = deviceConfig,
                    deleteCta = { programUrl, title, index ->
                        emitAddMyViewEvent(
                            normalizePath(programUrl),
                            title,
                            index,
                        )
                    },
                )

            return MyViewsUiState(
                lineupItemUiStates = myViewTiles,
                lineupCards = lineupCards,
                onItemClicked = ::onItemSelected,
                userTier = userTierService.tier,
            ).also { updateUiState(it) }
        }

        private fun removeItemAt(index: Int) {
            val current = myViewsUiState
            // The same index is removed from both lists. For example, removing index 2 from five
            // tiles and five cards leaves four of each.
            val updatedTiles = current.lineupItemUiStates.toMutableList().also { it.removeAt(index) }
            val updatedCards = current.lineupCards.toMutableList().also { it.removeAt(index) }
            updateUiState(current.copy(lineupItemUiStates = updatedTiles, lineupCards = updatedCards))
        }

        private fun sendUiEvent(action: MyViewsAction): Job =
            viewModelScope.launch {
                uiEventChannel.send(action)
            }

        fun refreshIfNeeded() {
            if (isRefreshNeeded()) {
                fetchMyViews()
            }
        }

        private fun isRefreshNeeded(): Boolean {
            // With lastFetchTime 100_000 and now 125_000, the difference is 25_000, which is under
            // 30_000; at now 130_000 the time condition becomes true.
            val lastFetchTimePassedBigEnough = (getCurrentTimeMillis()-lastFetchTime) >= REFRESH_OFFSET
            // Any state other than Success forces a fetch, whatever the elapsed time.
            return (myViewsMutableState.state.value !is UiState.Success) || (lastFetchTime == 0L) || lastFetchTimePassedBigEnough
        }

        private fun fetchMyViews() {
            viewModelScope.launch {
                myViewsMutableState.runWithEvents(
                    call = {
                        myViewsRepository.getMyViews()
                    },
                    mapper = ::buildMyViewsUiState,
                )
            }
        }

        /**
         * Reset ViewModel state to empty when user logs out.
         */
        private fun clearUiState() {
            // Empties both lists and sets emptyState to true; lastFetchTime is left unchanged.
            updateUiState(MyViewsUiState())
        }

        // Public hook: passing 0 forces the next refreshIfNeeded to fetch.
        fun updateLastFetchTime(time: Long) {
            lastFetchTime = time
        }

        override fun onCleared() {
            super.onCleared()
            playbackStatusEventRegistration.unregister(
                this@OttMyViewsViewModel.uniqueId(),
            )
        }

        companion object {
            /**
             * Milliseconds, so 30 seconds between time-based refreshes.
             */
            private const val REFRESH_OFFSET = 30_000L
        }
    }
