package other

import com.brivevex.cbcapplication.StartupActivity
import com.brivevex.cbcapplication.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.StartSupport

/**
 * The other version's page-driven home lists the program's home feed (its lineups, from the
 * stand-in backend) and, once loaded, sends a signed-out user to the welcome screen.
 */
@RunWith(RobolectricTestRunner::class)
class PageDrivenHomeTest {
    @Test
    fun homePageListsTheFeedAndOpensTheWelcome() {
        StartSupport.selectStubBackend()
        val activity = Robolectric.buildActivity(StartupActivity::class.java).setup().get()

        assertTrue(StartSupport.idleUntil { StartSupport.shows(activity.window.decorView, "Featured") })
        assertEquals(WelcomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
