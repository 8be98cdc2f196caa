package live

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import ca.cbc.android.cbctv.R
import com.brivevex.cbcapplication.olympics.mobile.OlympicsActivity
import com.brivevex.cbcapplication.olympics.util.OlympicsType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import start.StartSupport
import java.io.File

/**
 * The other version's Olympics screen, opened from its intent: the live page's events of the backend stand-in make its
 * schedule (the events lineup is its sport, the events' days its calendar and pages); the latest event started is the live
 * hero and, with the others started, happening now; tapping one plays it on the program's route.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class OlympicsScreenTest {

    @Test
    fun olympicsScreenShowsTheEventsScheduleAndPlaysAStartedEvent() {
        StartSupport.selectStubBackend()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val activity = Robolectric.buildActivity(OlympicsActivity::class.java,
            OlympicsActivity.createIntent(app, OlympicsType.OLYMPICS)).setup().get()
        val root = activity.window.decorView
        assertTrue(StartSupport.idleUntil { activity.findViewById<TextView>(R.id.hero_title)!!.text.toString() == "Science Fair" })
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.live_badge)!!.visibility)
        assertEquals("Events", activity.findViewById<TextView>(R.id.sport_button)!!.text.toString())
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.calendar_recycler)!!.adapter!!.itemCount)
        assertTrue(StartSupport.idleUntil { StartSupport.shows(root, "Autumn Gala") })
        StartSupport.savePng(activity, File("target/start/OlympicsActivity.png"))

        val shelf = activity.findViewById<RecyclerView>(R.id.happening_now_recycler)!!
        (shelf.getChildAt(1) as TextView).let { assertEquals("Autumn Gala", it.text.toString()); it.performClick() }
        StartSupport.idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("/autumn-gala", shadowOf(activity).nextStartedActivity.getStringExtra("deepLinkKey")?.substringBefore('?'))
    }
}
