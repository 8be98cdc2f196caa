package live

import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import ca.cbc.android.cbctv.R
import com.brivevex.cbcapplication.firetv.liveintegration.ChannelLauncherActivity
import org.junit.Assert.assertFalse
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.SessionManager
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import androidx.test.core.app.ApplicationProvider
import com.brivevex.cbcapplication.tv.player.ContentUpcomingActivity
import com.lannovo.live.livetv.LiveCountdownActivity
import links.TvUniversalLinkResolver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import start.StartSupport
import tv.tou.android.home.views.activities.MainActivity
import java.io.File

/**
 * The other version's pages of a live event that has not started: a live-event link resolves to the program's event from
 * the backend stand-in, whose title the TV and phone pages show; up from the phone page, opened by a link, goes home. The
 * Fire TV channel launcher plays a linked event on the program's route, and shows its launch error for an unknown one.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [UpcomingLiveTest.NoCastDevice::class, UpcomingLiveTest.NoSession::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
class UpcomingLiveTest {

    /** The host has no Play services: the Cast context is one whose session manager has no session to end. */
    @Implements(CastContext::class)
    class NoCastDevice {
        companion object {
            @JvmStatic
            @Implementation
            fun getSharedInstance(context: Context): CastContext = Shadow.newInstanceOf(CastContext::class.java)
        }

        @Implementation
        fun getSessionManager(): SessionManager = Shadow.newInstanceOf(SessionManager::class.java)
    }

    @Implements(SessionManager::class)
    class NoSession {
        @Implementation
        fun endCurrentSession(stopCasting: Boolean) = Unit
    }

    @Test
    fun upcomingPagesShowTheLinkedEvent() {
        StartSupport.selectStubBackend()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val event = TvUniversalLinkResolver(app).resolve("play/live/501").blockingFirst() as LiveItem
        assertEquals("Autumn Gala", event.getTitle())

        val tv = Robolectric.buildActivity(ContentUpcomingActivity::class.java, ContentUpcomingActivity.createIntent(app, event))
            .setup().get()
        assertTrue(StartSupport.shows(tv.window.decorView, "Autumn Gala"))
        StartSupport.savePng(tv, File("target/start/ContentUpcomingActivity.png"))

        val phone = Robolectric.buildActivity(LiveCountdownActivity::class.java,
            LiveCountdownActivity.newUniversalLinkIntent(app, event)).setup().get()
        assertTrue(StartSupport.shows(phone.window.decorView, "Autumn Gala"))
        phone.onSupportNavigateUp()
        assertEquals(MainActivity::class.java.name, shadowOf(phone).nextStartedActivity.component?.className)
        assertTrue(phone.isFinishing)
    }

    @Test
    fun channelLinkPlaysTheLiveEventOnTheProgramRoute() {
        StartSupport.selectStubBackend()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val launch = Intent(app, ChannelLauncherActivity::class.java).putExtra("guid", "play/live/502")
        val launcher = Robolectric.buildActivity(ChannelLauncherActivity::class.java, launch).setup().get()
        assertTrue(StartSupport.idleUntil { shadowOf(launcher).peekNextStartedActivity() != null })
        assertEquals("/play/live/502", shadowOf(launcher).nextStartedActivity.getStringExtra("deepLinkKey"))
        assertTrue(launcher.isFinishing)

        // An unknown event shows the launch error and stays.
        val unknown = Robolectric.buildActivity(ChannelLauncherActivity::class.java,
            Intent(app, ChannelLauncherActivity::class.java).putExtra("guid", "play/live/999")).setup().get()
        assertTrue(StartSupport.idleUntil { unknown.findViewById<View>(R.id.error_view)!!.visibility == View.VISIBLE })
        assertFalse(unknown.isFinishing)
    }
}
