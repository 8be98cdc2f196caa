package tv

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import account.TvStart
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.urbanairship.Autopilot
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import res.R
import start.StartSupport
import stubbackend.StubBackend
import tv.tou.android.category.CategoryFragmentTv
import tv.tou.android.category.CategoryLineupFragmentTv
import tv.tou.android.home.views.activities.MainActivityTv
import tv.tou.android.show.ShowFragmentTv

/**
 * J9 on TV: the tab bar's Kids shows the kids category page, whose lineup shows the stand-in's kids shows as a row of
 * cards; going down into it, the card that takes the remote's focus fills the page's details, and a click on it opens its
 * show's page.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television")
class KidsCategoryTest {

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    private fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    private fun text(view: View?, text: String): TextView? =
        view?.let(::all)?.filterIsInstance<TextView>()?.firstOrNull { it.isShown && it.text.toString() == text }

    /** A press of the remote's [key], then the page's animations. */
    private fun remote(activity: MainActivityTv, key: Int) {
        TvStart.press(activity, key)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    @Test
    fun theKidsTabShowsItsLineupAndACardOpensItsShow() {
        StartSupport.selectStubBackend(backend)
        Autopilot.automaticTakeOff(ApplicationProvider.getApplicationContext())
        StartSupport.idleUntil { true } // App's posted start work before the first activity
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        val tv = Robolectric.buildActivity(MainActivityTv::class.java).setup().get()

        // The remote moves the focus to the tab bar's Kids, which shows the kids page.
        assertTrue(StartSupport.idleUntil {
            text(tv.findViewById(R.id.title_navigation), tv.getString(R.string.nav_kids))?.requestFocus() == true
        })
        fun page() = StartSupport.shownFragments(tv).filterIsInstance<CategoryFragmentTv>().firstOrNull()?.view
        fun lineup() = StartSupport.shownFragments(tv).filterIsInstance<CategoryLineupFragmentTv>().firstOrNull()?.view
        assertTrue(StartSupport.idleUntil { text(lineup(), "Little Planets") != null })

        // The remote goes down from the page's header into the lineup: the header makes way for the focused card's details.
        assertTrue(tv.findViewById<View>(R.id.header_card)!!.requestFocus())
        remote(tv, KeyEvent.KEYCODE_DPAD_DOWN)
        assertTrue(StartSupport.idleUntil {
            val details = page()?.findViewById<View>(R.id.lineup_item_details)
            details?.alpha == 1f && text(details, "Little Planets") != null && text(details, "Children explore the solar system.") != null &&
                tv.window.decorView.findFocus()?.let { text(it, "Little Planets") } != null
        })
        StartSupport.savePng(tv, File("target/tv/kids-category.png"))

        // Its click opens the show's page.
        remote(tv, KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(StartSupport.idleUntil {
            text(StartSupport.shownFragments(tv).filterIsInstance<ShowFragmentTv>().firstOrNull()?.view, "Little Planets") != null
        })
    }
}
