package tv.tou.android.category.viewmodels

import android.net.Uri

import androidx.lifecycle.viewModelScope

import accessibility.buildAccessibilityLabel
import accessibility.buildContentDescription

import adfilter.FilterAds

import admapping.AdConfigMapper

import admodels.AdState

import adparams.AdParameters

import auth.OttAuthenticationService

import bannerads.toBannerAd

import catalog.FilterAction
import catalog.LineupItem
import catalog.Section
import catalog.UserTier

import catalogitems.flattenItems

import categorydata.CategoryPage

import categoryresources.R

import app.collection.CollectionService

import categoryui.CategoryContent
import categoryui.CategoryHeader
import categoryui.FilterItem

import app.device.CurrentDeviceConfig

import events.UiEvent

import favoritedata.Favorites

import favoritekeys.favoriteKeyFromUrl

import favoriteservice.FavoriteEventRegistration
import app.favorites.service.FavoriteService

import flowutils.mapState

import identity.uniqueId

import injection.LazyDependency

import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import ott.android.component.shared.viewmodels.OttBaseViewModel
import ott.android.component.shared.views.lineup.LineupNavigator

import session.IsUserLoggedInUseCase

import state.ActionStateFlow
import state.UiState

import tv.tou.android.interactors.ads.models.BannerAdsType
import tv.tou.android.interactors.ads.models.Correlator

import usertier.UserTierService

