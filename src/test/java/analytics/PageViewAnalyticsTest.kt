package analytics

import android.view.View
import ca.cbc.android.cbctv.R
import java.io.File
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.annotation.experimental.LazyApplication
import start.StartSupport
import stubbackend.StubBackend

/**
 * The app's own analytics of the pages browsed on the phone, from the launcher: a show opened by its link, the home back
 * from it and the live tab are each posted to the analytics API as a page view with what the navigation analytics endpoint tells of
 * the page, and the explore tab with the processor's own fields. The App is created once the run's network (SecureHosts) is in place, as on
 * a device, so the program's HTTP client, built as the App starts, reaches the analytics hosts.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PageViewAnalyticsTest {

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    /** The content of each page view (LOADED event) that the analytics API received. */
    private fun pageViews(): List<JsonObject> = synchronized(backend) { backend.analyticsCalls.toList() }
        .filter { it.first == "events" }.map { Json.parseToJsonElement(it.second).jsonObject }
        .filter { it.str("event") == "LOADED" }.map { it["content"]!!.jsonObject }

    private fun JsonObject.str(name: String) = this[name]?.jsonPrimitive?.content

    @Test
    fun browsingSendsEachPageViewWithItsFields() {
        val main = StartSupport.startPhone(backend, "https://example.org/harbour-lights")
        assertTrue(StartSupport.idleUntil { pageViews().any { it.str("title") == "Harbour Lights" } })
        val show = pageViews().first { it.str("title") == "Harbour Lights" }
        assertEquals(listOf("show", "harbour-lights", "s01", "1", "drama"),
            listOf("subsection1", "subsection2", "subsection3", "season", "genre").map { show.str(it) })

        StartSupport.savePng(main, File("target/analytics/show-page-viewed.png"))

        // The link may open the show before the home below it has shown; back from the show, the home is viewed.
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(StartSupport.idleUntil { pageViews().any { it.str("title") == "Home" } })
        assertEquals("featured", pageViews().first { it.str("title") == "Home" }.str("subsection1"))

        main.findViewById<View>(R.id.live)!!.performClick()
        assertTrue(StartSupport.idleUntil { pageViews().any { it.str("title") == "Live" && it.str("subsection1") == "live" } })
        main.findViewById<View>(R.id.explore)!!.performClick()
        assertTrue(StartSupport.idleUntil { pageViews().any { it.str("title") == null && it.str("subsection1") == "shows" } })
        StartSupport.savePng(main, File("target/analytics/explore-page-viewed.png"))
    }
}
