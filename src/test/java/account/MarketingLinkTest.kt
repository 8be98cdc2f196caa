package account

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import start.StartSupport
import stubbackend.StubBackend
import tv.tou.android.iapbilling.views.SubscriptionMarketingFragment

/**
 * Subscribe on the phone: the subscription link (/abonnement/extra) that MainActivity is started with opens the marketing screen,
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
        val main = StartSupport.startPhone(backend, "https://example.org/abonnement/extra")

        assertTrue(StartSupport.idleUntil { StartSupport.shownFragments(main).any { it is SubscriptionMarketingFragment && it.view != null } })
    }
}
