package player

import androidx.test.core.app.ApplicationProvider
import app.injection.App
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import start.StartSupport
import stubbackend.StubBackend
import tv.tou.android.home.views.activities.MainActivity

/**
 * A locked episode: on the show page a tap on the selected episode of a Member show asks a signed-out viewer to sign
 * in, and sends a Member viewer on a Premium show to the subscription route; neither opens the player.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LockedEpisodeTest {

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    /** Opens the show page of [show] and taps its selected episode. */
    private fun tapSelectedEpisode(show: String): MainActivity {
        val main = StartSupport.startPhone(backend, "https://example.org/$show")
        StartSupport.tapSelectedEpisode(main)
        StartSupport.idleUntil(2000) { false }
        return main
    }

    @Test
    fun aSignedOutTapOnAMemberEpisodeAsksForSignIn() {
        val main = tapSelectedEpisode("north-kitchen")

        val prompt = ShadowDialog.getLatestDialog()!!
        assertTrue(prompt.isShowing)
        assertTrue(StartSupport.shows(prompt.window!!.decorView, "Sign in"))
        assertNull(shadowOf(main).peekNextStartedActivity())
        StartSupport.savePng(main, File("target/player/locked-sign-in.png"))
    }

    @Test
    fun aMemberTapOnAPremiumEpisodeOpensTheSubscriptionRoute() {
        account.ReturningViewer.store(ApplicationProvider.getApplicationContext<App>())
        val main = tapSelectedEpisode("night-shift")

        assertEquals("abonnement/extra", shadowOf(main).nextStartedActivity.data.toString())
    }
}
