/*
 * Builds the event bus through DependencyGraphFactory.provideAnalyticsEventProcessor, with a
 * PageEventTracker and a GemAnalyticsProcessor. Both share one page event processor and one
 * navigation analytics endpoint repository. The repository talks to a MockWebServer that records
 * each request and answers every path with the same body. The analytics plugin is replaced by one
 * that records each event with its parameters, keyed by parameter type. Each test calls bus()
 * once, then sends a page view through PageTrackingImpl or a playback through
 * EventAnalyticsController and reads the recorded events in order.
 */
package analytics

import analytics.GemAnalyticsProcessor
import analytics.bus.PageViewedEvent
import analytics2.MediaAnalyticApi
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.analytics.pageview.DefaultPageEventProcessor
import app.analytics.pageview.PageEventTracker
import app.analytics3.AnalyticsEventLogger
import app.di.DependencyGraphFactory
import app.di.TrackingModule2
import browse.serviceOn
import device.formfactor.FormFactor
import eventanalytics.EventAnalyticsController
import eventbus.EventBus
import events.AnalyticsEventType
import events.AnalyticsParam
import events.ContentMediaType
import items.ClBaseItem
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import mockwebserver3.Dispatcher
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import mockwebserver3.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ottanalytics.OttAnalyticsEndpointRepository
import pagetrackingimpl.PageTrackingImpl
import plugins.AnalyticsPlugin
import prinenix.ContentAnalyticsItem
import start.StartSupport
import tracker.AnalyticsTracker

/**
 * The app's own analytics of what the viewer opens and plays: the event bus that TrackingModule2 builds hands a
 * screen's page view and a played item's Gem session to GemAnalyticsProcessor (the processor of a standard device),
 * which tracks them with the Gem properties; a page the navigation analytics endpoint describes is tracked with its answer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GemPageAnalyticsTest {

    private val server = MockWebServer()
    /**
     * Lets a test check how many navigation analytics requests were sent and with which query.
     */
    private val requests = CopyOnWriteArrayList<RecordedRequest>()
    /**
     * Filled on whichever thread the processor tracks on, so it is a thread-safe list; each entry
     * maps parameter types to values.
     */
    private val tracked = CopyOnWriteArrayList<Pair<AnalyticsEventType, Map<AnalyticsParam.Key, Any?>>>()

    @After
    fun stop() = server.close()

    /** The bus as the graph builds it, over a navigation analytics endpoint that answers [navigationAnalytics]. */
    private fun bus(navigationAnalytics: String = "{}"): EventBus {
        // The answer does not depend on the path, so any endpoint call gets navigationAnalytics.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests += request
                return MockResponse.Builder().body(navigationAnalytics).build()
            }
        }
        server.start()
        val plugin = object : AnalyticsPlugin {
            override fun trackEvent(event: AnalyticsEventType, vararg properties: AnalyticsParam) {
                // associate keeps the last value when two parameters share a type.
                tracked += event to properties.associate { it.type to it.value }
            }
        }
        val app = ApplicationProvider.getApplicationContext<Application>()
        val pageEventProcessor = DefaultPageEventProcessor(FormFactor(app))
        val endpoint = OttAnalyticsEndpointRepository(serviceOn(server.url("/").toString(), MediaAnalyticApi::class.java), Dispatchers.IO)
        return DependencyGraphFactory.provideAnalyticsEventProcessor(TrackingModule2(),
            PageEventTracker(app, pageEventProcessor, endpoint, AnalyticsEventLogger()),
            GemAnalyticsProcessor(app, AnalyticsTracker(plugin), endpoint, pageEventProcessor))
    }

    @Test
    fun pageViewAndPlayedItemAreTrackedWithTheirProperties() {
        val bus = bus()
        // The tracked list is read straight away, with no waiting, so the Catchup page's event
        // must already be recorded when trackPage returns.
        PageTrackingImpl(bus).trackPage(PageViewedEvent.Catchup)
        val (pageEvent, page) = tracked.single()
        assertEquals(AnalyticsEventType.LOADED, pageEvent)
        assertEquals(ContentMediaType.CONTENT_TYPE_INDEX, page[AnalyticsParam.Key.CONTENT_TYPE])
        assertEquals(ContentMediaType.CONTENT_TIER_FREE, page[AnalyticsParam.Key.CONTENT_TIER])
        assertEquals("shows", page[AnalyticsParam.Key.CONTENT_SUBSECTION_1])

        // The genre is given as "Drama"; the tracked genre below is "drama", lower-cased on the
        // way.
        val episode = ContentAnalyticsItem(ClBaseItem("1011", "The Lighthouse"), "Harbour Lights", 1_800_000L, "Drama",
            "1", "2", isLiveBool = false, isChannelBool = false, contentTierStr = "free", streamType = "vod")
        // Playing from position 0 records two more events in order: SESSION_START at index 1, then
        // PLAYED at index 2.
        EventAnalyticsController(episode, bus).onPlaying(0L)
        val (startEvent, start) = tracked[1]
        assertEquals(AnalyticsEventType.SESSION_START, startEvent)
        assertEquals("1011", start[AnalyticsParam.Key.CONTENT_ID])
        assertEquals("Harbour Lights", start[AnalyticsParam.Key.CONTENT_MEDIA_SHOW])
        assertEquals("drama", start[AnalyticsParam.Key.CONTENT_MEDIA_GENRE])
        assertEquals(ContentMediaType.CONTENT_MEDIA_TYPE_FULL_PROGRAM, start[AnalyticsParam.Key.CONTENT_MEDIA_TYPE])
        assertEquals(AnalyticsEventType.PLAYED, tracked[2].first)
    }

    @Test
    fun homePageIsTrackedWithTheEndpointsAnswer() {
        val bus = bus("""{"contentarea":"shows","contenttype":"index","contenttier":"","subsection1":"shows","subsection2":"home",
            "subsection3":"","subsection4":"","pillar":"watch","title":"Featured","url":"/","content":{"title":"Featured",
            "cms":"ott","channel":"","genre":"drama","id":"home"}}""")
        PageTrackingImpl(bus).trackPage(PageViewedEvent.Home)
        // The Home page waits, unlike Catchup, because its properties come from the endpoint's
        // answer over the network.
        assertTrue(StartSupport.idleUntil { tracked.isNotEmpty() })
        // Exactly one endpoint request is sent. Its query names the page's title and the device
        // kind that this test app's form factor gives.
        val url = requests.single().url
        assertEquals("Featured", url.queryParameter("Hierarchy1"))
        assertEquals("phone_android", url.queryParameter("Device"))
        val (event, page) = tracked.single()
        assertEquals(AnalyticsEventType.LOADED, event)
        assertEquals("Featured", page[AnalyticsParam.Key.CONTENT_TITLE])
        assertEquals("home", page[AnalyticsParam.Key.CONTENT_SUBSECTION_2])
        // An empty tier from the endpoint falls back to free for a page that is no video.
        assertEquals("free", page[AnalyticsParam.Key.CONTENT_TIER])
        // The genre comes from the answer's content object ("drama"), while the title and
        // subsection come from its top level.
        assertEquals("drama", page[AnalyticsParam.Key.CONTENT_GENRE])
    }
}
