/*
 * Backs a show page for both the phone and the TV screens. The page sets a program URL, then asks
 * for an item; the show service for that URL loads the show into showState. A combine over the
 * show, the playback statuses and the favourite flag rebuilds the header and the selected item,
 * then the tabs, seasons and episode list, in that order. Tier changes from the auth session load
 * the show again. The program URL must be set before any load, because every service call looks up
 * its kit by the current program URL.
 */
package tv.tou.android.show.viewmodels

import app.tier.StatusEvaluator
import androidx.lifecycle.viewModelScope
import androidx.mediarouter.app.MediaRouteButton
import auth.AuthSession
import autoplay.AutoPlayOverlayViewModel
import cast.CastRouterUiDelegate
import configuration.MailingListHolder as ConfigurationStore
import app.favorites.service.FavoriteService
import dagger.Lazy as LazyService
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.ui.toItemModel
import ott.android.component.shared.viewmodels.OttBaseViewModel
import ott.android.component.shared.views.lineup.LineupNavigator
import player.core.PlaybackContext as PlaybackOptions
import state.UiState as Resource
import state.ActionStateFlow as ResourceLoader
import app.resources.ResourceProvider
import result.Result as Outcome
import review.AppReviewService
import show.ShowContentGroup as ContentGroup
import show.ShowLineup as Season
import show.Show
import show.ShowLineupItem as ShowItem
import show.Metadata as ShowMetadata
import playback.listeners.PlaybackValidator as PlaybackService
import playback.listeners.ShowService
import playback.listeners.ShowServiceKit
import playback.listeners.ShowServiceKitRegistry
import app.feed.CategoryThumbnail as ShowNotice
import app.feed.MediaPlaybackState as ShowStatuses
import app.feed.ContentType as ShowType
import app.feed.Tier
import app.feed.FeedItem
import app.episodes.OttShowSelectedTrailerUIState as ParentItemUiState
import app.episodes.OttShowUiState as ShowLineupItem
import app.episodes.OttShowSelectedEpisodeUiState as ShowSelectedEpisodeUiState
import app.episodes.OttShowTabSeasonUiState as ShowTabSeasonUiState
import app.episodes.OttShowTabContentUiState as ShowTabUiState
import app.signin2.SignInSource
import ca.cbc.android.cbctv.R
import app.util2.nullIfEmpty
import app.device.DurationFormatter
import tv.tou.android.domain.appconfiguration.models.ApiConfiguration as SettingsConfiguration
import user.GetUserUseCase
import repositories.EmailRepository as GetUserUseCaseResend
import app.auth.TierSource
import analytics.bus.PageViewedEvent
import android.os.Bundle
import app.playback3.OttError
import com.syvetro.fx.core.models.Outcome as FxOutcome
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import model.ModalType
import showstate.SeasonRowData
import tv.tou.android.show.ContentPaidFragmentTvArgs
import tv.tou.android.show.key

/**
 * Also acts as a CastRouterUiDelegate by forwarding each call to the injected delegate; the tier
 * source, resource provider and lineup navigator are public.
 */
