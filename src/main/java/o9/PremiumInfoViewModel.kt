package o9

import account.AccountOrigin
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import billing.InAppBillingService
import kotlinx.coroutines.launch
import purchases.PurchaseFlowEvent
import purchase.PurchaseSource
import result.ApiResult

/**
 * The TV premium offer's purchase, through the program's store subscription (InAppBillingService):
 * the store's purchase flow for the signed-in viewer, then its processing with the backend. A store
 * that can't sell (billing or its service unavailable) is told as such; a purchase the store already
 * holds for another account may be moved (restored) to this one; any other failure may be retried.
 */
class PremiumInfoViewModel(private val billing: InAppBillingService) : ViewModel(), PremiumInfoPresenter {

    override var origin: AccountOrigin.UpgradeOrigin = AccountOrigin.UpgradeOrigin.ORIGIN_UPGRADE

    private var view: PremiumInfoView? = null

    override fun attachView(view: PremiumInfoView) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }

    override fun startPurchase() {
        view?.showProgress(true)
        viewModelScope.launch {
            billing.connectAccount()
            when (val purchase = billing.subscribe(isAccountConfirmationRequired = false)) {
                is ApiResult.Success -> process(purchase.data, PurchaseSource.PURCHASE)
                is ApiResult.Failure -> when (purchase.error) {
                    PurchaseFlowEvent.PurchaseFailure.Billing, PurchaseFlowEvent.PurchaseFailure.Service ->
                        view?.showBillingUnavailableDialog()
                    PurchaseFlowEvent.PurchaseFailure.AlreadyOwned -> view?.showMoveSubscriptionDialog()
                    PurchaseFlowEvent.PurchaseFailure.Cancelled -> view?.showPurchaseProgress()
                    PurchaseFlowEvent.ProfileRequired -> view?.navigateToRoot()
                    else -> view?.showBillingRetryDialog()
                }
            }
        }
    }

    override fun retryPurchase() = startPurchase()

    override fun cancelPurchase() {
        view?.showPurchaseProgress()
    }

    /** The purchase the store holds is restored to the signed-in account. */
    override fun moveSubscription() {
        view?.showProgress(true)
        viewModelScope.launch {
            when (val purchase = billing.fetchPurchase(PurchaseSource.RESTORE)) {
                is ApiResult.Success -> process(purchase.data, PurchaseSource.RESTORE)
                is ApiResult.Failure -> view?.showBillingRetryDialog()
            }
        }
    }

    private suspend fun process(purchase: purchase.Purchase2, source: PurchaseSource) {
        when (billing.processPurchase(purchase, source)) {
            is ApiResult.Success -> view?.onFlowDone()
            is ApiResult.Failure -> view?.showBillingRetryDialog()
        }
    }
}
