/*
 * Builds the event guide view model on a SolsaRoRemoteImpl pointed at the stub backend, searches
 * one day, fetches, and checks the four rows it shows. Selecting a filter with nothing on that day
 * must swap the fourth row for the empty state.
 */
package browse

import androidx.test.core.app.ApplicationProvider
import app.accessibility2.AccessibilityAnnouncer
import app.ads.filter.AdsFilter
import app.feed.FeedItem
import app.logging2.AnalyticsListener
import app.mapper.ActionDtoMapper
import app.mapper.CalendarFilterMapper
import app.mapper.EventGuideMapper
import app.solsaro.remote.EventGuideApi
import app.solsaro.remote.SolsaRoRemoteImpl
import calendar.CalendarFiltersLineup
import calendar.EmptyStateLineup
import calendar.EventFiltersLineup
import hubpage.HubHeaderLineup
import java.time.LocalDate
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ott.android.feature.solsaro.EventGuideViewModel
import resources.AndroidResourceProvider

/**
 * The event guide's view model loads a day's events through SolsaRoRemoteImpl on the backend stand-in and shows
 * the header, the event filters, the calendar days and the day's lineup; a filter with no event that day leaves the
 * empty state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EventGuideTest {

    @Test
    fun guideShowsTheDaysEventsAndTheEmptyStateOfAFilterWithNone() = onStubBackend { base ->
        val mappers = FeedMappers()
        val logger = mappers.logger
        // The remote gets an AnalyticsListener that overrides nothing, the EventGuideApi service
        // on the stub base, a mapper chain sharing one logger, and Dispatchers.IO.
        val guides = SolsaRoRemoteImpl(
            object : AnalyticsListener {},
            serviceOn(base, EventGuideApi::class.java),
            EventGuideMapper(mappers.lineups, mappers.images, ActionDtoMapper(logger), mappers.sponsors, CalendarFilterMapper(logger), logger),
            Dispatchers.IO,
        )
        val tiers = signedOutTiers()
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // The session provider builds a signed-out session on each get.
        val viewModel = EventGuideViewModel(tiers, Provider { signedOutSession() }, guides, AccessibilityAnnouncer(context), AdsFilter(tiers),
            AndroidResourceProvider(context))
        viewModel.injectMembers()
        val day = LocalDate.parse("2025-10-18")

        // Set before the fetch, which then asks for this day's events.
        viewModel.updateSearch("events", day.toString(), emptyList())
        viewModel.fetchEventGuide()
        idleUntil { viewModel.guideItems.value.isNotEmpty() }

        val rows = viewModel.guideItems.value
        assertEquals("Events", (rows[0] as HubHeaderLineup).title)
        assertEquals(listOf("music", "kids"), (rows[1] as EventFiltersLineup).eventFilters.map { it.key })
        // Exactly one calendar day is selected and it is the searched one; single fails on zero or
        // several.
        assertEquals(day, (rows[2] as CalendarFiltersLineup).filters.single { it.isSelected }.date)
        assertEquals(listOf("Autumn Gala"), (rows[3] as FeedItem.ContentItem).items.map { it.itemId })

        viewModel.selectFilters(listOf("kids"))
        // Both the row count and the fourth row's type are polled, so the wait ends only once the
        // filtered result has replaced the lineup.
        idleUntil { viewModel.guideItems.value.size == 4 && viewModel.guideItems.value[3] is EmptyStateLineup }

        // Equality with EmptyStateLineup(day) checks that the empty state carries the searched
        // day.
        assertEquals(EmptyStateLineup(day), viewModel.guideItems.value[3])
    }
}