class OttShowViewModel(
  val userTierService: TierSource,
  private val getUser: GetUserUseCase,
  private val showServiceKitProvider: ShowServiceKitRegistry,
  private val castRouterUiDelegate: CastRouterUiDelegate,
  val resourcesService: ResourceProvider,
  private val favoriteService: FavoriteService,
  val lineupNavigator: LineupNavigator,
  private val autoPlayOverlayViewModel: AutoPlayOverlayViewModel,
  private val ottAuthenticationService: LazyService<AuthSession>,
  private val apiConfiguration: ConfigurationStore<SettingsConfiguration>,
  private val resendConfirmationEmail: GetUserUseCaseResend,
  private val appReviewService: AppReviewService
) : OttBaseViewModel(), CastRouterUiDelegate {

  // ── State fields ─────────────────────────────────────────────────────────

  private val isLoadingMutable = MutableStateFlow(false)
  /**
   * Only setLoading writes this flag; nothing in this class reads it back.
   */
  val isLoadingShow: StateFlow<Boolean> = isLoadingMutable.asStateFlow()
  /**
   * Key for the show service kit; stays empty until setProgramUrl or loadShow runs.
   */
  private val programUrlMutable = MutableStateFlow("")
  private val selectedItemUrlMutable = MutableStateFlow("")
  /**
   * Holds the last argument of fetchShow, or "" when that was null; a tier change reloads with it,
   * and season tracking reports it.
   */
  val selectedItemUrl: StateFlow<String> = selectedItemUrlMutable.asStateFlow()
  /**
   * Written only by handleShow, after a successful load; findTab and updateEpisodeList read the
   * groups from it.
   */
  private val showMutable = MutableStateFlow<Show?>(null)
  private val showFlow: StateFlow<Show?> = showMutable.asStateFlow()
  /**
   * Null until the first show is handled; afterwards it chooses the standalone and seasonless
   * branches of the tab, season and episode logic.
   */
  private val showTypeMutable = MutableStateFlow<ShowType?>(null)
  /**
   * Receives each fetchShow load; its state feeds the combine, the base class's UI-state and error
   * handlers, and the TV page.
   */
  private val showResource = ResourceLoader<Show>()
  val showState: StateFlow<Resource<Show>> = showResource.state.asStateFlow()
  /**
   * Set when the favourite status loads and when a toggle succeeds; because the combine reads it,
   * each change rebuilds the header.
   */
  private val isFavoriteMutable = MutableStateFlow(false)
  private val favoriteStatusResource = ResourceLoader<Boolean>()
  /**
   * The remove and add loaders are both reset at the end of every toggle.
   */
  private val removeFavoriteResource = ResourceLoader<Boolean>()
  val removeFavoriteState: StateFlow<Resource<Boolean>> = removeFavoriteResource.state.asStateFlow()
  private val addFavoriteResource = ResourceLoader<Boolean>()
  val addFavoriteState: StateFlow<Resource<Boolean>> = addFavoriteResource.state.asStateFlow()
  /**
   * Loaded by refreshStatuses; only a Success state lets handleShowPage fill the header's playback
   * percentage.
   */
  private val statusesResource = ResourceLoader<ShowStatuses>()
  private val statusesState: StateFlow<Resource<ShowStatuses>> = statusesResource.state.asStateFlow()
  private val tabsMutable = MutableStateFlow<List<ShowTabUiState>>(emptyList())
  /**
   * Empty means no tab chosen yet; it survives reloads, so a refreshed show keeps the viewer on
   * the same tab.
   */
  private val selectedTabIdMutable = MutableStateFlow("")
  /**
   * Null before the first tab is selected, and an empty list for show types without seasons.
   */
  private val seasonsMutable = MutableStateFlow<List<ShowTabSeasonUiState>?>(null)
  /**
   * Null means updateSeasonSelection must choose a season on the next tab selection.
   */
  private val selectedSeasonMutable = MutableStateFlow<Int?>(null)
  private val episodesMutable = MutableStateFlow<List<ShowLineupItem.TabLineupItemState>>(emptyList())
  val episodes: StateFlow<List<ShowLineupItem.TabLineupItemState>> = episodesMutable.asStateFlow()
  private val noticeMutable = MutableStateFlow<ShowNotice?>(null)
  /**
   * Rebuilt by updateSelectedItem from the show service's selected item on every header rebuild.
   */
  private val selectedItemMutable = MutableStateFlow<ShowSelectedEpisodeUiState?>(null)
  /**
   * Starts at STANDARD and follows the tier service each time currentUserTier runs.
   */
  private val userTierMutable = MutableStateFlow(Tier.STANDARD)
  val programUrl: StateFlow<String> = programUrlMutable.asStateFlow()
  val tabs: StateFlow<List<ShowTabUiState>> = tabsMutable.asStateFlow()
  private val selectedTabId: StateFlow<String> = selectedTabIdMutable.asStateFlow()
  val seasons: StateFlow<List<ShowTabSeasonUiState>?> = seasonsMutable.asStateFlow()
  val selectedSeason: StateFlow<Int?> = selectedSeasonMutable.asStateFlow()
  val notice: StateFlow<ShowNotice?> = noticeMutable.asStateFlow()
  private val recommendationsMutable = MutableStateFlow<FeedItem.ContentItem?>(null)
  /** The show's recommendations lineup (additionalExtras), listed after its episodes. */
  val recommendations: StateFlow<FeedItem.ContentItem?> = recommendationsMutable.asStateFlow()
  val showType: StateFlow<ShowType?> = showTypeMutable.asStateFlow()
  val selectedItem: StateFlow<ShowSelectedEpisodeUiState?> = selectedItemMutable.asStateFlow()
  val userTier: StateFlow<Tier> = userTierMutable.asStateFlow()
  /**
   * A default Channel has no buffer, so every send suspends until a collector takes the event;
   * senders therefore run inside viewModelScope. Through receiveAsFlow each event reaches one
   * collector only, and modalEvents reads this same channel.
   */
  private val signInChannel = Channel<SignInSource>()
  val signInEvents: Flow<SignInSource> = signInChannel.receiveAsFlow()
  /**
   * HeaderState.empty marks "no header yet"; hasFavoriteChange compares against it.
   */
  private val headerStateMutable = MutableStateFlow(ShowLineupItem.HeaderState.empty)
  val headerState: StateFlow<ShowLineupItem.HeaderState> = headerStateMutable.asStateFlow()

  /**
   * Set by handleShow; reading it before the first successful load throws
   * UninitializedPropertyAccessException, whereas showTitle() returns "" in that case.
   */
  lateinit var showTitle: String

  // Season number last chosen for each tab id
  private var selectedSeasons = HashMap<String, Int>()
  private var showTitleCache = HashMap<String, Any>()

  private val toggleEventsChannel = Channel<Boolean>()
  private val toggleEvents: Flow<Boolean> = toggleEventsChannel.receiveAsFlow()
  /**
   * The tier collector sends here before it reloads, so each reload waits until userTierEvents has
   * a collector that takes the tier.
   */
  private val userTierChannel = Channel<Tier>()
  val userTierEvents: Flow<Tier> = userTierChannel.receiveAsFlow()

  /**
   * Each read wraps the same flow in a new read-only view.
   */
  val isFavorite: StateFlow<Boolean>
    get() = isFavoriteMutable.asStateFlow()

  /**
   * The collectors start at construction, before anything is loaded. The combine therefore sees
   * the initial, non-success show state first and ignores it.
   */
  init {
    collectUserTierChange()
    combineShowPageCalls()
    observeUiState(showState)
    collectErrorState(showState)
  }

  // ── Services for the current program ─────────────────────────────────────

  private val playbackService: PlaybackService
    get() = showServiceKit.showPlaybackValidatorService

  /**
   * The show and playback services are never cached here; each use goes through the kit for the
   * program URL current at that moment.
   */
  private val showService: ShowService
    get() = showServiceKit.showService

  /**
   * Resolved on every access from programUrl.value, so changing the program URL switches all later
   * service calls to another kit.
   */
  private val showServiceKit: ShowServiceKit
    get() = showServiceKitProvider.acquireShowServiceKit(programUrl.value)

  // ── Navigation / lifecycle ─────────────────────────────────────────────────

  fun navigateToHelp() {
    // Loads the configuration inside a coroutine and passes its help URL to the inherited
    // deep-link navigation.
    viewModelScope.launch { navigateToDeepLink(apiConfiguration.load().helpUrl) }
  }

  /**
   * Web links go to the inherited URI navigation; in-app paths take navigateToPath instead.
   */
  fun onLinkClicked(url: String) = uriNavigationUseCase.navigateToWebPage(url)

  /**
   * The path goes to the in-app navigator, which resolves the link by its path and query.
   */
  fun navigateToPath(url: String) = navigateToUri(url)

  /**
   * Releases the current kit, then asks the registry to release the program's service; the next
   * showService access acquires a kit again through the registry.
   */
  fun retryShow() {
    showServiceKit.release()
    showServiceKitProvider.releaseShowService(programUrl.value, true)
  }

  fun requestAppReview() = appReviewService.requestReview()

  /**
   * Has to run before fetchShow, since the load and every service lookup read this value.
   */
  fun setProgramUrl(programUrl: String) {
    programUrlMutable.value = programUrl
  }

  // Its own JVM name: the base's isLoading property already compiles to setLoading(Boolean).
  @JvmName("setShowLoading")
  fun setLoading(isLoading: Boolean) {
    isLoadingMutable.value = isLoading
  }

  // ── Account / tier ─────────────────────────────────────────────────────────

  fun isSignedIn(): Boolean = getUser() != null

  /** Reads the user's tier from the tier service and publishes it. */
  fun currentUserTier(): Tier {
    // Every call republishes the tier. The header and episode mappers call this too, so building
    // UI state also updates userTier.
    userTierMutable.value = userTierService.tier
    return userTierMutable.value
  }

  /**
   * Each tier check reads the tier service afresh through currentUserTier.
   */
  fun canPlayTier(itemTier: Tier): Boolean = StatusEvaluator.canPlay(itemTier, currentUserTier())

  fun canWatchTier(itemTier: Tier): Boolean = StatusEvaluator.canWatch(itemTier, currentUserTier())

  /**
   * An item without a media id never reports an upgrade, whatever its tier.
   */
  fun isUpgradeRequired(item: ShowLineupItem.TabLineupItemState): Boolean =
    StatusEvaluator.requiresUpgrade(item.tier, currentUserTier()) && item.mediaId != null

  /**
   * No selected item counts as not playable.
   */
  fun isSelectedItemPlayable(): Boolean = selectedItemMutable.value?.canPlay ?: false

  /**
   * Resuming needs a known duration as well as a playable selection.
   */
  fun canResumeSelectedItem(): Boolean = selectedItemMutable.value?.duration != null && isSelectedItemPlayable()

  /**
   * With no selected URL this returns false without touching the show service.
   */
  fun isSignInRequiredForSelectedItem(): Boolean {
    val url = selectedItemMutable.value?.url ?: return false
    return showService.requiresSignIn(url)
  }

  private fun collectUserTierChange() {
    // Each tier from the auth session is sent to userTierEvents, then the show reloads with the
    // stored item URL. The StateFlow that stateIn returns is not kept; Eagerly starts the
    // collection in viewModelScope at once.
    ottAuthenticationService.get().observeAuthSessionTiers()
      .onEach { tier ->
        userTierChannel.send(tier)
        fetchShow(selectedItemUrl.value)
      }
      .stateIn(viewModelScope, SharingStarted.Eagerly, Tier.STANDARD)
  }

  private fun combineShowPageCalls() {
    // All three inputs are StateFlows that already hold a value, so the combine runs immediately.
    // Any later change to the show, the statuses or the favourite rebuilds the header and the
    // tabs.
    combine(showState, statusesState, isFavorite) { show, statuses, favorite ->
      handleShowPage(show, statuses, favorite)
    }.launchIn(viewModelScope)
  }

  // ── Formatting ─────────────────────────────────────────────────────────────

  private fun appendLine(text: String): String = if (text.isNotEmpty()) "$text\n" else text

  /** Format a season number as `"s<n>"`/`"s0<n>"`. */
  fun formatSeasonCode(seasonNumber: Int): String =
    if (seasonNumber < 10) "s0$seasonNumber" else "s$seasonNumber"

  /** Build the "duration / episode / year / rating / genre / credits" summary block. */
  fun formatMetadata(metadata: ShowMetadata?, episodeNumber: Int? = null, genre: String? = null): String? {
    // A missing metadata gives null, not an empty block.
    if (metadata == null) return null
    // Lines are joined with newlines, and only present values add one. For example, 3600 s,
    // episode 5 and year 2020 give "<duration label> <formatted 3600>\n<episode label> 5\n<year
    // label> 2020".
    var result = ""
    // Duration comes first, so it assigns the text rather than appending it.
    metadata.duration?.let { d ->
      result = "${resourcesService.getString(R.string.duration)} ${DurationFormatter.formatSeconds(d)}"
    }
    episodeNumber?.let {
      result = appendLine(result) + "${resourcesService.getString(R.string.episode)} $it"
    }
    metadata.productionYear?.let { y ->
      result = appendLine(result) + "${resourcesService.getString(R.string.year)} $y"
    }
    metadata.rating?.let { r ->
      result = appendLine(result) + "${resourcesService.getString(R.string.rating)} $r"
    }
    genre?.let { g ->
      result = appendLine(result) + "${resourcesService.getString(R.string.genre)} $g"
    }
    // A credit is listed if it has a title or a non-empty people list; the list prints through its
    // string form.
    metadata.credits?.forEach { credit ->
      if (!credit.title.isNullOrEmpty() || !credit.peoples.isNullOrEmpty()) {
        result = appendLine(result) + "${credit.title} : ${credit.peoples}"
      }
    }
    // If every field was absent, the result is still "" here and gets mapped by nullIfEmpty.
    return result.nullIfEmpty()
  }

  // ── Show loading ───────────────────────────────────────────────────────────

  /** Select [itemUrl] in the show service and load the show for the current program. */
  fun fetchShow(itemUrl: String?) {
    // The item is selected only when one is given; otherwise the service keeps its current
    // selection.
    if (itemUrl != null) {
      showService.selectItem(itemUrl)
    }
    // Stores "" for null, so a later tier reload passes "" as the item URL.
    selectedItemUrlMutable.value = itemUrl ?: ""
    // The async result is never awaited; it only runs the load as a child of the launched
    // coroutine.
    viewModelScope.launch {
      async {
        // The load uses the current program URL, the item URL or "", and the current tier. On
        // success the block starts a status refresh for the new show, which is not yet in
        // showFlow, and returns the show unchanged to showResource.
        showResource.runWithEvents({ showService.loadShowContent(programUrl.value, itemUrl.orEmpty(), currentUserTier()) }) { show ->
          refreshStatuses(show)
          show
        }
      }
    }
  }

  /** Refresh the statuses and the favourite state of the show when signed in. */
  fun refreshStatuses(episode: Show? = null) {
    // Without an argument, this falls back to the last show that handleShow stored.
    val show = episode ?: showFlow.value
    // The favourite flag serves here only as a marker: it is null exactly when there is no show.
    val isFavorite = show?.let { isFavoriteMutable.value }
    viewModelScope.launch {
      // Nothing loads when signed out or when there is no show (isFavorite null). statusesState
      // then keeps its previous value.
      if (isSignedIn() && isFavorite != null) {
        // The statuses and the favourite status load concurrently, each as a child of the launched
        // coroutine.
        async { statusesResource.run { showService.loadShow(programUrl.value) } }
        async {
          // On success, the favourite flag is written, which triggers the combine again.
          favoriteStatusResource.runWithEvents({ favoriteService.isFavorite(programUrl.value) }) {
            isFavoriteMutable.value = it
            it
          }
        }
      }
    }
  }

  private fun handleShowPage(showResourceState: Resource<Show>, statuses: Resource<ShowStatuses>, isFavorite: Boolean) {
    // Loading and failure states leave the previous header, tabs and episodes as they were.
    if (showResourceState !is Resource.Success) return
    val show = showResourceState.data
    // Runs first because the selected episode URL on the next line reads the item it builds.
    updateSelectedItem()
    // Without a selected item, the show's own selected URL picks the header's item.
    val selectedEpisodeUrl = selectedItem.value?.url ?: show.selectedUrl
    val header = show.toHeader(isFavorite, selectedEpisodeUrl)
    // Set after the header is built because it compares against the header currently published.
    header.isFavoriteChanged = hasFavoriteChange(isFavorite)
    if (statuses is Resource.Success) {
      // The percentage comes from the service's current statuses, matched by episode URL; a
      // missing match leaves it null.
      header.playbackStatusPercentage = showService.state.mediaPlaybackStatuses.firstOrNull { it.episodeUrl == selectedEpisodeUrl }?.seekInPercent
      // A standalone show with progress on its item turns the call to action into the resume
      // label.
      if (showTypeMutable.value == ShowType.STANDALONE && header.playbackStatusPercentage != null) {
        selectedItemMutable.update { it?.copy(callToActionTitle = resourcesService.getString(R.string.resume)) }
      }
    }
    if (headerStateMutable.value != header) {
      headerStateMutable.value = header
    }
    // Tabs, seasons and episodes are refreshed after the header on every rebuild.
    handleShow(show)
  }

  /** True iff the header is loaded and its favourite flag differs from [isFavorite]. */
  private fun hasFavoriteChange(isFavorite: Boolean): Boolean =
    headerStateMutable.value != ShowLineupItem.HeaderState.empty &&
      headerStateMutable.value.isFavorite != isFavorite

  private fun updateSelectedItem() {
    val currentItem = showService.state.selectedItem
    // The autoplay overlay is locked when the item's tier needs an upgrade, judged against the
    // tier service directly; with no item, the lock is left as it was.
    if (currentItem != null) {
      autoPlayOverlayViewModel.setLocked(
        StatusEvaluator.requiresUpgrade(currentItem.tier, userTierService.tier)
      )
    }
    // Null when the service has no selected item; the season number and the playability come from
    // the service, not from the item.
    selectedItemMutable.value = currentItem?.let {
      val parent = findParentItem()
      ShowSelectedEpisodeUiState(
        it.url,
        it.tier,
        it.callToActionTitle,
        it.infoTitle,
        it.metadata?.duration,
        it.metadata?.rating,
        showService.state.selectedSeasonNumber,
        parent,
        showService.canPlayItem(it.url),
        currentUserTier(),
        it.closedCaptionAvailable,
        it.videoDescriptionAvailable,
        it.messages?.firstOrNull()?.message
      )
    }
  }

  /**
   * The parent is the selected season's trailer; an empty URL or an unknown item gives null.
   */
  private fun findParentItem(): ParentItemUiState? {
    val url = showService.state.selectedSeasonTrailerUrl?.nullIfEmpty() ?: return null
    val item = showService.getItem(url) ?: return null
    return ParentItemUiState(item.url, item.callToActionTitle)
  }

  private fun handleShow(show: Show) {
    showMutable.value = show
    // showTitle is written here first, and the read-only title accessors depend on it.
    showTitle = show.title
    showTypeMutable.value = show.contentType
    noticeMutable.value = show.messages?.firstOrNull()
    recommendationsMutable.value = show.additionalExtras
    // Standalone shows keep their first content group out of the tabs
    val groups = when (showTypeMutable.value) {
      // For a standalone show, the first content group is not a tab; updateEpisodeList also treats
      // a standalone show with at most one group as having no episodes.
      ShowType.STANDALONE -> show.content.drop(1)
      else -> show.content
    }
    // A group becomes a tab only with a non-empty title and at least one lineup, since tabs are
    // found by title.
    val tabGroups = groups
      .filter { !it.title.isNullOrEmpty() }
      .filter { it.showLineups.isNotEmpty() }
    tabsMutable.value = tabGroups.map { it.toTab() }
    // Keeps the previously selected tab id even if the new show no longer has that tab; otherwise
    // the first tab's title, or "" when there are no tabs.
    val tabId = selectedTabIdMutable.value.nullIfEmpty() ?: tabGroups.firstOrNull()?.title ?: ""
    // No full reset here, so a reload keeps the chosen season.
    selectTab(tabId)
  }

  // ── Tabs / seasons / episodes ──────────────────────────────────────────────

  fun selectTab(id: String, fullReset: Boolean = false) {
    selectedTabIdMutable.value = id
    // Seasons are updated before the episode list because the list reads the selected season.
    updateSeasonSelection(id, fullReset)
    updateEpisodeList()
  }

  /**
   * The season is also remembered per tab, so coming back to a tab restores it.
   */
  fun selectSeason(seasonNumber: Int) {
    selectedSeasonMutable.value = seasonNumber
    selectedSeasons[selectedTabIdMutable.value] = seasonNumber
    updateEpisodeList()
  }

  /**
   * Only numbered seasons become chips; an unknown tab gives an empty list.
   */
  fun seasonsOfTab(id: String): List<ShowTabSeasonUiState> =
    findTab(id)?.showLineups?.toSeasonItems() ?: emptyList()

  /**
   * The tab id is the group title; with duplicate titles, the first group wins.
   */
  private fun findTab(id: String): ContentGroup? =
    showMutable.value?.content?.firstOrNull { it.title == id }

  private fun getSelectedTabSeasons(): List<Season> =
    findTab(selectedTabIdMutable.value)?.showLineups ?: emptyList()

  /** The selected season number, if it is one of the listed seasons. */
  private fun findSelectedSeasonNumber(): Int? {
    val selected = selectedSeasonMutable.value
    // Null when nothing is selected, or when the selection is not among the current tab's seasons,
    // for example on a seasonless tab.
    return seasonsMutable.value?.firstOrNull { it.number == selected }?.number
  }

  private fun isSelectedItemInTab(selectedContentId: String): Boolean {
    // An unknown tab or a missing selected item yields false.
    val items = findTab(selectedContentId)?.showLineups?.flatMap { it.items }
    return items?.any { it.url == selectedItemMutable.value?.url } ?: false
  }

  /** Recompute the season list of [tabId] and, when needed, the selected season. */
  private fun updateSeasonSelection(tabId: String, fullReset: Boolean) {
    // No season list for shows without seasons, standalone shows and parts.
    seasonsMutable.value = when (showTypeMutable.value) {
      // These three types never list seasons, so no season gets selected from the list.
      ShowType.NOSEASON, ShowType.STANDALONE, ShowType.PARTS -> emptyList()
      else -> seasonsOfTab(tabId)
    }

    // A season is chosen only when none is set or when a full reset is asked for; otherwise
    // switching tabs keeps the current number even if the new tab lacks it.
    if (selectedSeasonMutable.value == null || fullReset) {
      selectedSeasonMutable.value =
        if (isSelectedItemInTab(tabId)) {
          // If the selected item is in this tab, the order is: this tab's remembered season, then
          // the item's season, then the first listed one. For example, nothing remembered and the
          // item in season 3 gives 3.
          selectedSeasons[tabId]
            ?: selectedItemMutable.value?.seasonNumber
            ?: seasonsMutable.value?.firstOrNull()?.number
        } else {
          // Otherwise the remembered season is used, or else the first listed season, or else
          // null.
          selectedSeasons[tabId] ?: seasonsMutable.value?.firstOrNull()?.number
        }
    }
  }

  /** Resolve the selected season's items into the episode list. */
  private fun updateEpisodeList() {
    // A standalone show with at most one group has no tab groups left, so its list is emptied and
    // nothing else runs.
    if (showTypeMutable.value == ShowType.STANDALONE) {
      val groups = showMutable.value?.content
      if (groups == null || groups.size <= 1) {
        episodesMutable.value = emptyList()
        return
      }
    }
    // A null number means the selection is not among the listed seasons; then the items of every
    // lineup in the tab are shown together. For example, a no-season tab with lineups of 3 and 2
    // items lists 5 episodes.
    val seasonNumber = findSelectedSeasonNumber()
    val items: List<ShowItem> =
      if (seasonNumber != null) {
        getSelectedTabSeasons().firstOrNull { it.seasonNumber == seasonNumber }?.items ?: emptyList()
      } else {
        getSelectedTabSeasons().flatMap { it.items }
      }

    episodesMutable.value = items.map {
      // Each episode's progress comes from the service's statuses, matched by URL; no match gives
      // no progress bar value.
      val progress = showService.state.mediaPlaybackStatuses.firstOrNull { status -> status.episodeUrl == it.url }?.seekInPercent
      // Locking and the progress bar use the published tier value, while the item's userTier field
      // reads the tier service again.
      it.toEpisodeItem(userTier.value, progress)
    }
  }

  // ── Playback ───────────────────────────────────────────────────────────────

  fun onItemClickedForPlayback(itemUrl: String, resume: Boolean = true) {
    // Unknown or unplayable items are ignored. Otherwise the item is prepared before any sign-in
    // check, so the service holds it even when sign-in interrupts.
    val item = showService.getItem(itemUrl)
    if (item != null && item.isPlayable) {
      showService.prepareItem(itemUrl, resume)
      val options = PlaybackOptions(true, false)
      viewModelScope.launch {
        // An item that needs sign-in and an extra subscription opens the subscription deep link;
        // other sign-in cases emit a sign-in event. Neither of them plays.
        if (showService.requiresSignIn(itemUrl)) {
          if (showService.requiresExtraSubscription(itemUrl)) {
            navigateToDeepLink("abonnement/extra")
            return@launch
          }
          signInChannel.send(SignInSource.SIGN_IN)
          return@launch
        }
        // A success with false means playback was refused, and the autoplay overlay is told so; an
        // error report is not handled here.
        when (val result = playbackService.tryPlayback(options)) {
          is Outcome.Success -> if (!result.value) autoPlayOverlayViewModel.onPlaybackDenied()
          is Outcome.ErrorReport -> Unit
        }
      }
    }
  }

  // ── Sign in / favourites ───────────────────────────────────────────────────

  fun signInClicked() {
    // Runs in a coroutine because the send waits for a collector.
    viewModelScope.launch {
      signInChannel.send(SignInSource.SIGN_IN)
    }
  }

  /** Add or remove the current program from the favourites. */
  fun toggleFavorite() {
    viewModelScope.launch {
      // Signed-out users get a sign-in event tagged as coming from the favourite, which
      // modalEvents maps to the favourite modal.
      if (!isSignedIn()) {
        signInChannel.send(SignInSource.SIGN_IN_FAVORITE)
        return@launch
      }
      // The toggle runs once, with the flag read before it; the branch below only decides which
      // loader reports that result and which value the flag takes.
      val result = favoriteService.toggleFavorite(isFavorite.value, programUrl.value)
      if (isFavorite.value) {
        removeFavoriteResource.runWithEvents({ result }) {
          isFavoriteMutable.value = false
          it
        }
      } else {
        addFavoriteResource.runWithEvents({ result }) {
          isFavoriteMutable.value = true
          it
        }
      }
      // Both loaders are reset after every toggle, so their public states fall back once the
      // result has been emitted.
      removeFavoriteResource.reset()
      addFavoriteResource.reset()
    }
  }

  // ── Cast router delegation (forwarded to castRouterUiDelegate) ─────────────

  override fun attach(mediaRouteButton: MediaRouteButton) = castRouterUiDelegate.attach(mediaRouteButton)
  /**
   * All four cast calls forward to the injected delegate unchanged.
   */
  override fun setOnAnyState(onAnyState: () -> Unit)      = castRouterUiDelegate.setOnAnyState(onAnyState)
  override fun detach()                                   = castRouterUiDelegate.detach()
  override fun setVisible(visible: Boolean)               = castRouterUiDelegate.setVisible(visible)

  // ── Mapping ────────────────────────────────────────────────────────────────

  private fun Show.toHeader(isFavorite: Boolean, selectedEpisodeUrl: String): ShowLineupItem.HeaderState =
    ShowLineupItem.HeaderState(
      image = posterOrBackground?.url,
      badge = badge.toItemModel(),
      logo = appIcon?.url,
      logoImageSize = appIcon?.imageSize,
      title = title,
      sponsors = sponsors,
      navigationFilters = navigationFilters,
      messages = messages,
      originalTitle = originalTitle,
      headerDescription = description,
      meta = formatMetadata(metadata),
      channelLogo = networkLogo?.url,
      channelImageSize = networkLogo?.imageSize,
      channelAltText = networkLogo?.altText,
      externalWebSiteTitle = externalSite?.title,
      externalWebSiteUrl = externalSite?.url,
      mandatoryAdsForAllUsers = mandatoryAdsGlobal,
      userTier = currentUserTier(),
      selectedUrl = selectedEpisodeUrl,
      playbackStatusPercentage = null,
      isFavorite = isFavorite,
      paidMessage = paidMessage,
      credits = metadata?.credits
    )

  /** Season chips for the seasons that have a number. */
  private fun List<Season>.toSeasonItems(): List<ShowTabSeasonUiState> =
    filter { it.seasonNumber != null }
      .map { ShowTabSeasonUiState(it.title, it.seasonNumber!!, it.tier) }

  /**
   * Tabs are built only from titled groups, so the "" fallback for the title applies only to the
   * season title.
   */
  private fun ContentGroup.toTab(): ShowTabUiState = ShowTabUiState(title ?: "", seasonTitle ?: "")

  /**
   * The locked and progress-bar flags use the given tier, while userTier reads the tier service;
   * the metadata block includes the episode number.
   */
  private fun ShowItem.toEpisodeItem(userTier: Tier, percentage: Int?): ShowLineupItem.TabLineupItemState =
    ShowLineupItem.TabLineupItemState(
      title = title,
      infoTitle = infoTitle,
      badge = badge.toItemModel(),
      duration = DurationFormatter.formatSeconds(metadata?.duration),
      rating = metadata?.rating,
      messages = messages,
      description = description,
      meta = formatMetadata(metadata, episodeNumber),
      externalUrl = externalSite?.url,
      itemUrl = url,
      imageCard = imageCard?.url,
      tier = tier,
      userTier = currentUserTier(),
      mediaId = mediaId,
      shouldShowPipeAroundInfoTitle = !metadata?.airDate.isNullOrBlank() && metadata?.duration != null,
      isContentLocked = StatusEvaluator.requiresUpgrade(tier, userTier),
      playbackStatusPercentage = percentage,
      isProgressBarEnabled = StatusEvaluator.canPlay(tier, userTier),
      closedCaptionAvailable = closedCaptionAvailable,
      videoDescriptionAvailable = videoDescriptionAvailable
    )

  // ── The TV show page (ShowFragmentTv, its header and season rows) ────────────

  private var trackingSource: String? = null
  /**
   * Set by the TV page and only handed back to it; this class doesn't read it.
   */
  private var rowViewModels: Map<String, Any> = emptyMap()
  /**
   * Replaced as a whole on each update; pendingFocus reads its last entry.
   */
  private var focusState: Map<String, Int> = emptyMap()

  /** The header state as the TV page reads it; the season rows read the selected item from it. */
  val uiState: StateFlow<ShowLineupItem.HeaderState?> = headerState

  /**
   * These accessors return the same flows the phone page uses, so both screens see one state.
   */
  fun headerUiState(): StateFlow<ShowLineupItem.HeaderState> = headerState

  fun showState(): StateFlow<Resource<Show>> = showState

  fun episodes(): StateFlow<List<ShowLineupItem.TabLineupItemState>> = episodes

  /** The selected tab's seasons as they stand now (none for the show types without seasons). */
  fun seasons(): StateFlow<List<ShowTabSeasonUiState>> = MutableStateFlow(seasons.value.orEmpty())

  /**
   * Reads the loaded show, so unlike showTitle it returns "" before any load.
   */
  fun showTitle(): String = showFlow.value?.title.orEmpty()

  /**
   * The program URL serves as the show context on the TV page.
   */
  fun showContext(): StateFlow<String> = programUrl

  fun currentShowContext(): String = programUrl.value

  fun selectedSeasonNumber(): StateFlow<Int?> = selectedSeason

  /** The show's recommendations lineup, the TV page's "more content" row. */
  fun lineup(): StateFlow<FeedItem.ContentItem?> = recommendations

  /** The viewer's playback statuses of the show's items. */
  fun completion(): StateFlow<Resource<ShowStatuses>> = statusesState

  /**
   * True only when there are no seasons, no episodes and no recommendations; null seasons count as
   * none.
   */
  fun isContentEmpty(): Boolean =
    seasons.value.isNullOrEmpty() && episodes.value.isEmpty() && recommendations.value == null

  /** Loads the program route's show [showKey] with [selectedEpisode] selected. */
  fun loadShow(showKey: String, selectedEpisode: String? = null) {
    // The program URL is set first because fetchShow resolves the service with it.
    setProgramUrl(showKey)
    fetchShow(selectedEpisode)
  }

  /** Nothing is loaded yet (the page's first resume, or a load that failed). */
  fun needsReload(): Boolean = showState.value !is Resource.Success

  /** Back on a loaded page (from the player): progress and favourite are fetched again. */
  fun resubscribe() = refreshStatuses()

  /**
   * Both resubscribe and refresh reload only the statuses and the favourite flag, never the show
   * itself.
   */
  fun onRefreshClicked() = refreshStatuses()

  /** The page is left for good (not for the player): the program's show service is released. */
  fun release() = retryShow()

  /** The items of season [seasonNumber] in the selected tab. */
  fun episodesForSeason(seasonNumber: Int): List<ShowItem> =
    getSelectedTabSeasons().firstOrNull { it.seasonNumber == seasonNumber }?.items.orEmpty()

  /** The same items as episode states, with the viewer's progress and lock. */
  fun queueItemsForSeason(seasonNumber: Int): List<ShowLineupItem.TabLineupItemState> =
    episodesForSeason(seasonNumber).map { item ->
      val progress = showService.state.mediaPlaybackStatuses.firstOrNull { it.episodeUrl == item.url }?.seekInPercent
      // Same mapping as updateEpisodeList, for any season of the selected tab.
      item.toEpisodeItem(userTier.value, progress)
    }

  /** The season of a season row; on this page a row is keyed by its season, [rowKey] is [seasonKey]. */
  fun findSeason(rowKey: String, seasonKey: String): SeasonRowData? =
    seasons.value?.firstOrNull { it.key == seasonKey && rowKey == seasonKey }?.let {
      // Returns null unless the row key equals the season key and such a season is listed; the row
      // bundles the program URL, the season's items, their episode states, the current statuses
      // and the recommendations.
      SeasonRowData(programUrl.value, it, episodesForSeason(it.number), queueItemsForSeason(it.number),
        statusesState.value, recommendations.value)
    }

  /** The page's row view models by row key; a season row's is its tabbed content state. */
  fun setRowViewModels(viewModels: Map<String, Any>) {
    // Stored as given and returned unchanged by tabbedRowStates.
    rowViewModels = viewModels
  }

  fun tabbedRowStates(): Map<String, Any> = rowViewModels

  /** The view focused in each row (row key to view id), the last one saved last. */
  fun updateFocusState(focused: Map<String, Int>) {
    // The whole map is replaced, not merged.
    focusState = focused
  }

  /**
   * Takes the last entry in the map's iteration order; an empty map gives null.
   */
  fun pendingFocus(): Pair<String, Int>? = focusState.entries.lastOrNull()?.toPair()

  fun setTrackingSource(source: String?) {
    trackingSource = source
  }

  /**
   * The tracking source falls back to the program URL, and the season code is zero-padded below 10
   * (7 gives "s07", 12 gives "s12"); an empty selected URL is sent as null.
   */
  fun seasonTrackingData(seasonNumber: Int): PageViewedEvent =
    PageViewedEvent.Show(trackingSource ?: programUrl.value, formatSeasonCode(seasonNumber), selectedItemUrl.value.nullIfEmpty())

  /**
   * Reading the membership republishes the tier, exactly like currentUserTier.
   */
  fun membership(): Tier = currentUserTier()

  fun membershipFlow(): StateFlow<Tier> = userTier

  /**
   * Null when the service doesn't know the item or the item has no image card.
   */
  fun imageUrl(itemUrl: String): String? = showService.getItem(itemUrl)?.imageCard?.url

  /**
   * Only finished states pass through: success and failure become outcomes, and every other state
   * is dropped.
   */
  fun addFavoriteResult(): Flow<FxOutcome<Boolean, Throwable>> = addFavoriteState.toOutcomes()

  fun removeFavoriteResult(): Flow<FxOutcome<Boolean, Throwable>> = removeFavoriteState.toOutcomes()

  private fun Flow<Resource<Boolean>>.toOutcomes(): Flow<FxOutcome<Boolean, Throwable>> = mapNotNull {
    // Success keeps its data and failure keeps its exception; other states map to null, which
    // mapNotNull filters out.
    when (it) {
      is Resource.Success -> FxOutcome.Success<Boolean, Throwable>(it.data)
      is Resource.Failure -> FxOutcome.Error<Boolean, Throwable>(it.exception)
      else -> null
    }
  }

  /** A sign-in request (an item or the favourite needs an account) as the TV page's modal. */
  fun modalEvents(): Flow<ModalType> =
    signInEvents.map { if (it == SignInSource.SIGN_IN_FAVORITE) ModalType.FAVORITE else ModalType.SIGN_IN }

  /** The modal's account action: account creation ([accepted] clears the back stack). */
  fun setModalAccepted(accepted: Boolean) = uriNavigationUseCase.navigateToCreateAccount(clearBackStack = accepted)

  /** The modal closed by its sign-in button ([visible] false): the sign-in route. */
  fun setModalVisible(visible: Boolean) {
    // Only a close with visible set to false navigates; true does nothing.
    if (!visible) uriNavigationUseCase.navigateToLogin()
  }

  /**
   * Hands the error to the inherited error handling.
   */
  fun postError(error: OttError) = handleError(error)

  /** The header's play: its arguments name the item ("url"). */
  fun onPlayClicked(args: Bundle?) {
    // A missing bundle or a missing "url" entry does nothing.
    args?.getString("url")?.let(::onLineupSelected)
  }

  /** The header's more info: the more-info page, its arguments as given. */
  fun onMoreInfoClicked(args: Bundle?) = uriNavigationUseCase.navigate(args)

  /** An item chosen on the TV page: a premium item the viewer's tier doesn't open shows the paid page, any other plays. */
  fun onLineupSelected(itemUrl: String) {
    // Unknown items are ignored.
    val item = showService.getItem(itemUrl) ?: return
    // Premium items beyond the viewer's tier open the paid page with the item's title; any other
    // item takes the playback path, including its sign-in checks.
    if (StatusEvaluator.requiresPremium(item.tier, currentUserTier())) {
      uriNavigationUseCase.navigate(ContentPaidFragmentTvArgs(item.title).toBundle())
    } else {
      onItemClickedForPlayback(itemUrl)
    }
  }
}
