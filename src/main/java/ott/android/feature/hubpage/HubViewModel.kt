/*
 * Loads a hub section by key and publishes it as a list of lineups. getSection builds ad
 * parameters and then fetches the section through ActionStateFlow. The fetch's mapper,
 * updateLineups, puts a header lineup and a CTA lineup in front of the section's items and runs
 * the list through the ads filter. It also stamps lastUpdateTime, which isRefreshNeeded reads
 * together with the current section state.
 */
package ott.android.feature.hubpage

import app.ads.AdParameters
import app.ads.filter.AdsFilter
import androidx.lifecycle.viewModelScope
import app.auth.TierSource
import app.feed.FeedItem
import hubpage.HubCtasLineup
import hubpage.HubHeaderLineup
import hubpage.LineupPosition
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ott.android.component.shared.viewmodels.OttBaseViewModel
import home.HomeSection
import hubpage.section.SectionRemote
import state.ActionStateFlow
import state.UiState
import tv.tou.android.interactors.ads.models.BannerAdsType
import tv.tou.android.interactors.ads.models.Correlator

class HubViewModel(
    val userTierService: TierSource,
    private val sectionRepository: SectionRemote,
    private val filterAds: AdsFilter,
) : OttBaseViewModel() {

    /**
     * Zero means no section has been mapped yet; isRefreshNeeded treats zero as needing a refresh.
     */
    private var lastUpdateTime = 0L
    /**
     * Assigned in getSection before the fetch starts, so reading it before the first getSection
     * call throws.
     */
    lateinit var adParameters: AdParameters

    private val sections = ActionStateFlow<HomeSection>()
    private val lineups = MutableStateFlow(emptyList<FeedItem>())

    /**
     * Passes the section state flow to the base class's observeUiState and collectErrorState as
     * soon as the view model is built.
     */
    init {
        with(observeSections()) {
            observeUiState(this)
            collectErrorState(this)
        }
    }

    private fun currentTime() = System.currentTimeMillis()

    /**
     * Returns the section unchanged and updates the lineups as a side effect. The timestamp is
     * taken when the coroutine is launched, before filtering finishes. Example: items [A, B]
     * become [header, CTAs, A, B] before the filter runs.
     */
    private fun updateLineups(section: HomeSection): HomeSection {
        viewModelScope.launch {
            val lineups = section.items.toMutableList().apply {
                add(0, HubHeaderLineup(section.title, section.logo, section.sponsors))
                // A null actions list turns into an empty CTA lineup, so index 1 always holds a
                // CTA lineup.
                add(1, HubCtasLineup(LineupPosition.HEADER, section.actions ?: emptyList()))
            }
            this@HubViewModel.lineups.value = filterAds.filter(lineups)
        }.also { lastUpdateTime = currentTime() }
        return section
    }

    fun observeLineups() = lineups.asStateFlow()

    fun getSection(key: String) {
        viewModelScope.launch {
            val adsTargeting = Correlator()
            adParameters = getAdParams(BannerAdsType.SECTION, key, correlator = adsTargeting)

            sections.runWithEvents(
                {
                    sectionRepository.getSection(key)
                },
                mapper = { section -> updateLineups(section) }
            )
        }
    }

    fun observeSections() = sections.state.asStateFlow()

    /**
     * Example: updated 10 s ago with a Success state gives 10,000 < 30,000 and no other condition
     * holds, so false; 35 s ago gives true.
     */
    fun isRefreshNeeded(): Boolean {
        val timeLimit = 30_000
        return currentTime() - lastUpdateTime >= timeLimit ||
            sections.state.value !is UiState.Success ||
            lastUpdateTime == 0L
    }
}
