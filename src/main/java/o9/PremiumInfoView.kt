package o9

/** The TV premium offer as its presenter drives it. */
interface PremiumInfoView {
    fun showProgress(show: Boolean)
    fun showBillingRetryDialog()
    fun showBillingUnavailableDialog()
    fun showMoveSubscriptionDialog()
    fun showUpsellSuccessDialog()
    fun showUpsellErrorDialog()
    fun showPurchaseProgress()
    fun navigateToRoot()
    fun finishToRoot()
    fun onLoadingChanged(loading: Boolean)
    fun onFlowDone()
}
