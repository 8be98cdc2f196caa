package tv

import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.injection.App
import ca.cbc.android.cbctv.R
import com.brivevex.cbcapplication.firetv.searchandbrowse.VODLauncherActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import start.StartSupport
import tv.tou.android.home.views.activities.MainActivityTv
import tv.tou.android.show.ShowFragmentTv
import tv.tou.android.subscription.views.SubscriptionMarketingFragmentTv
import java.io.File

/**
 * Fire TV: the launcher's capability request is answered with the app's capabilities (the program's, opening
 * MainActivityTv, and the other version's, opening VODLauncherActivity for a signed-out viewer's sign-in intent). The
 * launcher starts the VOD launcher with a content id as those capabilities say: an episode of a show the backend stand-in
 * knows opens on the TV screen's route of that episode, behind the tier gate (a Premium one, signed out, on the subscription
 * offer), an unknown show shows the launch error.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television")
class FireTvLaunchTest {

    @Test
    fun launcherContentIdOpensTheTvScreenOrTheLaunchError() {
        val app = ApplicationProvider.getApplicationContext<App>()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, true)
        shadowOf(app.packageManager).setSystemFeature("amazon.hardware.fire_tv", true)
        val backend = StartSupport.selectStubBackend()

        app.sendBroadcast(Intent("com.amazon.device.REQUEST_CAPABILITIES"))
        StartSupport.idleUntil(2_000) { false }
        val answers = shadowOf(app).broadcastIntents.filter { it.action == "com.amazon.device.CAPABILITIES" }
        assertTrue(answers.all { it.`package` == "com.amazon.tv.launcher" })
        assertEquals(setOf(MainActivityTv::class.java.name, VODLauncherActivity::class.java.name),
            answers.map { it.getStringExtra("amazon.intent.extra.SIGNIN_INTENT_CLASS") }.toSet())
        val capability = answers.single { it.getStringExtra("amazon.intent.extra.SIGNIN_INTENT_CLASS") == VODLauncherActivity::class.java.name }

        fun launch(contentId: String): VODLauncherActivity {
            val intent = Intent(capability.getStringExtra("amazon.intent.extra.SIGNIN_INTENT_ACTION"))
                .setClassName(capability.getStringExtra("amazon.intent.extra.SIGNIN_INTENT_PACKAGE")!!, capability.getStringExtra("amazon.intent.extra.SIGNIN_INTENT_CLASS")!!)
                .addFlags(capability.getIntExtra("amazon.intent.extra.SIGNIN_INTENT_FLAGS", 0))
                .putExtra(capability.getStringExtra("amazon.intent.extra.DATA_EXTRA_NAME"), contentId)
            return Robolectric.buildActivity(VODLauncherActivity::class.java, intent).setup().get()
        }
        // Another app reaches the launcher screen: exported, with the action the capabilities name.
        val declared = app.packageManager.queryIntentActivities(Intent("android.intent.action.VIEW_VOD"), 0).single().activityInfo
        assertEquals(VODLauncherActivity::class.java.name, declared.name)
        assertTrue(declared.exported)

        fun opened(contentId: String): Intent {
            val launcher = launch(contentId)
            assertTrue(StartSupport.idleUntil { shadowOf(launcher).peekNextStartedActivity() != null })
            return shadowOf(launcher).nextStartedActivity.also { assertEquals(MainActivityTv::class.java.name, it.component?.className) }
        }
        // An episode's id opens that episode's route: the TV show page with it selected; a Premium one asks for the subscription.
        val episode = opened("open/harbour-lights/s1e2")
        assertEquals("/harbour-lights/1012", episode.getStringExtra("deepLinkKey"))
        val shown = Robolectric.buildActivity(MainActivityTv::class.java, episode).setup()
        val tv = shown.get()
        assertTrue(StartSupport.idleUntil {
            StartSupport.shownFragments(tv).any { it is ShowFragmentTv && it.view?.let { v -> StartSupport.shows(v, "A boat goes missing.") } == true }
        })
        StartSupport.savePng(tv, File("target/start/FireTvEpisode.png"))
        shown.pause().stop() // the viewer goes back to the launcher
        val premium = opened("open/night-shift/s1e1")
        assertEquals("/abonnement/extra", premium.getStringExtra("deepLinkKey"))
        val offer = Robolectric.buildActivity(MainActivityTv::class.java, premium).setup().get()
        assertTrue(StartSupport.idleUntil {
            StartSupport.shownFragments(offer).any { it is SubscriptionMarketingFragmentTv && it.view?.let { v ->
                StartSupport.shows(v, app.getString(R.string.subscriptionTitle)) } == true }
        })
        StartSupport.savePng(offer, File("target/start/FireTvPremium.png"))

        val unknown = launch("open/no-such-show")
        val error = unknown.findViewById<View>(R.id.error_view)!!
        assertTrue(StartSupport.idleUntil { error.visibility == View.VISIBLE })
        assertEquals(app.getString(R.string.tv_video_player_launch_error), error.findViewById<TextView>(R.id.error_text)!!.text.toString())
        assertEquals(null, shadowOf(unknown).peekNextStartedActivity())
        assertFalse(unknown.isFinishing)
        backend.shutdown()
    }
}
