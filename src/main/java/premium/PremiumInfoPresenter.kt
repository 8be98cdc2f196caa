package premium

import account.AccountOrigin

/** What the phone premium offer asks of its presenter. */
interface PremiumInfoPresenter {
    var origin: AccountOrigin.UpgradeOrigin?
    fun attachView(view: PremiumInfoView)
    fun detachView()
    fun onSubscribeClicked()
    fun onRetryConfirmed()
    fun onFinalMessageConfirmed()
    fun onMoveSubscriptionConfirmed()
    fun onDialogDismissed()
    fun onCloseClicked()
}
