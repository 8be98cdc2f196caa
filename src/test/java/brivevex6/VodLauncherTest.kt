package brivevex6

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.brivevex.cbcapplication.firetv.searchandbrowse.VODLauncherActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.StartSupport
import tv.tou.android.home.views.activities.MainActivity

/**
 * J39: the launcher's content id (an episode link) resolves by the program's path kinds, passes the
 * access gate and plays on the program's own route; the launcher screen then closes.
 */
@RunWith(RobolectricTestRunner::class)
class VodLauncherTest {
    @Test
    fun launcherEpisodePlaysOnTheProgramRoute() {
        StartSupport.selectStubBackend()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = VODLauncherActivity.createIntent(app, "open/harbour-lights/s1e1", false)
        val activity = Robolectric.buildActivity(VODLauncherActivity::class.java, intent).setup().get()

        assertTrue(StartSupport.idleUntil { shadowOf(activity).peekNextStartedActivity() != null })
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component?.className)
        assertEquals("/open/harbour-lights/s1e1", started.getStringExtra("deepLinkKey"))
        assertTrue(activity.isFinishing)
    }
}
