/*
 * Loads catch-up lineups and publishes them as a flat list of feed items. getCatchUpItems fetches
 * through lineupsFlow, whose state init hands to the base class for UI and error handling, and
 * passes the result to updateLineups. That step filters the lineups, prepends LineupKey and sets
 * adParameters, and only then emits the list on catchUpItemsFlow.
 */
package tv.tou.android.catchup.viewmodels

import androidx.lifecycle.viewModelScope
import app.ads.AdParameters
import app.ads.filter.AdsFilter
import app.auth.TierSource
import app.feed.FeedItem
import app.feed.LineupKey
import catchup.CatchUp
import catchup.CatchUpService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ott.android.component.shared.viewmodels.OttBaseViewModel
import state.ActionStateFlow
import state.UiState
import tv.tou.android.interactors.ads.models.BannerAdsType
import tv.tou.android.interactors.ads.models.Correlator

class OttCatchUpViewModel(
    private val catchUpRepository: CatchUpService,
    val userTierService: TierSource,
    private val filterAds: AdsFilter
) : OttBaseViewModel() {

    /**
     * Set before each list is emitted, so a collector that skips the empty starting list never
     * reads it uninitialized.
     */
    lateinit var adParameters: AdParameters

    private val lineupsFlow = ActionStateFlow<CatchUp>()

    private val catchUpItemsFlowMutable = MutableStateFlow(emptyList<FeedItem>())

    private val correlator = Correlator()


    init {
        observeUiState(getLineupsFlowReadOnly())
        collectErrorState(getLineupsFlowReadOnly())
    }

    /**
     * Returns its input at once, while the filtering and emitting run later in a separate
     * coroutine.
     */
    private fun updateLineups(catchUp: CatchUp): CatchUp {
        viewModelScope.launch {
            val itemsToDisplay = filterAds.filter(catchUp.lineups).toMutableList()
            // With this key the emitted list is never empty, even when filtering removes every
            // lineup.
            itemsToDisplay.add(0, LineupKey)

            adParameters = getAdParams(
                bannerAdsType = BannerAdsType.CATCH_UP,
                correlator = correlator
            )

            catchUpItemsFlowMutable.value = itemsToDisplay
        }
        return catchUp
    }


    fun getCatchUpItems() {
        viewModelScope.launch {
            lineupsFlow.runWithEvents({
                catchUpRepository.fetchFeaturedLineups()
            }, ::updateLineups)
        }
    }

    val catchUpItemsFlow get() = catchUpItemsFlowMutable.asStateFlow()

    fun getLineupsFlowReadOnly() = lineupsFlow.state.asStateFlow()

    /**
     * True for every state except UiState.Success, and the fragment fetches only when it is true.
     */
    val isLineupsLoaded get() = lineupsFlow.state.value !is UiState.Success
}
