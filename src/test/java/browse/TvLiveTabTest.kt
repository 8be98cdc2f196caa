package browse

import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import start.StartSupport
import stubbackend.StubBackend
import tv.tou.android.home.views.MainPageFragment
import tv.tou.android.live.LiveFragmentTv

/** On TV: a live link the TV launcher is started with opens the main page's Live tab with the link's region. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television")
class TvLiveTabTest {

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun aLiveLinkOpensTheLiveTab() {
        // The tab bar takes the remote's focus once the viewer is signed in (MainPageFragment.setNavigationLoggedIn).
        account.ReturningViewer.store(ApplicationProvider.getApplicationContext())
        val activity = Screen.startTv(backend, "https://example.org/live/2")

        assertTrue(StartSupport.idleUntil {
            StartSupport.shownFragments(activity).any { it is LiveFragmentTv && it.parentFragment is MainPageFragment } &&
                Screen.all(activity.window.decorView).any { it.isShown && (it as? TextView)?.text?.startsWith("Main channel") == true }
        })
    }
}
