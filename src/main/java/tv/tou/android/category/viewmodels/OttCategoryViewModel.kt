/*
 * Loads a category or collection page through CollectionService and turns it into flows for a
 * category screen and a TV lineup page: the page, its lineup, its filters, header content with an
 * optional banner ad, and favorite flags on the lineup cards. getCategory starts a load, and its
 * result lands in categoryState. A combine of that state with the favorites flow re-runs
 * updateCategoryCalls on every change, and that call rebuilds the lineup, filters, banner and
 * content. Tier changes from the auth session re-run it too. getCategory must run first, because
 * categoryKey is lateinit and refreshCategory, currentTab and filter reloads all read it.
 */
package tv.tou.android.category.viewmodels

import android.net.Uri

import androidx.lifecycle.viewModelScope

import accessibility.buildAccessibilityLabel
import accessibility.buildContentDescription

import app.ads.filter.AdsFilter

import adsize.AdSizeFactory

import adsize.AdSize

import app.ads.AdParameters

import auth.AuthSession

import bannerads.toBannerAd

import app.feed.Action
import app.feed.CardItem
import app.feed.FeedItem
import app.feed.Tier
import app.lineup.CardItem as LineupCard

import collection.Collection2

import ca.cbc.android.cbctv.R

import app.collection.CollectionService

import category.toCategoryLineup

import categoryui.CategoryContent
import categoryui.CategoryHeader
import categoryui.CategoryTab
import categoryui.FilterItem
import categoryui.LineupRow
import categoryui.LineupViewState

import content.ContentState

import app.device.CurrentDeviceConfig

import event.UiEvent

import favorites.FavoriteList

import app.error.message.afterFirstSlash

import app.favorites.service.FavoriteEventRegistry
import app.favorites.service.FavoriteService

import flowutils.mapState

import viewutils.uniqueId

import dagger.Lazy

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

import login.UserLoggedState

import state.ActionStateFlow
import state.UiState

import tv.tou.android.interactors.ads.models.BannerAdsType
import tv.tou.android.interactors.ads.models.Correlator

import app.auth.TierSource

