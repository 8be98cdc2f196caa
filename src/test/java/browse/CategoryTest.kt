package browse

import app.ads.filter.AdsFilter
import app.collection.CollectionServiceImpl
import app.favorites.service.FavoriteEventRegistryImpl
import app.feed.Tier
import app.mapper.CollectionMapper
import app.mapper.LineupSectionMapper
import auth.AuthSession
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.flowOf
import login.UserLoggedState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import resources.AndroidResourceProvider
import tv.tou.android.category.viewmodels.OttCategoryViewModel

/**
 * A category page loads through the program's OttCategoryViewModel over CollectionServiceImpl and OttRemote
 * (CollectionMapper) on the backend stand-in: the page's header, its shows and filters; a chosen filter narrows the shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CategoryTest {

    @Test
    fun categoryShowsItsPageAndAFilterNarrowsIt() = onStubBackend { base ->
        val mappers = FeedMappers()
        val resources = AndroidResourceProvider(RuntimeEnvironment.getApplication())
        val remote = stubRemote(
            base,
            collectionDtoMapper = CollectionMapper(mappers.logger, LineupSectionMapper(mappers.logger, mappers.items)),
            resourcesService = resources,
        )
        val signedOut = Proxy.newProxyInstance(AuthSession::class.java.classLoader, arrayOf(AuthSession::class.java)) { _, m, _ ->
            when (m.name) { "isLoggedIn" -> false; "observeAuthSessionTiers" -> flowOf(Tier.STANDARD); else -> error(m.name) }
        } as AuthSession
        val tiers = signedOutTiers()
        val viewModel = OttCategoryViewModel(
            CollectionServiceImpl(remote, tiers), tiers, notCalled(), FavoriteEventRegistryImpl(), UserLoggedState(signedOut),
            AdsFilter(tiers), { signedOut }, notCalled(),
        )
        viewModel.injectMembers()
        viewModel.resourceService = resources
        fun shows() = viewModel.content.value?.lineup?.items?.map { it.itemId }

        viewModel.getCategory("drama", "category", null, null)
        viewModel.getFavorites()
        idleUntil { shows() != null }
        assertEquals("Drama", viewModel.content.value?.header?.title)
        assertEquals(listOf("Harbour Lights", "Night Shift"), shows())
        val adult = viewModel.filters.value!!.single { it.title == "For adults" }

        viewModel.onFilterSelected(adult)
        idleUntil { shows() == listOf("Night Shift") }
        assertEquals(listOf("Night Shift"), shows())
        assertEquals("For adults", viewModel.selectedFilterTitle.value)
    }
}
