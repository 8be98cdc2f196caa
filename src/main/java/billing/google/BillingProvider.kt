package billing.google

import android.content.Context
import app.billing.result.BillingPurchaseResult
import billing.errors.BillingErrorMapper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.suspendCancellableCoroutine
import media.repository.ResponseMessages
import purchase.PurchaseError
import purchase.PurchaseSource
import result.ApiResult
import kotlin.coroutines.resume

/**
 * The connection to Play Billing: one BillingClient, connected when a step needs it and kept until [disconnect].
 * The purchase flow's outcome comes through the client's purchases listener and is handed to [awaitPurchaseResult].
 * On a device without the Play store the connection fails with the store's answer (billing unavailable).
 */
class BillingProvider(
    private val context: Context,
    private val googleBillingErrorNameProvider: ResponseMessages
) {
    private var billingClient: BillingClient? = null
    private val purchaseResults = Channel<BillingPurchaseResult>(Channel.CONFLATED)

    suspend fun connect(source: PurchaseSource): ApiResult<BillingClient, PurchaseError> {
        billingClient?.takeIf { it.isReady }?.let { return ApiResult.Success(it) }
        val client = BillingClient.newBuilder(context)
            .setListener { result, purchases -> purchaseResults.trySend(BillingPurchaseResult(result, purchases.orEmpty())) }
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
        val result = suspendCancellableCoroutine { continuation ->
            client.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (continuation.isActive) continuation.resume(billingResult)
                }

                override fun onBillingServiceDisconnected() {
                    if (continuation.isActive) continuation.resume(
                        BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
                            .setDebugMessage("${source.logMessage}: billing service disconnected").build()
                    )
                }
            })
        }
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            client.endConnection()
            return ApiResult.Failure(BillingErrorMapper.mapStoreError(result, googleBillingErrorNameProvider))
        }
        billingClient = client
        return ApiResult.Success(client)
    }

    /** Suspends until the store reports the purchase flow's outcome. */
    suspend fun awaitPurchaseResult(): BillingPurchaseResult = purchaseResults.receive()

    fun disconnect() {
        billingClient?.endConnection()
        billingClient = null
    }
}
