package account

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import app.injection.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import res.R
import start.StartSupport
import stubbackend.StubBackend
import tv.tou.android.authentication.views.SelectSignInFragmentTv
import tv.tou.android.home.views.activities.MainActivityTv
import tv.tou.android.subscription.views.SubscriptionMarketingFragmentTv

/**
 * The TV subscription offer: the /abonnement/extra link that MainActivityTv is started with opens it. The store (Play
 * Billing, no Play store here) answers no product, so no price or trial shows; a signed-out viewer's subscribe button
 * opens the TV sign-in choice.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television")
class TvSubscriptionScreenTest {

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun theSubscriptionLinkOpensTheOfferAndItsSubscribeButtonTheSignInChoice() {
        StartSupport.selectStubBackend(backend)
        val app = ApplicationProvider.getApplicationContext<App>()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://broadcaster.example/abonnement/extra"))
            .addCategory(Intent.CATEGORY_BROWSABLE).setClassName(app, MainActivityTv::class.java.name)
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false) // a remote, no touch screen
        val tv = Robolectric.buildActivity(MainActivityTv::class.java, link).setup().get()

        lateinit var screen: View
        assertTrue(StartSupport.idleUntil {
            StartSupport.shownFragments(tv).filterIsInstance<SubscriptionMarketingFragmentTv>().firstOrNull()?.view
                ?.takeIf { it.findViewById<View>(R.id.logo)?.visibility == View.VISIBLE }?.also { screen = it } != null
        })
        assertEquals(listOf(tv.getString(R.string.subscriptionTitle), tv.getString(R.string.subscriptionUrl).removePrefix("https://"), "", "",
            tv.getString(R.string.subscribeLabel), tv.getString(R.string.nav_sign_in)), TvStart.texts(screen))
        assertTrue(screen.findViewById<View>(R.id.subscribe_btn)!!.isFocused)

        TvStart.press(tv, android.view.KeyEvent.KEYCODE_DPAD_CENTER) // the focused subscribe button: a signed-out viewer signs in first
        assertTrue(StartSupport.idleUntil { StartSupport.shownFragments(tv).any { it is SelectSignInFragmentTv && it.view != null } })
    }
}
