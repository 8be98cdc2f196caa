package billing

import pricing.OfferDisplayType
import pricing.PriceStatus
import pricing.PricingInfo
import purchase.PurchaseError
import purchase.Purchase2
import purchases.PurchaseFlowEvent
import purchase.PurchaseSource
import result.ApiResult
import subscriptions.SubscriptionInfo

/**
 * The store subscription as the screens use it: the purchase the store holds for this device, and its processing with
 * the backend (subscribe or restore). A purchase check runs at most once at a time; release() closes the store connection.
 */
interface InAppBillingService {
    fun isCheckingPurchase(): Boolean
    fun setCheckingPurchase(isChecking: Boolean)
    suspend fun fetchPurchase(source: PurchaseSource): ApiResult<Purchase2, BillingError>
    suspend fun processPurchase(purchase: Purchase2, source: PurchaseSource): ApiResult<Unit, PurchaseFlowEvent>
    suspend fun isRestoreBlocked(): Boolean
    /** Subscriptions are switched off in the configuration's subscription settings (or they are missing). */
    suspend fun isKillSwitchActive(): Boolean
    /** Ties the store purchases to come to the signed-in viewer's account. */
    fun connectAccount()
    /** The store's purchase flow for the connected account; a viewer to confirm first gets SubscriptionConfirmationRequired. */
    suspend fun subscribe(isAccountConfirmationRequired: Boolean): ApiResult<Purchase2, PurchaseFlowEvent>
    /** The store product's price and free trial as an offer shows them; a Failure while the store answers none. */
    suspend fun getPricing(displayType: OfferDisplayType): ApiResult<PricingInfo, PurchaseError>
    /** The store's response codes with their names (the easter egg's subscription tool lists them). */
    fun getMessageMap(): Map<Int, String>
    fun release()

    /** The store product's price and free trial as the TV subscription screen shows them; throws while the store answers none. */
    suspend fun getSubscriptionInfo(): SubscriptionInfo = when (val pricing = getPricing(OfferDisplayType.PRICING_DISPLAY)) {
        is ApiResult.Success -> SubscriptionInfo(pricing.value.priceText, (pricing.value.trialStatus as? PriceStatus.Free)?.count ?: 0)
        is ApiResult.Failure -> throw IllegalStateException("No subscription pricing: ${pricing.error}")
    }
}
