/*
 * Loads the browse menu through ContentLoader and turns the resulting Menu into a BrowseMenuState,
 * exposed as a StateFlow of UiState. fetchBrowseMenu launches on the injected scope, or on
 * viewModelScope when none is given, and hands a load lambda and a mapping lambda to
 * ActionStateFlow.runWithEvents. The mapping turns each menu list into its own BrowseItem kind:
 * types become simple items, networks become menu items with backgrounds, and subjects and genres
 * get their own shapes. When the OLYMPICS feature flag is on, an extra entry built from string
 * resources is appended to the types. Search navigation goes through NavigationActions.
 */
package tv.tou.android.explore.viewmodels

import androidx.lifecycle.viewModelScope
import app.lineup.BackgroundType as BrowseBackground
import app.browse.BrowseItem
import app.browse.BrowseMenuState
import app.databinding3.StringResources
import app.feed.BackgroundModel
import app.feed.GradientModel
import app.feed.Image
import app.feed.ImageSize
import app.featureflag.FeatureFlagService
import app.loader.ContentLoader
import app.menu.Menu
import app.menu.MenuItem as MenuEntry
import app.navigation.NavigationActions
import app.sections.SectionModels
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ott.android.component.featureflag.FeatureFlagKey
import ott.android.component.shared.viewmodels.OttBaseViewModel
import state.ActionStateFlow
import state.UiState

class OttBrowseViewModel(
    coroutineScope: CoroutineScope?,
    private val exploreRepository: ContentLoader,
    private val uriNavigator: NavigationActions,
    private val featureFlagService: FeatureFlagService
) :
    OttBaseViewModel() {

    // Falls back to the view model's own scope when no scope is given
    private val coroutineScope = coroutineScope ?: viewModelScope
    /**
     * Single holder of the menu state; the init observers and getBrowseMenuStateFlow both read
     * from it.
     */
    private val browseMenuState = ActionStateFlow<BrowseMenuState>()

    /**
     * Passes the menu state flow to observeUiState and collectErrorState at construction, so the
     * flow is wired up before fetchBrowseMenu first updates it.
     */
    init {
        observeUiState(getBrowseMenuStateFlow())
        collectErrorState(getBrowseMenuStateFlow())
    }

    /**
     * For callers without a scope; passing null makes the view model fall back to viewModelScope.
     */
    constructor(
        exploreRepository: ContentLoader,
        uriNavigationUseCase: NavigationActions,
        featureFlagService: FeatureFlagService
    ) : this(null, exploreRepository, uriNavigationUseCase, featureFlagService)

    fun fetchBrowseMenu() {
        coroutineScope.launch {
            browseMenuState.runWithEvents(
                { exploreRepository.loadContent() },
                { result -> result.toBrowseMenuState() }
            )
        }
    }

    fun getBrowseMenuStateFlow(): StateFlow<UiState<BrowseMenuState>> = browseMenuState.state.asStateFlow()

    fun openSearch() = uriNavigator.navigateToSearch("search-url")

    fun isBrowseMenuLoaded() = browseMenuState.state.value !is UiState.Success

    private fun Menu.toBrowseMenuState(): BrowseMenuState {

        // The flag is read on each mapping, so a change takes effect on the next fetch, and the
        // extra entry always comes after the loaded types.
        val items = if (featureFlagService.isEnabled(FeatureFlagKey.OLYMPICS)) {
            this.types + createOlympicsMenuItem()
        } else {
            this.types
        }

        return BrowseMenuState(
            menuItems = items.map { it.toSimpleMenuItem() },
            awardsItem = this.networks.map { it.toMenuItem() },
            subjects = this.subjects.map { it.toSubjectItem() },
            genres = this.genres.map { it.toGenreItem() }
        )
    }

    private fun createOlympicsMenuItem() = MenuEntry(
        title = resourceService.getString(StringResources.olympicsMenuTitle),
        image = Image(imageSize = ImageSize.NORMAL, url = resourceService.getString(StringResources.olympicsMenuImageUrl)),
        url = "experience/olympics",
    )

    /**
     * The title serves as the id, so two entries with the same title get equal ids.
     */
    private fun MenuEntry.toSimpleMenuItem() = BrowseItem.SimpleMenuItem(
        id = title,
        title = title,
        imageUrl = image?.url,
        showAllUrl = url
    )

    private fun MenuEntry.toMenuItem() = BrowseItem.MenuItem(
        id = title,
        title = title,
        imageUrl = image?.url,
        showAllUrl = url,
        imageSize = image?.imageSize ?: ImageSize.NORMAL,
        background = background.mapBackgroundModel()
    )

    private fun MenuEntry.toGenreItem() = BrowseItem.GenreItem(
        id = title,
        title = title,
        subGenres = subMenuItems.mapSubGenres(),
        showAllUrl = url
    )

    /**
     * Each sub-genre keeps only the title, used as both id and title, and the url as its value;
     * images and backgrounds are dropped.
     */
    private fun List<MenuEntry>.mapSubGenres(): List<SectionModels.SectionListener> {
        return map {
            SectionModels.SectionListener(
                id = it.title,
                title = it.title,
                value = it.url
            )
        }
    }

    private fun MenuEntry.toSubjectItem() = BrowseItem.SubjectItem(
        id = title,
        title = title,
        imageUrl = image?.url,
        imageSize = image?.imageSize ?: ImageSize.NORMAL,
        showAllUrl = url
    )

    private fun BackgroundModel?.mapBackgroundModel(): BrowseBackground {
        // A null background yields Solid(0), and when hasGradient is true the gradient wins over
        // the plain color.
        if (this == null) return BrowseBackground.Solid(0)

        if (hasGradient) return gradient.mapGradient()
        return BrowseBackground.Solid(color)
    }

    /**
     * Gradient subtypes other than linear and radial fall back to Solid(0).
     */
    private fun GradientModel.mapGradient() = when (this) {
        is GradientModel.LinearGradientModel -> BrowseBackground.Linear(colors = colors)
        is GradientModel.RadialGradientModel -> BrowseBackground.Radial(
            colors = colors,
            gradientCenterX = gradientCenterX,
            gradientCenterY = gradientCenterY,
            gradientRadius = gradientRadius
        )
        else -> BrowseBackground.Solid(0)
    }
}
