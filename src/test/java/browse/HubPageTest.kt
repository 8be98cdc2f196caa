/*
 * Builds the hub page's view model by hand over a SectionRemoteImpl that calls SectionApi on the
 * StubBackend, then loads the "family" section. It checks the rows the view model publishes, in
 * order: a header row, a header calls-to-action row, then one content row per lineup of the
 * section.
 */
package browse

import app.ads.filter.AdsFilter
import app.feed.FeedItem
import app.feed.HubActionType
import app.logging2.AnalyticsListener
import app.mapper.ActionItemDtoMapper
import app.mapper.SectionDtoMapper
import hubpage.HubCtasLineup
import hubpage.HubHeaderLineup
import hubpage.LineupPosition
import hubpage.section.SectionApi
import hubpage.section.SectionRemoteImpl
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ott.android.feature.hubpage.HubViewModel

/**
 * The hub page's view model loads a section by key through SectionRemoteImpl on the backend stand-in and shows
 * the header row, the header calls to action and the section's lineups, in that order.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HubPageTest {

    @Test
    fun hubShowsHeaderActionsAndLineupsOfTheSection() = onStubBackend { base ->
        val mappers = FeedMappers()
        // The analytics listener is an empty object, so only its default members run;
        // Dispatchers.IO is handed to the remote as its dispatcher.
        val sections = SectionRemoteImpl(
            object : AnalyticsListener {},
            serviceOn(base, SectionApi::class.java),
            SectionDtoMapper(mappers.logger, mappers.lineups, mappers.images, mappers.sponsors, ActionItemDtoMapper(mappers.logger)),
            Dispatchers.IO,
        )
        // One tier source feeds both the view model and its ads filter, so both see the same
        // signed-out tiers.
        val tiers = signedOutTiers()
        val viewModel = HubViewModel(tiers, sections, AdsFilter(tiers))
        viewModel.injectMembers()

        viewModel.getSection("family")
        // The load is asynchronous; this polls until the first non-empty list of rows is
        // published.
        idleUntil { viewModel.observeLineups().value.isNotEmpty() }

        val rows = viewModel.observeLineups().value
        assertEquals("Family", (rows[0] as HubHeaderLineup).title)
        val ctas = rows[1] as HubCtasLineup
        assertEquals(LineupPosition.HEADER, ctas.type)
        assertEquals(listOf("Browse kids" to HubActionType.BROWSE), ctas.actions.map { it.label to it.type })
        // Rows after the first two are lineups: drop(2) leaves rows 2 and 3, titled Kids and
        // Featured, so rows[3] below is Featured.
        assertEquals(listOf("Kids", "Featured"), rows.drop(2).map { (it as FeedItem.ContentItem).title })
        assertEquals(listOf("North Kitchen"), (rows[3] as FeedItem.ContentItem).items.map { it.itemId })
        // Once the load has completed, the view model reports that no refresh is needed.
        assertFalse(viewModel.isRefreshNeeded())
    }
}
