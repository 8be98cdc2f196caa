/*
 * Suspending purchase and subscription lookups. Two of them are keyed by PurchaseSource, and
 * launchPurchaseFlow takes an rcId. release is the only non-suspending member.
 */
package media.repository

import result.ApiResult
import app.billing.model.SubscriptionDetails
import purchase.PurchaseError
import purchase.PurchaseSource
import purchase.Purchase2

/**
 * Each fetch reports failure through the PurchaseError side of its ApiResult.
 */
interface MediaRepository {
    suspend fun getSubscriptionPurchase(source: PurchaseSource): ApiResult<Purchase2, PurchaseError>
    suspend fun launchPurchaseFlow(rcId: String): ApiResult<Purchase2, PurchaseError>
    suspend fun getSubscriptionDetails(source: PurchaseSource): ApiResult<SubscriptionDetails, PurchaseError>
    fun release()
}
