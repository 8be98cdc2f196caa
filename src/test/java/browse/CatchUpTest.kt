package browse

import app.ads.filter.AdsFilter
import app.feed.FeedItem
import app.feed.LineupKey
import app.mapper.CatchUpMapper
import app.ott.remote.OttRemoteSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.tou.android.catchup.viewmodels.OttCatchUpViewModel

/**
 * The catch-up page's view model loads the catch-up lineups through OttRemoteSource over OttRemote on the
 * backend stand-in and shows the lineup key row first, then each lineup with its shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CatchUpTest {

    @Test
    fun catchUpShowsTheLineupKeyThenTheLineups() = onStubBackend { base ->
        val mappers = FeedMappers()
        val remote = stubRemote(base, catchUpDtoMapper = CatchUpMapper(mappers.lineups, mappers.logger))
        val tiers = signedOutTiers()
        val viewModel = OttCatchUpViewModel(OttRemoteSource(remote), tiers, AdsFilter(tiers))
        viewModel.injectMembers()

        viewModel.getCatchUpItems()
        idleUntil { viewModel.catchUpItemsFlow.value.isNotEmpty() }

        val rows = viewModel.catchUpItemsFlow.value
        assertEquals(LineupKey, rows[0])
        val shows = rows.drop(1).map { it as FeedItem.ContentItem }.associate { it.title to it.items.map { card -> card.itemId } }
        assertEquals(mapOf("Drama" to listOf("Harbour Lights", "Night Shift"), "Lifestyle" to listOf("North Kitchen")), shows)
        assertFalse(viewModel.isLineupsLoaded)
    }
}
