/*
 * Loads an event guide for a search key, day and list of filter keys, and turns each response into
 * the rows the screen shows. fetchEventGuide cancels any running fetch, sets ad parameters and
 * hands the repository call and updateLineups to runWithEvents. updateLineups returns the response
 * unchanged but launches a coroutine that builds header, filter, calendar and item rows, runs them
 * through the ads filter and publishes them on guideItems. updateSearch and the setters only store
 * state, while selectFilter and selectFilters also refetch. shouldRefresh uses the time of the
 * last published rows to decide on a reload.
 */
package ott.android.feature.solsaro

import app.accessibility.A11yService
import app.ads.AdParameters
import app.ads.filter.AdsFilter
import androidx.lifecycle.viewModelScope
import app.auth.TierSource
import app.feed.FeedItem
import app.feed.ProgramType
import app.items.getItems
import app.timeformat.resolveLabel
import calendar.CalendarFilterUiState
import calendar.CalendarFiltersLineup
import calendar.EmptyStateLineup
import calendar.EventFilterUiState
import calendar.EventFiltersLineup
import solsaro.EventGuide
import hubpage.HubHeaderLineup
import javax.inject.Provider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import ott.android.component.shared.viewmodels.OttBaseViewModel
import app.solsaro.remote.SolsaRoRemote as EventGuideRepository
import app.resources.ResourceProvider
import auth.AuthSession
import state.ActionStateFlow
import state.UiState
import tv.tou.android.interactors.ads.models.BannerAdsType
import tv.tou.android.interactors.ads.models.Correlator
import viewutils.uniqueId
import java.time.LocalDate

