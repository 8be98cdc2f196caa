/*
 * Builds the subscription marketing view model over a real Play Billing client with no store
 * behind it, and checks its state once the page has been tracked: not loading, signed out, empty
 * price text, price hidden and no coupon applied. The billing service is wired as in
 * SubscribeTest, but notCalled() takes the logger's place. The price flow is collected for the
 * whole check and cancelled before the backend shuts down.
 */
package account

import analytics.bus.PageViewedEvent
import android.app.Application
import app.di.AccountModule
import app.navigation.NavigationActions
import app.tracking.PageTracking
import auth.AuthProvider
import billing.InAppBillingServiceImpl
import billing.google.BillingProvider
import billing.google.GoogleInAppBillingRemote
import browse.idleUntil
import browse.notCalled
import configuration.MailingListHolder
import dispatch.AvailableDispatchers
import googlebilling.GoogleBillingErrorNames
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import login.UserLoggedState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import resources.AndroidResourceProvider
import tv.tou.android.domain.inappbilling.models.SubscriptionSettings
import tv.tou.android.iapbilling.viewmodels.SubscriptionMarketingViewModel

/**
 * Subscribe on TV: the subscription marketing page loads its offer from Play Billing (the real library, no Play store here), which
 * answers no product: the price rows stay hidden, the signed-out viewer is shown as such, and the page is tracked.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubscriptionPageTest {

    @Test
    fun theStoreAnswersNoOfferAndThePriceStaysHidden() = runBlocking {
        val standIn = TokenStandIn()
        try {
            val io = Dispatchers.IO
            val names = GoogleBillingErrorNames()
            val remote = standIn.remote()
            // The session is initialised but no login is made, so userLoggedInFlow is expected to
            // read false.
            val session = standIn.session(remote).apply { initService() }
            val configuration = standIn.settings(subscription = SubscriptionSettings(true, "premium_monthly", 3))
            // This holder selects only subscriptionSettings from the configuration, for the store
            // and billing service.
            val settings = MailingListHolder(configuration, io) { it.subscriptionSettings }
            val store = GoogleInAppBillingRemote(BillingProvider(standIn.app, names), notCalled(), settings, AvailableDispatchers(io, io, io), notCalled(), names)
            val billing = InAppBillingServiceImpl(store, remote, settings, AuthProvider { session })
            val pages = mutableListOf<PageViewedEvent>()

            // The page gets a second holder over the same configuration whose selector returns the
            // whole configuration unchanged.
            val page = SubscriptionMarketingViewModel(
                AndroidResourceProvider(standIn.app), AccountModule().provideAuthenticationService(session), billing,
                MailingListHolder(configuration, io) { it }, object : PageTracking { override fun trackPage(event: PageViewedEvent) { pages += event } }, UserLoggedState(session),
            ).apply { uriNavigationUseCase = notCalled<NavigationActions>() }
            // Collecting a StateFlow never completes, so this child job must be cancelled at the
            // end, or runBlocking would wait on it forever; Unconfined starts the collection at
            // once on the current thread.
            val price = launch(Dispatchers.Unconfined) { page.isSubscriptionPriceVisible.collect {} }
            // The tracked page event is the signal to read the flows; waiting on it replaces a
            // fixed delay.
            idleUntil { pages.isNotEmpty() }

            // Exactly one event, TryPremium, must have been tracked.
            assertEquals(listOf<PageViewedEvent>(PageViewedEvent.TryPremium), pages)
            assertFalse(page.loadingFlow.value)
            assertFalse(page.userLoggedInFlow.value)
            // An empty price text and a hidden price row follow from the store answering no
            // product.
            assertEquals("", page.priceTextFlow.value)
            assertFalse(page.isSubscriptionPriceVisible.value)
            assertFalse(page.couponAppliedFlow.value)
            // Cancelled before shutdown so the collector does not outlive the test.
            price.cancel()
        } finally {
            standIn.shutdown()
        }
    }
}
