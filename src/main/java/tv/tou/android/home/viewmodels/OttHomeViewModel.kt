/*
 * Drives the home screen by loading the home sections, the personalized lineup and the favorites
 * into three state flows, and a combine over them rebuilds the shown lineup list whenever any one
 * changes. Each rebuild waits for a successful home result, can add an Olympics card to the first
 * carousel, marks favorites and fills labels on cards, filters ads, then places the personalized
 * lineup at a resource-configured position. A tier emitted by the auth session clears the cached
 * lineup and refetches all three sources. Toggling a favorite updates the local favorite set
 * directly and refetches the personalized lineup.
 */
package tv.tou.android.home.viewmodels

import androidx.lifecycle.viewModelScope
import app.ads.AdParameters
import app.ads.filter.AdsFilter
import auth.AuthSession
import app.error.message.afterFirstSlash
import favorites.FavoriteList
import app.favorites.service.FavoriteEventRegistry
import app.favorites.service.FavoriteService
import app.featureflag.FeatureFlagService
import app.feed.CardItem
import app.feed.FeedItem
import app.feed.Image
import app.feed.ImageSize
import app.feed.ItemType
import app.feed.MyLineupState
import app.feed.ProgramType
import app.feed.Tier
import home.HomeSection
import home.MediaPlaybackLineup
import javax.inject.Provider
import app.items.getItems
import lineup.LineupProvider
import login.UserLoggedState
import home.HomeRepository
import app.resources.ResourceProvider
import app.auth.TierSource
import app.timeformat.formatItemLabel
import app.timeformat.resolveLabel
import app.ui.R
import viewutils.uniqueId
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import ott.android.component.featureflag.FeatureFlagKey
import ott.android.component.shared.viewmodels.OttBaseViewModel
import state.ActionStateFlow
import state.UiState
import tv.tou.android.interactors.ads.models.BannerAdsType
import tv.tou.android.interactors.ads.models.Correlator

