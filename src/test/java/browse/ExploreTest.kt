/*
 * Builds the explore menu view model on the stub backend with every feature flag off, fetches the
 * menu and checks each section the catalogue maps to.
 */
package browse

import app.featureflag.FeatureFlagService
import app.mapper.BackgroundMapper
import app.mapper.ColorMapper
import app.mapper.MenuItemMapper
import app.mapper.MenuMapper
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ott.remote2.OttRemoteSource
import state.UiState
import tv.tou.android.explore.viewmodels.OttBrowseViewModel

/**
 * The explore menu loads through the program's OttBrowseViewModel over its ContentLoader (OttRemoteSource over
 * OttRemote, MenuMapper) on the backend stand-in: the catalogue's categories as genres, its collections as subjects,
 * its networks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ExploreTest {

    @Test
    fun exploreMenuShowsTheCatalogueSections() = onStubBackend { base ->
        val mappers = FeedMappers()
        // The menu mapper wraps the item mapper, which wraps the background mapper, all sharing
        // the one logger.
        val menuMapper = MenuMapper(mappers.logger, MenuItemMapper(mappers.logger, mappers.images, BackgroundMapper(mappers.logger, ColorMapper())))
        val remote = stubRemote(base, menuDtoMapper = menuMapper)
        // A dynamic proxy answering every FeatureFlagService call with false, so each flag the
        // view model reads is off.
        val flagsOff = Proxy.newProxyInstance(FeatureFlagService::class.java.classLoader, arrayOf(FeatureFlagService::class.java)) { _, _, _ ->
            false
        } as FeatureFlagService
        val viewModel = OttBrowseViewModel(OttRemoteSource(remote), notCalled(), flagsOff)
        viewModel.injectMembers()

        viewModel.fetchBrowseMenu()
        // Polls until the state flow holds Success, which the cast below relies on.
        idleUntil { viewModel.getBrowseMenuStateFlow().value is UiState.Success }
        val menu = (viewModel.getBrowseMenuStateFlow().value as UiState.Success).data
        assertEquals(listOf("Drama", "Lifestyle", "Kids", "Documentary"), menu.genres.map { it.title })
        assertEquals("/category/drama", menu.genres.first().showAllUrl)
        assertEquals(listOf("New this week"), menu.subjects.map { it.title })
        // The networks come out in awardsItem.
        assertEquals(listOf("Main channel"), menu.awardsItem.map { it.title })
        // Menu items are expected empty while genres, subjects and networks are filled.
        assertEquals(emptyList<Any>(), menu.menuItems)
        assertEquals(false, viewModel.isBrowseMenuLoaded())
    }
}
