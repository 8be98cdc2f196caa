/*
 * Wraps the billing repository and the backend behind the screens' subscription calls. A store
 * purchase is fetched or bought through the repository, then handed to the backend's subscribe
 * call, and only the backend's success counts. connectAccount must run before subscribe, since
 * subscribe reads the viewer that connectAccount stored. Restore blocking and the kill switch both
 * read the subscription settings again on each call.
 */
package billing

import api.OttRemoteService
import app.billing.model.Every
import pricing.OfferDisplayType
import pricing.PriceStatus
import pricing.PricingInfo
import auth.AuthProvider
import configuration.MailingListHolder
import googlebilling.GoogleBillingErrorNames
import media.repository.MediaRepository
import purchase.Purchase2
import purchase.PurchaseSource
import purchase.PurchaseError
import purchasemessages.storeFailures
import purchases.PurchaseFlowEvent
import session.AppSession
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
    private val subscriptionSettingsProvider: MailingListHolder<SubscriptionSettings?>,
    private val authProvider: AuthProvider,
) : InAppBillingService {
    /**
     * The signed-in viewer as connectAccount last read it. It stays null until connectAccount
     * runs, and until then subscribe answers ProfileRequired. A later sign-in or sign-out is seen
     * only after connectAccount runs again. It is volatile, so a coroutine on another thread reads
     * the latest value.
     */
    @Volatile
    private var account: AppSession? = null

    /**
     * This flag is only stored and read back here; callers decide whether a check may start.
     */
    @Volatile
    private var checkingPurchase = false

    override fun isCheckingPurchase(): Boolean = checkingPurchase

    override fun setCheckingPurchase(isChecking: Boolean) {
        checkingPurchase = isChecking
    }

    /**
     * A repository failure keeps only its text: the error's toString becomes the SubscribeError
     * message.
     */
    override suspend fun fetchPurchase(source: PurchaseSource): ApiResult<Purchase2, BillingError> =
        when (val purchase = billingRepository.getSubscriptionPurchase(source)) {
            is ApiResult.Success -> purchase
            is ApiResult.Failure -> ApiResult.Failure(BillingError.SubscribeError(purchase.error.toString()))
        }

    /**
     * Any backend failure, whatever its cause, becomes SubscribeUserFailed, and the backend's
     * error detail is dropped.
     */
    override suspend fun processPurchase(purchase: Purchase2, source: PurchaseSource): ApiResult<Unit, PurchaseFlowEvent> =
        when (ottRemoteService.subscribe(source, purchase)) {
            is ApiResult.Success -> ApiResult.Success(Unit)
            is ApiResult.Failure -> ApiResult.Failure(PurchaseFlowEvent.SubscribeUserFailed)
        }

    /**
     * True when the settings are missing or their isActive is false or null; only an explicit true
     * unblocks.
     */
    override suspend fun isRestoreBlocked(): Boolean = subscriptionSettingsProvider.load()?.isActive != true

    override suspend fun isKillSwitchActive(): Boolean = subscriptionSettingsProvider.load()?.isActive != true

    override fun connectAccount() {
        account = authProvider.getSession().currentUser()
    }

    override suspend fun subscribe(isAccountConfirmationRequired: Boolean): ApiResult<Purchase2, PurchaseFlowEvent> {
        val viewer = account ?: return ApiResult.Failure(PurchaseFlowEvent.ProfileRequired)
        // Email confirmation is checked only when the caller asks for it.
        if (isAccountConfirmationRequired && !viewer.isEmailConfirmed) {
            return ApiResult.Failure(PurchaseFlowEvent.SubscriptionConfirmationRequired)
        }
        // The purchase flow is tied to the viewer's rcId. A store error is looked up by its
        // response code in storeFailures. A code without an entry, or an error that is not a store
        // error, becomes Unexpected.
        return when (val purchase = billingRepository.launchPurchaseFlow(viewer.rcId)) {
            is ApiResult.Success -> purchase
            is ApiResult.Failure -> ApiResult.Failure(
                (purchase.error as? PurchaseError.Store)?.let { storeFailures[it.responseCode] } ?: PurchaseFlowEvent.Unexpected
            )
        }
    }

    override suspend fun getPricing(displayType: OfferDisplayType): ApiResult<PricingInfo, PurchaseError> =
        when (val details = billingRepository.getSubscriptionDetails(PurchaseSource.PURCHASE)) {
            is ApiResult.Success -> {
                // The trial length in days, counting a month as 30 days. P1M gives 1*30+0 = 30,
                // P1Y gives 12*30 = 360, and P2W parses as 14 days and gives 14. A plan that is
                // not Every gives 0.
                val trialDays = (details.data.offerPlan as? Every)?.period?.let { (it.toTotalMonths() * 30 + it.days).toInt() } ?: 0
                // A trial of zero days or fewer shows no trial rather than a free one.
                val trial = if (trialDays > 0) PriceStatus.Free(trialDays) else PriceStatus.Hidden
                ApiResult.Success(PricingInfo(details.data.productId, details.data.price, PriceStatus.Regular, trial))
            }
            is ApiResult.Failure -> details
        }

    /**
     * A new name table is built on each call.
     */
    override fun getMessageMap(): Map<Int, String> = GoogleBillingErrorNames().getMessagesByCode()

    override fun release() {
        billingRepository.release()
    }
}