class OttHomeViewModel(
    private val homeRepository: HomeRepository,
    private val resourcesService: ResourceProvider,
    private val isUserLoggedIn: UserLoggedState,
    private val userTierService: TierSource,
    private val ottAuthenticationService: Provider<AuthSession>,
    private val featureFlagService: FeatureFlagService,
    private val filterAds: AdsFilter,
    private val favoriteService: FavoriteService,
    private val favoriteEventRegistration: FavoriteEventRegistry,
) : OttBaseViewModel() {

    /**
     * Holds the home request's UiState; homeNotLoaded, the combine and the base class observers in
     * init all read it.
     */
    private val homeResultState = ActionStateFlow<HomeSection>()
    private val myLineupResultState = ActionStateFlow<MediaPlaybackLineup>()
    /**
     * Holds asset keys in the getUrl form, which the card marking and toggleFavorite also use. It
     * starts as an empty set, so the combine has a value to emit before favorites load.
     */
    private val favoritesState = MutableStateFlow(FavoriteList(emptySet()))
    private val favoritesResultState = ActionStateFlow<FavoriteList>()
    private val removeFavoriteResultState = ActionStateFlow<Boolean>()
    private val removeFavoriteState: StateFlow<UiState<Boolean>> = removeFavoriteResultState.state.asStateFlow()
    private val addFavoriteResultState = ActionStateFlow<Boolean>()
    private val addFavoriteState: StateFlow<UiState<Boolean>> = addFavoriteResultState.state.asStateFlow()
    lateinit var showTitle: String
    /**
     * Receives the key of a loaded personalized lineup whose images changed. It has no replay, so
     * keys emitted while nothing collects are dropped.
     */
    private val lineupIdEvents = MutableSharedFlow<String>()
    private val lineupIdFlow = lineupIdEvents.asSharedFlow()
    /**
     * The last non-empty loaded lineup. A Loading state reuses it so the row keeps its content. It
     * is cleared on a tier change, an empty result and a failure.
     */
    private var lastMyLineup: FeedItem.PersonalizedLineupItem? = null
    private val lineupsState = MutableStateFlow<List<FeedItem>>(emptyList())
    /**
     * Set on each successful rebuild. Reading it before the first one throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adParameters: AdParameters
    /**
     * The placeholder state used while loading with no cached lineup: Idle at start and after a
     * tier change, then Empty or Error from the last result.
     */
    private var lineupDisplayState: MyLineupState = MyLineupState.Idle
    /**
     * The same correlator instance goes to every ad parameter build of this view model.
     */
    private val correlator: Correlator = Correlator()

    init {
        collectUserTierChange()
        combineHomePageCalls()
        observeUiState(homeStateFlow())
        collectErrorState(homeStateFlow())

        // The same uniqueId is passed to unregister in onCleared. The callback refetches favorites
        // whenever a favorite event fires.
        favoriteEventRegistration.register(this.uniqueId()) { fetchFavorites() }
    }

    // Builds the home lineups from the latest home, my lineup and favorites states
    private suspend fun updateHomePageCalls(
        home: UiState<HomeSection>,
        myLineup: UiState<MediaPlaybackLineup>,
        favorites: FavoriteList,
    ) {
        // Nothing is built until home succeeds. Lineup and favorites results that arrive earlier
        // are applied on the combined emission that carries the home success.
        if (home !is UiState.Success) return

        // update items
        val lineups = home.data.items.let {
            if (featureFlagService.isEnabled(FeatureFlagKey.OLYMPICS)) prependLineupItem(
                it,
                createOlympicsItem()
            ) else it
        }.onEach { item ->
            // set favorite state for each item
            if (item is FeedItem.CarouselItem) {
                item.getItems().forEach {
                    // Cards are mutated in place. A card is a favorite only if its getUrl key is
                    // in the set, so a key removed from favoritesState clears the flag on the next
                    // rebuild.
                    it.favorite = favorites.assets.contains(it.getUrl())
                    it.label = resolveLabel(
                        it.startTime,
                        it.contentType == ProgramType.LIVE_LINEAR,
                        it.badge
                    ) { resId -> resourcesService.getString(resId) }
                    it.subtitle = it.formatItemLabel { resId -> resourcesService.getString(resId) }
                }
                // Carousels skip the content branch. Content items get labels and subtitles but no
                // favorite flag.
                return@onEach
            }
            if (item is FeedItem.ContentItem) {
                item.getItems().forEach {
                    it.label = resolveLabel(
                        it.startTime,
                        it.contentType == ProgramType.LIVE_LINEAR,
                        it.badge
                    ) { resId -> resourcesService.getString(resId) }
                    it.subtitle = it.formatItemLabel { resId -> resourcesService.getString(resId) }
                }
            }
        }.let { filterAds.filter(it) }
            .let {
                it.insertMyLineup(prepareMyLineup(myLineup))
            }

        // Rebuilt on every successful pass, always with the same correlator.
        adParameters = getAdParams(
            bannerAdsType = BannerAdsType.HOME,
            correlator = correlator
        )

        // update data and trigger UiState value in UI
        if (lineupsState.value != lineups) {
            lineupsState.value = lineups
        }
    }

    /**
     * Places the lineup at the R.integer.my_lineup_position index. Example with index 1: [A, B, C]
     * becomes [A, lineup, B, C]. If slot 1 already holds a personalized lineup, that lineup is
     * replaced, and an equal one returns the list unchanged. With index 3 or more on a three-item
     * list, nothing is inserted.
     */
    private fun List<FeedItem>.insertMyLineup(myLineup: FeedItem.PersonalizedLineupItem): List<FeedItem> {
        val list = this.toMutableList()
        val index = resourcesService.getIntValue(R.integer.my_lineup_position)
        if (index < list.size) {
            if (list[index] == myLineup) return list
            if (list[index] is FeedItem.PersonalizedLineupItem)
                list[index] = myLineup
            else list.add(index, myLineup)
        }
        return list
    }

    /**
     * Returns a new list and leaves the input untouched. Example: [Content, Carousel(a, b),
     * Carousel(c)] becomes [Content, Carousel(card, a, b), Carousel(c)].
     */
    private fun prependLineupItem(listOfLineups: List<FeedItem>, lineupItem: CardItem) =
        listOfLineups.toMutableList().apply {
            // Only the first carousel gets the item at position 0; the others are left as they are.
            // Setting by index does not change the list's size during iteration.
            this.forEachIndexed { index, firstItem ->
                if (firstItem is FeedItem.CarouselItem) {
                    val newList = firstItem.items.toMutableList().apply { add(0, lineupItem) }
                    this[index] = firstItem.copy(items = newList)
                    return@apply
                }
            }
        }

    /**
     * SharingStarted.Eagerly keeps this subscribed for the whole viewModelScope. The Tier.STANDARD
     * initial value does not run onEach, so only tiers emitted by the auth session start the reset
     * and the three fetches. Clearing lastMyLineup and the display state first makes the next
     * Loading show the Idle placeholder instead of the previous tier's lineup.
     */
    private fun collectUserTierChange() {
        ottAuthenticationService.get().observeAuthSessionTiers().onEach {
            lastMyLineup = null
            lineupDisplayState = MyLineupState.Idle
            fetchHome()
            fetchMyLineup()
            fetchFavorites()
        }.stateIn(viewModelScope, SharingStarted.Eagerly, Tier.STANDARD)
    }

    /**
     * All three sources are StateFlows and always hold a value, so combine emits as soon as it
     * starts and again on every change of any source. Each emission runs a full rebuild.
     */
    private fun combineHomePageCalls() {
        combine(
            homeStateFlow(),
            myLineupStateFlow(),
            favoritesStateFlow()
        ) { home, myLineup, favorites ->
            updateHomePageCalls(home, myLineup, favorites)
        }.launchIn(viewModelScope)
    }

    /**
     * Builds the card that goes first in the first carousel when the OLYMPICS flag is on. A new
     * instance is made on each rebuild.
     */
    private fun createOlympicsItem() = CardItem(
        itemId = resourcesService.getString(R.string.olympics_title),
        synopsis = null,
        genre = "",
        tier = Tier.STANDARD,
        cardImage = Image(
            url = resourcesService.getString(R.string.olympics_alt),
            imageSize = ImageSize.NORMAL
        ),
        backgroundImage = null,
        logoImage = null,
        assetUrl = "experience/olympics",
        id = null,
        imageId = null,
        type = ItemType.UNKNOWN,
        contentType = null,
        badge = null,
        airDate = null,
        nextScheduleItem = null,
    ).apply { subtitle = resourcesService.getString(R.string.olympics_subtitle) }

    /**
     * This key form is shared by favorite marking, toggleFavorite and the favorites set, so all
     * three must use it.
     */
    private fun CardItem.getUrl() = this.assetUrl.afterFirstSlash()

    private fun isMyLineupChanged(myLineup: FeedItem.PersonalizedLineupItem): Boolean {
        // With no previous lineup this returns false, so the first load after a tier change, a
        // failure or an empty result never emits a lineup id. A lineup that grew or shrank counts
        // as changed.
        val previousLineup = lastMyLineup ?: return false
        // Example: previous image ids [a, b] against current [a, c] differ at the second pair, so
        // the result is true. [a, b] against [a, b] gives false.
        return myLineup.items.size != previousLineup.items.size ||
            myLineup.items.zip(previousLineup.items).any { (current, previous) ->
            current.imageId != previous.imageId
        }
    }

    /**
     * Maps the lineup state to the row to show, and records lastMyLineup and lineupDisplayState
     * for later Loading states. Any state other than Success, Failure or Loading shows the Hidden
     * placeholder.
     */
    private fun prepareMyLineup(myLineupUiState: UiState<MediaPlaybackLineup>): FeedItem.PersonalizedLineupItem {
        // handle each state separately
        val myLineup: FeedItem.PersonalizedLineupItem = when (myLineupUiState) {
            is UiState.Success -> {
                when (myLineupUiState.data.lineup.items.isNotEmpty()) {
                    true -> {
                        myLineupUiState.data.lineup.copy(myLineupState = MyLineupState.Loaded).also {
                            // don't trigger any state if myLineup didn't change
                            if (isMyLineupChanged(it)) it.key?.let { key -> viewModelScope.launch { lineupIdEvents.emit(key) } }
                            lastMyLineup = it
                        }
                    }
                    false -> {
                        lineupDisplayState = MyLineupState.Empty
                        // Clearing it makes a later Loading show the Empty placeholder.
                        lastMyLineup = null
                        LineupProvider.continueWatchingLineup(MyLineupState.Empty)
                    }
                }
            }

            is UiState.Failure -> {
                val errorLineup = LineupProvider.continueWatchingLineup(MyLineupState.Error)
                lineupDisplayState = MyLineupState.Error
                lastMyLineup = null
                errorLineup
            }

            is UiState.Loading -> lastMyLineup
                ?: LineupProvider.continueWatchingLineup(lineupDisplayState) // show only first time loading myLineup
            else -> LineupProvider.continueWatchingLineup(MyLineupState.Hidden)
        }
        // The title is set on every path, including the reused lastMyLineup instance.
        myLineup.let {
            it.title = resourcesService.getString(R.string.my_lineup_title)
        }
        return myLineup
    }

    /**
     * True for Loading, Failure and any other non-Success state.
     */
    val homeNotLoaded
        get() = homeResultState.state.value !is UiState.Success

    /**
     * Calls the service once, before either branch, and hands its result to runWithEvents through
     * call. The branch follows the favorite flag read before the call. Inside the mapper, the
     * callback gets the new flag, the local set is updated so the next rebuild re-marks the cards,
     * and the personalized lineup is refetched.
     */
    fun toggleFavorite(lineupItem: CardItem, callback: (isFavorite: Boolean) -> Unit) {
        viewModelScope.launch {
            val wasFavorite = lineupItem.favorite
            val result =
                favoriteService.toggleFavorite(wasFavorite, lineupItem.getUrl())
            showTitle = lineupItem.itemId
            val favorites = favoritesState.value.assets.toMutableSet()
            if (wasFavorite) {
                removeFavoriteResultState.runWithEvents(
                    call = { result },
                    mapper = {
                        callback(false)
                        favorites.removeIf { it == lineupItem.getUrl() }
                        favoritesState.value = FavoriteList(favorites)

                        // trigger for my lineup fetch to update the favorite state
                        fetchMyLineup()
                        it
                    })
            } else {
                addFavoriteResultState.runWithEvents(
                    call = { result },
                    mapper = {
                        callback(true)
                        favorites.add(lineupItem.getUrl())
                        favoritesState.value = FavoriteList(favorites)

                        // trigger for my lineup fetch to update the favorite state
                        fetchMyLineup()
                        it
                    }
                )
            }
            // reset states
            removeFavoriteResultState.reset()
            // Both result states are reset whichever branch ran, once runWithEvents has returned.
            addFavoriteResultState.reset()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Uses the same uniqueId as the registration in init.
        favoriteEventRegistration.unregister(this.uniqueId())
    }

    fun fetchFavorites() {
        viewModelScope.launch {
            // Logged-out users get an empty set, which clears every favorite flag on the next
            // rebuild.
            if (isUserLoggedIn.isLoggedIn()) {
                async {
                    favoritesResultState.runWithEvents(
                        call = { favoriteService.getFavorites() },
                        mapper = { favoritesState.value = it; it })
                }
            } else {
                favoritesState.value = FavoriteList(emptySet())
            }
        }
    }

    fun fetchHome() {
        viewModelScope.launch {
            async {
                // A success here is what lets updateHomePageCalls build the list.
                homeResultState.run { homeRepository.getHome() }
            }
        }
    }

    fun fetchMyLineup() {
        viewModelScope.launch {
            if (isUserLoggedIn.isLoggedIn()) {
                async {
                    myLineupResultState.run { homeRepository.getMyLineup() }
                }
            } else {
                myLineupResultState.reset()
            }
        }
    }

    /**
     * Exposes the add result, which toggleFavorite resets after each toggle.
     */
    fun addFavoriteStateFlow() = addFavoriteState

    fun lineupIdUpdatesFlow() = lineupIdFlow

    /**
     * Emits the list built by updateHomePageCalls.
     */
    fun lineupsStateFlow() = lineupsState.asStateFlow()

    fun homeStateFlow() = homeResultState.state.asStateFlow()

    fun myLineupStateFlow() = myLineupResultState.state.asStateFlow()

    fun favoritesStateFlow() = favoritesState.asStateFlow()

    fun removeFavoriteStateFlow() = removeFavoriteState

    fun getUserTierService() = userTierService
}