class EventGuideViewModel constructor(
	val userTierService: @JvmSuppressWildcards TierSource,
	private val ottAuthenticationService: Provider<@JvmSuppressWildcards AuthSession>,
	private val eventGuideRepository: EventGuideRepository,
	private val a11y: A11yService,
	private val filterAds: AdsFilter,
	private val resourcesService: ResourceProvider,
) : OttBaseViewModel() {
	
	/**
	 * Wall-clock millis when updateLineups last published rows; 0 means none yet, which
	 * shouldRefresh treats as needing a reload.
	 */
	private var lastUpdateTime = 0L
	
	private val _eventGuide = ActionStateFlow<EventGuide>()
	val guideFlow = _eventGuide.state.asStateFlow()
	private val eventGuideEvents = _eventGuide.events.asSharedFlow()
	/**
	 * Set to Success only while it is not already Success, so later responses do not replace it.
	 */
	private val _update = ActionStateFlow<EventGuide>()
	val update get() = _update.state.asStateFlow()
	
	private val _lineups = MutableStateFlow<List<EventFilterUiState>>(listOf())
	private val _filterOptions = MutableStateFlow<List<CalendarFilterUiState>>(listOf())
	private val _guideItems = MutableStateFlow<List<FeedItem>>(listOf())
	val guideItems get() = _guideItems.asStateFlow()
	private val _searchKey = MutableStateFlow("")
	private val searchKey = _searchKey.asStateFlow()
	private val _date = MutableStateFlow<LocalDate?>(null)
	private val date = _date.asStateFlow()
	private val _selectedFilter = MutableStateFlow<CalendarFilterUiState?>(null)
	val selectedFilter = _selectedFilter.asStateFlow()
	private val _selectedFilters = MutableStateFlow<List<String>>(listOf())
	val selectedFilters = _selectedFilters.asStateFlow()
	private val _refreshing = MutableStateFlow(false)
	private val refreshing = _refreshing.asStateFlow()
	/**
	 * Starts from the tier known at construction; collectUserTierChange overwrites it as the
	 * session reports new tiers.
	 */
	private val _userTier = MutableStateFlow(userTierService.tier)
	private val userTier = _userTier.asStateFlow()
	private val _title = MutableStateFlow<String?>(null)
	private val title = _title.asStateFlow()
	
	/**
	 * Assigned at the start of each fetch, so reading it before the first fetchEventGuide throws.
	 */
	lateinit var adParameters: AdParameters
	
	private var fetchJob: Job? = null
	
	init {
		observeUiState(guideFlow)
		collectErrorState(guideFlow)
		collectUserTierChange()
		// The callback is registered under uniqueId(), and onCleared unregisters by calling
		// uniqueId() again.
		a11y.register(uniqueId()) { _refreshing.value = it }
	}
	
	fun fetchEventGuide() {
		// A fetch started by an earlier filter change is cancelled when a new one begins.
		fetchJob?.cancel()
		fetchJob = viewModelScope.launch {
			adParameters = getAdParams(bannerAdsType = BannerAdsType.GUIDE, subSection = searchKey.value, correlator = Correlator())

			// A chosen day overrides the date from updateSearch. If both are null, the guide of
			// today is asked for.
			val selectedDate = selectedFilter.value?.date ?: date.value
			
			// With no chosen day and no parsable date from updateSearch, both are null and the
			// guide of today is requested.
			val day = selectedDate ?: LocalDate.now()
			_eventGuide.runWithEvents(
				call = { eventGuideRepository.getEventGuide(searchKey.value, day, selectedFilters.value) },
				mapper = { updateLineups(day, it) }
			)
		}
	}

	/**
	 * stateIn with SharingStarted.Eagerly starts collecting at once in viewModelScope, so onEach
	 * runs for every tier until the scope ends; the returned StateFlow is not kept.
	 */
	private fun collectUserTierChange() {
		// keeps the user tier in sync with the authentication session
		ottAuthenticationService.get().observeAuthSessionTiers()
			.onEach { _userTier.value = it }
			.stateIn(viewModelScope, SharingStarted.Eagerly, userTierService.tier)
	}
	
	private fun currentTimeMillis(): Long = System.currentTimeMillis()
	
	private fun updateLineups(date: LocalDate, response: EventGuide): EventGuide {
		viewModelScope.launch {
			val eventFilters = response.filters.orEmpty()
				.map { EventFilterUiState(it.key.orEmpty(), it.title.orEmpty()) }
			
			val days = response.calendarFilters.orEmpty()
				.map { CalendarFilterUiState(it.date, it.hasContent, it.isSelected) }
			
			// Keeps a day the user already chose; otherwise takes the first day the response marks
			// as selected, or null if none is.
			val selectedFilter = selectedFilter.value ?: (days.firstOrNull { it.isSelected })
			
			val responseItems = response.items.toMutableList().apply {
				// add label to subscription button
				for (item in this) {
					val subscription = item.getItems()
					for (subscr in subscription) {
						// The label comes from the start time, with live linear programs flagged
						// as live and the badge as fallback; resource keys are resolved through
						// resourcesService.
						subscr.label = resolveLabel(
							value = subscr.startTime,
							isLive = subscr.contentType == ProgramType.LIVE_LINEAR,
							fallback = subscr.badge
						) { key -> resourcesService.getString(key) }
					}
				}
			}
			
			// Two items give five rows: header, event filters, calendar, item, item. No items give
			// header, event filters, calendar and one empty-state row for the requested date.
			val lineupItems = responseItems.ifEmpty { mutableListOf<FeedItem>().apply {
				add(EmptyStateLineup(date))
			} }.apply {
				add(0, HubHeaderLineup(response.title, response.logo, response.sponsors))
				
				add(1, EventFiltersLineup(eventFilters))
				
				add(2, CalendarFiltersLineup(days))
			}
			
			with(_update) {
				if(this.state.value !is UiState.Success) {
					state.value = UiState.Success(response)
				}
			}
			
			_selectedFilter.value = selectedFilter
			_filterOptions.value = days
			
			_lineups.value = eventFilters
			// The ads filter runs over the whole list, header and filter rows included.
			_guideItems.value = filterAds.filter(lineupItems)
			lastUpdateTime = currentTimeMillis()
		}
		return response
	}
	
	fun selectFilter(filter: CalendarFilterUiState) {
		setSelectedFilter(filter)
		fetchEventGuide()
	}
	
	fun selectFilters(filters: List<String>) {
		setSelectedFilters(filters)
		fetchEventGuide()
	}
	
	/**
	 * Only stores the values, so the caller must still call fetchEventGuide; a date that fails to
	 * parse becomes null.
	 */
	fun updateSearch(key: String, date: String?, filters: List<String>) {
		_searchKey.value = key
		_date.value = date?.parseDate()
		_selectedFilters.value = filters
	}
	
	fun setSelectedFilter(filter: CalendarFilterUiState?) {
		_selectedFilter.value = filter
	}
	
	fun setSelectedFilters(filters: List<String>) {
		_selectedFilters.value = filters
	}
	
	/**
	 * LocalDate.parse expects ISO form such as yyyy-MM-dd; any exception gives null.
	 */
	private fun String.parseDate(): LocalDate? = try {
		LocalDate.parse(this)
	} catch (e: Exception) {
		null
	}
	
	/**
	 * With a Success guide and rows published 20000 ms ago this returns false; at 30000 ms or more
	 * it returns true.
	 */
	fun shouldRefresh(): Boolean {
		val wakeUpTime = currentTimeMillis() - lastUpdateTime
		return guideFlow.value !is UiState.Success
			|| lastUpdateTime == 0L
			|| wakeUpTime >= 30000L
	}
	
	override fun onCleared() {
		super.onCleared()
		a11y.unregister(uniqueId())
	}
}
