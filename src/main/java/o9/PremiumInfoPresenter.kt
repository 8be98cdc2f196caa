package o9

import account.AccountOrigin

/** What the TV premium offer asks of its presenter. */
interface PremiumInfoPresenter {
    var origin: AccountOrigin.UpgradeOrigin
    fun attachView(view: PremiumInfoView)
    fun detachView()
    fun startPurchase()
    fun retryPurchase()
    fun cancelPurchase()
    fun moveSubscription()
}
