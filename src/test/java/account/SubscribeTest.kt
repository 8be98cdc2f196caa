/*
 * Checks that the billing service subscribes a purchase only once the StubBackend lists its token
 * as verified: the same purchase is processed twice, failing first and succeeding after the token
 * is added. TokenStandIn supplies the backend, a session and an OttRemote whose SubscriptionLogger
 * is a recording proxy, so the test can count logger calls across both attempts. The session is
 * initialised and signed in before the store and billing service are built, and the backend is
 * shut down in the finally block whatever the outcome.
 */
package account

import browse.notCalled
import android.app.Application
import app.billing.model.PurchaseState
import app.subscription2.SubscriptionLogger
import auth.AuthProvider
import billing.InAppBillingServiceImpl
import billing.google.BillingProvider
import billing.google.GoogleInAppBillingRemote
import browse.idleUntil
import configuration.MailingListHolder
import dispatch.AvailableDispatchers
import googlebilling.GoogleBillingErrorNames
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import purchase.Purchase2
import purchase.PurchaseSource
import purchases.PurchaseFlowEvent
import result.ApiResult
import tv.tou.android.domain.inappbilling.models.SubscriptionSettings
import java.lang.reflect.Proxy

/** A collaborator whose calls are kept, by name and arguments, in [calls]. */
private inline fun <reified T> recorded(calls: MutableList<String>): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
        calls += listOf(method.name, *args.orEmpty().filterIsInstance<String>().toTypedArray()).joinToString(" ")
    } as T

/**
 * Subscribe: the program's billing service hands a purchase on to the backend, which subscribes only a purchase the store
 * confirmed (the phone's way to the store and its unpaid answer: MarketingLinkTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubscribeTest {

    @Test
    fun onlyAPurchaseTheStoreConfirmedSubscribes() = runBlocking {
        val standIn = TokenStandIn()
        try {
            val app = standIn.app
            val io = Dispatchers.IO
            val logged = mutableListOf<String>()
            // Each logger call is appended to logged as its method name followed by its String
            // arguments, joined by spaces; a call without String arguments appears as the bare
            // name.
            val subscriptionLog = recorded<SubscriptionLogger>(logged)
            val names = GoogleBillingErrorNames()
            val remote = standIn.remote(subscriptionLog)
            val session = standIn.session(remote).apply { initService() }
            // The login runs as an async job on the IO dispatcher, and idleUntil waits for that
            // job to complete before the store and billing service are built over the session.
            val signIn = async(io) { session.login("viewer@example.com", "viewer-password", true) }
            idleUntil { signIn.isCompleted }
            val configuration = standIn.settings(subscription = SubscriptionSettings(true, "premium_monthly", 3))
            val settings = MailingListHolder(configuration, io) { it.subscriptionSettings }
            val store = GoogleInAppBillingRemote(BillingProvider(app, names), notCalled(), settings, AvailableDispatchers(io, io, io), subscriptionLog, names)
            val billing = InAppBillingServiceImpl(store, remote, settings, AuthProvider { session })

            // The purchase carries store-token and the PURCHASED state; between the two
            // processPurchase calls below, only whether the backend accepts that token changes.
            val purchase = Purchase2("viewer", "premium-monthly", "GPA.1", PurchaseState.PURCHASED, "store-token", false, app.packageName, 0)
            // With the token not yet listed, processPurchase returns Failure(SubscribeUserFailed)
            // as a value rather than throwing.
            assertEquals(ApiResult.Failure(PurchaseFlowEvent.SubscribeUserFailed), billing.processPurchase(purchase, PurchaseSource.PURCHASE))
            // Listing the token is the only change, so the identical second call must return
            // Success(Unit).
            standIn.backend.verifiedPurchaseTokens += "store-token"
            assertEquals(ApiResult.Success(Unit), billing.processPurchase(purchase, PurchaseSource.PURCHASE))
            // Across both attempts the logger receives exactly two calls, both logEvent, and no
            // other method.
            assertEquals(listOf("logEvent", "logEvent"), logged)
        } finally {
            // Runs even when an assertion fails, so the backend never outlives the test.
            standIn.shutdown()
        }
    }
}