class OttCategoryViewModel(
    private val collectionService: CollectionService,
    val userTierService: UserTierService,
    private val favoriteService: FavoriteService,
    private val favoriteEventRegistration: FavoriteEventRegistration,
    private val isUserLoggedIn: IsUserLoggedInUseCase,
    private val filterAds: FilterAds,
    private val ottAuthenticationService: LazyDependency<OttAuthenticationService>,
    private val lineupNavigator: LineupNavigator
) : OttBaseViewModel() {

    // region Properties
    private var hasFilterSelection = false
    /**
     * Set on the first toggleFavorite. Reading it before then throws.
     */
    lateinit var showTitle: String
    var isFiltering = false
        private set
    // Kept from the first call to getCategory that provides one.
    private var adsConfig: CurrentDeviceConfig? = null
    lateinit var adParameters: AdParameters
    private lateinit var categoryKey: String

    private val _category = MutableStateFlow<CategoryPage?>(null)
    val category: StateFlow<CategoryPage?> = _category.asStateFlow()
    private val categoryAction = ActionStateFlow<CategoryPage>()
    val categoryState: StateFlow<UiState<CategoryPage>> = categoryAction.state.asStateFlow()
    private val _lineup = MutableStateFlow<Section.Lineup?>(null)
    val lineup: StateFlow<Section.Lineup?> = _lineup.asStateFlow()
    private val _filters = MutableStateFlow<List<FilterItem>?>(null)
    private val _selectedFilter = MutableStateFlow<FilterItem?>(null)
    val filters: StateFlow<List<FilterItem>?> = _filters.asStateFlow()
    val selectedFilter: StateFlow<FilterItem?> = _selectedFilter.asStateFlow()
    val selectedFilterTitle: StateFlow<String?> = selectedFilter.mapState(viewModelScope) { it?.title }
    private val _content = MutableStateFlow<CategoryContent?>(null)
    val content: StateFlow<CategoryContent?> = _content.asStateFlow()
    private val _adState = MutableStateFlow<AdState?>(null)
    private var adState: StateFlow<AdState?> = _adState.asStateFlow()
    private val _favorites = MutableStateFlow(Favorites(emptySet()))
    private val removeFavoriteAction = ActionStateFlow<Boolean>()
    val removeFavoriteState: StateFlow<UiState<Boolean>> = removeFavoriteAction.state.asStateFlow()
    private val addFavoriteAction = ActionStateFlow<Boolean>()
    val addFavoriteState: StateFlow<UiState<Boolean>> = addFavoriteAction.state.asStateFlow()
    private val favoritesAction = ActionStateFlow<Favorites>()
    private val correlator = Correlator()

    val categoryEvents: SharedFlow<UiEvent>
        get() = categoryAction.events.asSharedFlow()
    val headerTitle: String?
        get() = content.value?.header?.title
    // endregion

    // region Initialization
    init {
        collectUserTierChange()
        observeUiState(categoryState)
        collectErrorState(categoryState)
        combineCategoryCalls()
        // Favorites are reloaded on every registered event. The same uniqueId is unregistered in
        // onCleared.
        favoriteEventRegistration.register(uniqueId) {
            getFavorites()
        }
    }
    // endregion

    // region Private Methods

    private fun FilterAction.toFilterItem(): FilterItem {
        // The last flag is true only for a selected item when the last getCategory received a
        // selected filter.
        return FilterItem(title, url, isSelected, isSelected && hasFilterSelection)
    }

    private fun CategoryPage.toHeader(): CategoryHeader {
        return CategoryHeader(
            image?.url,
            image?.altText,
            title,
            subtitle,
            null,
            description,
            logo?.url
        )
    }

    // Reapplies the favorites to a loaded category, then reloads its ad parameters.
    private fun updateCategoryCalls(state: UiState<CategoryPage>, favorites: Favorites) {
        // Loading and error states leave the previous content in place.
        if (state !is UiState.Success) return
        viewModelScope.launch {
            val resolveString: (Int) -> String = { resources.getString(it) }
            val page = state.data
            _category.value = page
            // Throws ClassCastException if the page's lineup is any other kind of Section; null
            // passes through.
            val pageLineup = page.lineup as Section.Lineup?
            pageLineup?.items?.map { item ->
                item.contentDescription =
                    buildContentDescription(item.badge, item.caption, item.details, resolveString)
                item.accessibilityLabel = buildAccessibilityLabel(item, resolveString)
            }
            _lineup.value = pageLineup
            _filters.value = page.filters?.map { it.toFilterItem() }
            // Reset after the filter items are built, so only the first rebuild after getCategory
            // can mark a selected filter as chosen. Later rebuilds from favorites or tier changes
            // mark none.
            hasFilterSelection = false
            // Without a device config from any earlier getCategory, no banner is built.
            val adConfig = adsConfig?.let { AdConfigMapper.toAdConfig(it) }
            val banner = if (adConfig != null) {
                page.adSection?.toBannerAd(adConfig, userTierService.getUserTier(), filterAds)
            } else {
                null
            }
            // Reads lineup.value, so it must run after _lineup is set above.
            applyFavoriteStates(favorites)
            // Set only after a successful load; reading adParameters before then throws.
            adParameters = loadAdParameters(BannerAdsType.CATEGORY, categoryKey, correlator)
            // Clearing first makes the next assignment a change even when the new content equals
            // the old, because a StateFlow drops a value equal to its current one.
            _content.value = null
            _content.value = CategoryContent(page.toHeader(), _lineup.value, banner)
        }
    }

    private fun applyFavoriteStates(favorites: Favorites) {
        val items = lineup.value?.flattenItems()
        items?.forEach { item ->
            item.isFavorite = favorites.keys.contains(favoriteKeyOf(item))
        }
    }

    /**
     * Returns success unchanged so that it can serve as the action's result.
     */
    private fun refreshFavoriteStates(success: Boolean): Boolean {
        applyFavoriteStates(_favorites.value)
        return success
    }

    private fun reloadWithFilter(filter: FilterItem?) {
        getCategory(categoryKey, "", null, filter)
    }

    private fun collectUserTierChange() {
        // stateIn with Eagerly keeps this collection alive for the life of viewModelScope. The
        // StateFlow itself is discarded.
        ottAuthenticationService.get().observeUserTier()
            .onEach { updateCategoryCalls(categoryState.value, _favorites.value) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, UserTier.STANDARD)
    }

    private fun combineCategoryCalls() {
        // Both sources are StateFlows, so this runs at once at init and again whenever either one
        // changes.
        combine(categoryState, _favorites) { state, favorites ->
            updateCategoryCalls(state, favorites)
        }.launchIn(viewModelScope)
    }

    private fun favoriteKeyOf(lineupItem: LineupItem): String = favoriteKeyFromUrl(lineupItem.url)
    // endregion

    // region Public Methods

    fun onFilterSelected(filter: FilterItem) {
        _selectedFilter.value = filter
        reloadWithFilter(_selectedFilter.value)
    }

    fun refreshCategory() {
        getCategory(categoryKey, "", null, selectedFilter.value)
    }

    fun updateSelectedFilter(filter: FilterItem?) {
        _selectedFilter.value = filter
    }

    fun toggleFavorite(lineupItem: LineupItem, callback: (Boolean) -> Unit) {
        viewModelScope.launch {
            // The request runs here, before either action. execute only receives the finished
            // result.
            val result = favoriteService.updateFavorite(lineupItem.isFavorite, favoriteKeyOf(lineupItem))
            showTitle = lineupItem.title
            // A copy of the keys as they were before the toggle. The branch below uses isFavorite
            // as it was at call time.
            val favoriteKeys = _favorites.value.keys.toMutableSet()
            if (lineupItem.isFavorite) {
                removeFavoriteAction.execute({ result }) { success ->
                    callback(false)
                    favoriteKeys.removeIf { favoritedProgram -> favoritedProgram == favoriteKeyOf(lineupItem) }
                    // Changing _favorites also triggers the combine in combineCategoryCalls, which
                    // rebuilds the content.
                    _favorites.value = Favorites(favoriteKeys)
                    refreshFavoriteStates(success)
                }
            } else {
                addFavoriteAction.execute({ result }) { success ->
                    callback(true)
                    favoriteKeys.add(favoriteKeyOf(lineupItem))
                    _favorites.value = Favorites(favoriteKeys)
                    refreshFavoriteStates(success)
                }
            }
            // Both actions are reset after every toggle, whichever branch ran.
            removeFavoriteAction.reset()
            addFavoriteAction.reset()
        }
    }

    override fun onCleared() {
        super.onCleared()
        favoriteEventRegistration.unregister(uniqueId)
    }

    fun getCategory(
        categoryKey: String,
        type: String,
        deviceConfig: CurrentDeviceConfig?,
        filter: FilterItem?
    ) {
        this.categoryKey = categoryKey
        // Later calls pass null, as refresh and filter reloads do, so the first non-null config is
        // kept.
        adsConfig = adsConfig ?: deviceConfig
        hasFilterSelection = filter?.selected ?: false
        var filterValue: String? = null
        var typeValue: String? = null
        var categoryType = type
        var key = categoryKey
        if (_selectedFilter.value == null && filter == null) {
            isFiltering = false
        } else {
            isFiltering = true
            // A filter passed in wins over the stored selection. One of them is always non-null in
            // this branch.
            val activeFilter = filter ?: _selectedFilter.value
            // The filter URL carries the category type and key as its first two path segments.
            val uri = Uri.parse(activeFilter?.url)
            // For a filter URL "/collection/abc?x=1", categoryType is "collection" and key is
            // "abc". A missing segment gives "".
            categoryType = if (activeFilter != null) uri.pathSegments.getOrNull(0) ?: "" else type
            key = if (activeFilter != null) uri.pathSegments.getOrNull(1) ?: "" else categoryKey
            // Only the first query parameter name is considered.
            val parameterName = if (!uri?.queryParameterNames.isNullOrEmpty()) {
                uri.queryParameterNames?.first()
            } else {
                ""
            }
            val parameterValue = uri.getQueryParameter(parameterName)
            if (parameterName == resources.getString(R.string.category_filter_parameter)) {
                filterValue = parameterValue
            }
            if (parameterName == resources.getString(R.string.category_type_parameter)) {
                // The type is a fixed resource value, not the value found in the URL.
                typeValue = resources.getString(R.string.category_type_value)
            }
        }
        viewModelScope.launch {
            async {
                categoryAction.execute {
                    // Only the exact type "collection" uses getCollection. Any other value, empty
                    // included, uses getCategory.
                    if (categoryType == "collection") {
                        collectionService.getCollection(key, filterValue, typeValue)
                    } else {
                        collectionService.getCategory(key, filterValue, typeValue)
                    }
                }
            }
        }
    }

    fun getFavorites() {
        viewModelScope.launch {
            if (isUserLoggedIn()) {
                async {
                    favoritesAction.execute({ favoriteService.getFavorites() }) { favoriteList ->
                        _favorites.value = favoriteList
                        favoriteList
                    }
                }
            } else {
                // Logged-out users get an empty set, which clears every item's favorite flag
                // through the combine.
                _favorites.value = Favorites(emptySet())
            }
        }
    }
    // endregion

}
