package premium

import account.AccountOrigin
import billing.InAppBillingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import purchase.Purchase2
import purchase.PurchaseSource
import purchases.PurchaseFlowEvent
import result.ApiResult

/**
 * The phone premium offer's purchase, through the program's store subscription (InAppBillingService):
 * the store's purchase flow for the signed-in viewer, then its processing with the backend. A store
 * that can't sell is told as such; a purchase the store holds for another account may be moved to
 * this one; a failure may be retried once, then the viewer may write to support, which this program
 * has no service for, so that message is not sent. Closing goes home, or to the welcome tour after a
 * sign-up.
 */
class PremiumInfoPresenterImpl(private val billing: InAppBillingService) : PremiumInfoPresenter {

    override var origin: AccountOrigin.UpgradeOrigin? = null

    private var view: PremiumInfoView? = null
    private var failures = 0
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun attachView(view: PremiumInfoView) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }

    override fun onSubscribeClicked() {
        view?.showLoading(true)
        scope.launch {
            billing.connectAccount()
            when (val purchase = billing.subscribe(isAccountConfirmationRequired = false)) {
                is ApiResult.Success -> process(purchase.data, PurchaseSource.PURCHASE)
                is ApiResult.Failure -> when (purchase.error) {
                    PurchaseFlowEvent.PurchaseFailure.Billing, PurchaseFlowEvent.PurchaseFailure.Service -> {
                        view?.hideLoading()
                        view?.showBillingError()
                    }
                    PurchaseFlowEvent.PurchaseFailure.AlreadyOwned -> view?.showMoveSubscriptionDialog()
                    PurchaseFlowEvent.PurchaseFailure.Cancelled -> view?.hideLoading()
                    else -> failed()
                }
            }
        }
    }

    override fun onRetryConfirmed() = onSubscribeClicked()

    override fun onFinalMessageConfirmed() {
        view?.showZendeskResult(false)
    }

    override fun onMoveSubscriptionConfirmed() {
        view?.showLoading(true)
        scope.launch {
            when (val purchase = billing.fetchPurchase(PurchaseSource.RESTORE)) {
                is ApiResult.Success -> process(purchase.data, PurchaseSource.RESTORE)
                is ApiResult.Failure -> failed()
            }
        }
    }

    override fun onDialogDismissed() {
        view?.hideLoading()
    }

    override fun onCloseClicked() {
        if (origin == AccountOrigin.UpgradeOrigin.ORIGIN_SIGN_UP) view?.navigateToWelcome() else view?.navigateToHome()
    }

    private suspend fun process(purchase: Purchase2, source: PurchaseSource) {
        when (billing.processPurchase(purchase, source)) {
            is ApiResult.Success -> view?.onDone()
            is ApiResult.Failure -> failed()
        }
    }

    private fun failed() {
        failures++
        if (failures > 1) view?.showFinalBillingError() else view?.showRetryBillingError()
    }
}
