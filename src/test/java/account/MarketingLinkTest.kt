package account

import androidx.test.core.app.ApplicationProvider
import android.widget.TextView
import app.injection.App
import app.injection.AppComponent
import java.io.File
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import res.R
import start.StartSupport
import stubbackend.StubBackend
import tv.tou.android.iapbilling.views.SubscriptionConnectedAccountDialogFragment
import tv.tou.android.iapbilling.views.SubscriptionMarketingFragment

/**
 * Subscribe on the phone: the subscription link (/abonnement/extra) that MainActivity is started with opens the marketing
 * screen, injected through the fragment component, with its view models from the graph; a signed-in viewer's tap on its
 * subscribe action goes on to the purchase's first step, the connected-account check.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MarketingLinkTest {

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun theSubscriptionLinkOpensTheMarketingScreenWhoseSubscribeGoesOn() {
        ReturningViewer.store(ApplicationProvider.getApplicationContext())
        val main = StartSupport.startPhone(backend, "https://example.org/abonnement/extra")
        val graph = (main.application as App).generatedComponent() as AppComponent
        assertTrue(StartSupport.idleUntil { graph.authSession.isLoggedIn() })

        val screen = PhoneStart.await(main) { it is SubscriptionMarketingFragment }
        StartSupport.savePng(main, File("target/account/phone-marketing.png"))
        lateinit var subscribe: TextView
        assertTrue(StartSupport.idleUntil {
            TvStart.find<TextView>(screen.requireView(), main.getString(R.string.subscription_subscribe))?.also { subscribe = it } != null
        })
        subscribe.performClick()

        PhoneStart.await(main) { it is SubscriptionConnectedAccountDialogFragment }
    }
}