class OttCategoryViewModel(
    private val collectionService: CollectionService,
    val userTierService: TierSource,
    private val favoriteService: FavoriteService,
    private val favoriteEventRegistration: FavoriteEventRegistry,
    private val isUserLoggedIn: UserLoggedState,
    private val filterAds: AdsFilter,
    private val ottAuthenticationService: Lazy<AuthSession>,
    private val lineupNavigator: LineupNavigator
) : OttBaseViewModel() {

    // region Properties
    private var hasFilterSelection = false
    /**
     * Set to the toggled card's itemId in toggleFavorite; reading it before any toggle throws
     * UninitializedPropertyAccessException.
     */
    lateinit var showTitle: String
    /**
     * True whenever getCategory ran with a filter argument or a stored selected filter, and false
     * only when both were null.
     */
    var isFiltering = false
        private set
    // Kept from the first call to getCategory that provides one.
    private var adsConfig: CurrentDeviceConfig? = null
    /**
     * Assigned in updateCategoryCalls after a successful load; reading it before then throws.
     */
    lateinit var adParameters: AdParameters
    /**
     * Set on every getCategory call. refreshCategory, reloadWithFilter, currentTab and the ad
     * parameters all reuse it.
     */
    private lateinit var categoryKey: String

    private val _category = MutableStateFlow<Collection2?>(null)
    val category: StateFlow<Collection2?> = _category.asStateFlow()
    /**
     * Runs the collection fetch; its state backs categoryState, and its events back
     * categoryEvents.
     */
    private val categoryAction = ActionStateFlow<Collection2>()
    val categoryState: StateFlow<UiState<Collection2>> = categoryAction.state.asStateFlow()
    private val _lineup = MutableStateFlow<FeedItem.CarouselItem?>(null)
    val lineup: StateFlow<FeedItem.CarouselItem?> = _lineup.asStateFlow()
    private val _filters = MutableStateFlow<List<FilterItem>?>(null)
    private val _selectedFilter = MutableStateFlow<FilterItem?>(null)
    val filters: StateFlow<List<FilterItem>?> = _filters.asStateFlow()
    val selectedFilter: StateFlow<FilterItem?> = _selectedFilter.asStateFlow()
    val selectedFilterTitle: StateFlow<String?> = selectedFilter.mapState(viewModelScope) { it?.title }
    private val _content = MutableStateFlow<CategoryContent?>(null)
    val content: StateFlow<CategoryContent?> = _content.asStateFlow()
    private val _adState = MutableStateFlow<AdSize?>(null)
    private var adState: StateFlow<AdSize?> = _adState.asStateFlow()
    private val _favorites = MutableStateFlow(FavoriteList(emptySet()))
    private val removeFavoriteAction = ActionStateFlow<Boolean>()
    val removeFavoriteState: StateFlow<UiState<Boolean>> = removeFavoriteAction.state.asStateFlow()
    private val addFavoriteAction = ActionStateFlow<Boolean>()
    val addFavoriteState: StateFlow<UiState<Boolean>> = addFavoriteAction.state.asStateFlow()
    private val favoritesAction = ActionStateFlow<FavoriteList>()
    /**
     * One instance per view model, passed to every getAdParams call, so repeated loads of this
     * screen share it.
     */
    private val correlator = Correlator()
    private val _itemDetails = MutableStateFlow<LineupCard?>(null)
    /** The lineup card that has the focus: the TV page shows its details while its header is hidden. */
    val itemDetails: StateFlow<LineupCard?> = _itemDetails.asStateFlow()

    /**
     * The TV lineup page's rows once a category has loaded: its lineup as one row of cards, sized for the device that
     * the page gave; Success while the load they came from stands; the lineup's first card is the one it features.
     */
    val viewState: StateFlow<LineupViewState?> = combine(categoryState, content) { state, content ->
        val deviceConfig = adsConfig ?: return@combine null
        // Yields null until getCategory has received a device config, and also while content or
        // its lineup is null.
        val lineup = content?.lineup?.toCategoryLineup(deviceConfig, null, userTierService.tier) ?: return@combine null
        // While a reload is not Success, content still holds the previous lineup, so the page
        // keeps those rows but marks them Loading.
        val contentState = if (state is UiState.Success) ContentState.Success(lineup.items) else ContentState.Loading
        LineupViewState(listOf(LineupRow(lineup)), contentState, lineup.items.firstOrNull())
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    /** The tab that the TV page fills: the category it shows. */
    val currentTab: CategoryTab
        get() = CategoryTab(categoryKey)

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
        // Registered under uniqueId(), which onCleared unregisters; each registry callback
        // refetches the favorites.
        favoriteEventRegistration.register(uniqueId()) {
            getFavorites()
        }
    }
    // endregion

    // region Private Methods

    private fun Action.toFilterItem(): FilterItem {
        // The last flag is true only when this action is selected and the latest getCategory
        // filter was selected. updateCategoryCalls clears the flag right after mapping, so later
        // rebuilds triggered by favorites or tier changes produce false.
        return FilterItem(title, url, isSelected, isSelected && hasFilterSelection)
    }

    private fun Collection2.toHeader(): CategoryHeader {
        return CategoryHeader(
            image?.url,
            image?.altText,
            title,
            // The catalogue sends no subtitle for a collection or category page.
            null,
            null,
            description,
            logo?.url,
            image?.imageSize
        )
    }

    // Reapplies the favorites to a loaded category, then reloads its ad parameters.
    private fun updateCategoryCalls(state: UiState<Collection2>, favorites: FavoriteList) {
        // Loading and error states leave every flow holding its previous values.
        if (state !is UiState.Success) return
        viewModelScope.launch {
            val resolveString: (Int) -> String = { resourceService.getString(it) }
            val page = state.data
            _category.value = page
            // A page without a feed item leaves the lineup null, so no favorites are applied and
            // the content has no lineup.
            val pageLineup = page.feedItem as FeedItem.CarouselItem?
            pageLineup?.items?.map { item ->
                item.contentDescription =
                    buildContentDescription(item.badge, item.subtitle, item.synopsis, resolveString)
                // The labels are written onto the items in place; the result of map is discarded.
                item.accessibilityLabel = buildAccessibilityLabel(item, resolveString)
            }
            _lineup.value = pageLineup
            _filters.value = page.filters?.map { it.toFilterItem() }
            hasFilterSelection = false
            // A banner is built only when getCategory has received a device config; the ad size
            // follows its device type.
            val adConfig = adsConfig?.let { AdSizeFactory.create(it.device.deviceType) }
            val banner = if (adConfig != null) {
                page.hasAds?.toBannerAd(adConfig, filterAds)
            } else {
                null
            }
            // Flags the cards before content is published, so the page receives lineup items that
            // already carry their favorite state.
            applyFavoriteStates(favorites)
            adParameters = getAdParams(BannerAdsType.CATEGORY, categoryKey, correlator)
            // Clearing content first makes the StateFlow emit even when the new CategoryContent
            // equals the old one, because a StateFlow drops equal values.
            _content.value = null
            _content.value = CategoryContent(page.toHeader(), _lineup.value, banner)
        }
    }

    private fun applyFavoriteStates(favorites: FavoriteList) {
        val items = lineup.value?.items
        items?.forEach { item ->
            item.favorite = favorites.assets.contains(favoriteKeyOf(item))
        }
    }

    /**
     * Returns success unchanged so it can serve as the result of a runWithEvents block.
     */
    private fun refreshFavoriteStates(success: Boolean): Boolean {
        applyFavoriteStates(_favorites.value)
        return success
    }

    private fun reloadWithFilter(filter: FilterItem?) {
        // The type is empty: with a filter, getCategory takes the type from the filter URL, and
        // with no filter at all an empty type routes to collectionService.getCategory.
        getCategory(categoryKey, "", null, filter)
    }

    private fun collectUserTierChange() {
        // Each tier emission rebuilds from the current state and favorites. Eagerly starts
        // collecting at init even with no subscribers, and the resulting StateFlow is not kept.
        ottAuthenticationService.get().observeAuthSessionTiers()
            .onEach { updateCategoryCalls(categoryState.value, _favorites.value) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, Tier.STANDARD)
    }

    private fun combineCategoryCalls() {
        // Fires when either the load state or the favorites change, so a favorites refresh also
        // rebuilds banner, ad parameters and content.
        combine(categoryState, _favorites) { state, favorites ->
            updateCategoryCalls(state, favorites)
        }.launchIn(viewModelScope)
    }

    /**
     * The favorite key is whatever afterFirstSlash returns for the card's assetUrl; the favorites
     * set is compared against the same form.
     */
    private fun favoriteKeyOf(lineupItem: CardItem): String = lineupItem.assetUrl.afterFirstSlash()
    // endregion

    // region Public Methods

    fun onFilterSelected(filter: FilterItem) {
        _selectedFilter.value = filter
        reloadWithFilter(_selectedFilter.value)
    }

    fun refreshCategory() {
        // Reloads with the stored filter, so hasFilterSelection follows that filter's selected
        // flag.
        getCategory(categoryKey, "", null, selectedFilter.value)
    }

    fun updateSelectedFilter(filter: FilterItem?) {
        // Stores the filter without reloading; the next refreshCategory or getCategory picks it
        // up.
        _selectedFilter.value = filter
    }

    /** The lineup page sets the card that takes the focus, null when none has it. */
    fun selectItemDetails(card: LineupCard?) {
        _itemDetails.value = card
    }

    /** A lineup card's click opens what the card links to. */
    fun handleCardItem(item: LineupCard) = lineupNavigator.onCardClick(item)

    fun toggleFavorite(lineupItem: CardItem, callback: (Boolean) -> Unit) {
        viewModelScope.launch {
            val wasFavorite = lineupItem.favorite
            // The service call finishes before either branch; runWithEvents only hands back this
            // result.
            val result = favoriteService.toggleFavorite(wasFavorite, favoriteKeyOf(lineupItem))
            showTitle = lineupItem.itemId
            // A mutable copy of the current keys; assigning a new FavoriteList re-triggers the
            // combine in combineCategoryCalls.
            val favoriteKeys = _favorites.value.assets.toMutableSet()
            if (wasFavorite) {
                // The callback receives the card's new favorite value, false here and true in the
                // add branch.
                removeFavoriteAction.runWithEvents(call = { result }) { success ->
                    callback(false)
                    favoriteKeys.removeIf { favoritedProgram -> favoritedProgram == favoriteKeyOf(lineupItem) }
                    _favorites.value = FavoriteList(favoriteKeys)
                    refreshFavoriteStates(success)
                }
            } else {
                addFavoriteAction.runWithEvents(call = { result }) { success ->
                    callback(true)
                    favoriteKeys.add(favoriteKeyOf(lineupItem))
                    _favorites.value = FavoriteList(favoriteKeys)
                    refreshFavoriteStates(success)
                }
            }
            // Both actions are reset after either branch, so the next toggle starts from fresh
            // states.
            removeFavoriteAction.reset()
            addFavoriteAction.reset()
        }
    }

    override fun onCleared() {
        super.onCleared()
        favoriteEventRegistration.unregister(uniqueId())
    }

    fun getCategory(
        categoryKey: String,
        type: String,
        deviceConfig: CurrentDeviceConfig?,
        filter: FilterItem?
    ) {
        this.categoryKey = categoryKey
        // The first non-null config is kept. A later call with a different config, or with null,
        // does not replace it.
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
            // An explicit filter argument wins over the stored selected filter.
            val activeFilter = filter ?: _selectedFilter.value
            // The filter URL carries the category type and key as its first two path segments.
            val uri = Uri.parse(activeFilter?.url)
            // For a filter URL path of /collection/abc, the segments are ["collection", "abc"], so
            // the type is "collection" and the key is "abc"; a missing segment gives "".
            categoryType = if (activeFilter != null) uri.pathSegments.getOrNull(0) ?: "" else type
            key = if (activeFilter != null) uri.pathSegments.getOrNull(1) ?: "" else categoryKey
            // Only the first query parameter name is used; a URL without query parameters gives
            // the empty name.
            val parameterName = if (!uri?.queryParameterNames.isNullOrEmpty()) {
                uri.queryParameterNames?.first()
            } else {
                ""
            }
            val parameterValue = uri.getQueryParameter(parameterName)
            // filterValue is set only when that name matches the category filter parameter
            // resource.
            if (parameterName == resourceService.getString(R.string.category_filter_parameter)) {
                filterValue = parameterValue
            }
            if (parameterName == resourceService.getString(R.string.category_type_parameter)) {
                // The type value comes from a resource string, not from the URL's query value.
                typeValue = resourceService.getString(R.string.category_type_value)
            }
        }
        viewModelScope.launch {
            // The async result is never awaited; the outcome reaches the page only through
            // categoryAction's state and events.
            async {
                categoryAction.run {
                    // Only the exact type "collection" calls getCollection; any other type,
                    // including "", calls getCategory.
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
            // A logged-out user gets an empty set, which still flows through combineCategoryCalls
            // and clears every card's flag.
            if (isUserLoggedIn.isLoggedIn()) {
                async {
                    // The returned list becomes the action's result; the flow assignment above it
                    // triggers the rebuild.
                    favoritesAction.runWithEvents(call = { favoriteService.getFavorites() }) { favoriteList ->
                        _favorites.value = favoriteList
                        favoriteList
                    }
                }
            } else {
                _favorites.value = FavoriteList(emptySet())
            }
        }
    }
    // endregion

}
