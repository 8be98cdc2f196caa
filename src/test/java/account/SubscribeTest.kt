package account

import android.app.Application
import app.billing.model.PurchaseState
import app.subscription2.SubscriptionLogger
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import purchase.Purchase2
import purchase.PurchaseSource
import purchases.PurchaseFlowEvent
import result.ApiResult
import java.lang.reflect.Proxy

/**
 * J28: the store subscription through the program's billing service: Play Billing (the real library) on a device
 * without the Play store answers unpaid, and the backend subscribes only a purchase the store confirmed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubscribeTest {

    @Test
    fun theStoreAnswersUnpaidAndOnlyAConfirmedPurchaseSubscribes() = runBlocking {
        val standIn = TokenStandIn()
        try {
            val app = standIn.app
            val io = Dispatchers.IO
            val logged = mutableListOf<String>()
            val subscriptionLog = Proxy.newProxyInstance(SubscriptionLogger::class.java.classLoader, arrayOf(SubscriptionLogger::class.java)) { _, method, _ ->
                logged += method.name
            } as SubscriptionLogger
            val ottRemote = standIn.remote(subscriptionLog)
            val names = GoogleBillingErrorNames()
            val settings = MailingListHolder(notCalled(), io) { it.subscriptionSettings }
            val store = GoogleInAppBillingRemote(BillingProvider(app, names), notCalled(), settings, AvailableDispatchers(io, io, io), subscriptionLog, names)
            val billing = InAppBillingServiceImpl(store, ottRemote, settings, notCalled())

            val storePurchase = async(io) { billing.fetchPurchase(PurchaseSource.PURCHASE) }
            idleUntil { storePurchase.isCompleted }
            assertTrue(storePurchase.await().toString(), storePurchase.await() is ApiResult.Failure)

            val purchase = Purchase2("viewer", "premium-monthly", "GPA.1", PurchaseState.PURCHASED, "store-token", false, app.packageName, 0)
            assertEquals(ApiResult.Failure(PurchaseFlowEvent.SubscribeUserFailed), billing.processPurchase(purchase, PurchaseSource.PURCHASE))
            standIn.backend.verifiedPurchaseTokens += "store-token"
            assertEquals(ApiResult.Success(Unit), billing.processPurchase(purchase, PurchaseSource.PURCHASE))
            assertEquals(listOf("logEvent", "logEvent"), logged)
        } finally {
            standIn.shutdown()
        }
    }
}
