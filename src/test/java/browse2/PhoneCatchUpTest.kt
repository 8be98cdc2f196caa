package browse2

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.injection.App
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import start.StartSupport
import stubbackend.StubBackend
import tv.tou.android.catchup.views.OttCatchUpFragment
import tv.tou.android.home.views.activities.MainActivity
import tv.tou.android.splash.views.activities.SplashScreenActivity

/**
 * J10 on the phone: the catch-up page, shown in MainActivity after the splash, takes its view model from the
 * activity's graph, loads the stand-in's catch-up lineups and lists them under the lineup key row.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PhoneCatchUpTest {

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun catchUpPageListsTheBackendLineups() {
        StartSupport.selectStubBackend(backend)
        Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        val app = shadowOf(ApplicationProvider.getApplicationContext<App>())
        assertTrue(StartSupport.idleUntil { app.peekNextStartedActivity()?.component?.className == MainActivity::class.java.name })
        val main = Robolectric.buildActivity(MainActivity::class.java, app.nextStartedActivity).setup().get()

        val page = OttCatchUpFragment()
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()

        assertTrue(StartSupport.idleUntil {
            val list = page.getRecyclerView()
            list != null && (list.adapter?.itemCount ?: 0) > 1 && shows(list, "Drama")
        })
    }

    private fun shows(view: View, text: String): Boolean = when (view) {
        is TextView -> view.text.toString() == text
        is ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it), text) }
        else -> false
    }
}
