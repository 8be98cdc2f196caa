package billing

import api.OttRemoteService
import configuration.MailingListHolder
import media.repository.MediaRepository
import purchase.Purchase2
import purchase.PurchaseSource
import purchases.PurchaseFlowEvent
import result.ApiResult
import tv.tou.android.domain.inappbilling.models.SubscriptionSettings

/**
 * The store subscription over Play Billing (the billing repository) and the backend: a store purchase becomes a
 * subscription only once the backend's subscribe call accepts it. Restores wait while the configuration's
 * subscription settings are off or missing.
 */
class InAppBillingServiceImpl(
    private val billingRepository: MediaRepository,
    private val ottRemoteService: OttRemoteService,
    private val subscriptionSettingsProvider: MailingListHolder<SubscriptionSettings?>
) : InAppBillingService {
    @Volatile
    private var checkingPurchase = false

    override fun isCheckingPurchase(): Boolean = checkingPurchase

    override fun setCheckingPurchase(isChecking: Boolean) {
        checkingPurchase = isChecking
    }

    override suspend fun fetchPurchase(source: PurchaseSource): ApiResult<Purchase2, BillingError> =
        when (val purchase = billingRepository.getSubscriptionPurchase(source)) {
            is ApiResult.Success -> purchase
            is ApiResult.Failure -> ApiResult.Failure(BillingError.SubscribeError(purchase.error.toString()))
        }

    override suspend fun processPurchase(purchase: Purchase2, source: PurchaseSource): ApiResult<Unit, PurchaseFlowEvent> =
        when (ottRemoteService.subscribe(source, purchase)) {
            is ApiResult.Success -> ApiResult.Success(Unit)
            is ApiResult.Failure -> ApiResult.Failure(PurchaseFlowEvent.SubscribeUserFailed)
        }

    override suspend fun isRestoreBlocked(): Boolean = subscriptionSettingsProvider.load()?.isActive != true

    override fun release() {
        billingRepository.release()
    }
}
