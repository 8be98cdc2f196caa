package account5

import android.content.Intent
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
import tv.tou.android.home.views.activities.MainActivity
import tv.tou.android.iapbilling.views.SubscriptionMarketingFragment
import tv.tou.android.splash.views.activities.SplashScreenActivity

/**
 * J28 on the phone: the subscription link (/abonnement/extra) that MainActivity is started with opens the marketing screen,
 * injected through the fragment component, with its view models from the graph.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MarketingLinkTest {

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun theSubscriptionLinkOpensTheMarketingScreen() {
        StartSupport.selectStubBackend(backend)
        Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        val app = shadowOf(ApplicationProvider.getApplicationContext<App>())
        assertTrue(StartSupport.idleUntil { app.peekNextStartedActivity()?.component?.className == MainActivity::class.java.name })
        val start = Intent(app.nextStartedActivity).putExtra("deepLinkKey", "https://example.org/abonnement/extra")
        val main = Robolectric.buildActivity(MainActivity::class.java, start).setup().get()

        assertTrue(StartSupport.idleUntil { StartSupport.shownFragments(main).any { it is SubscriptionMarketingFragment && it.view != null } })
    }
}
