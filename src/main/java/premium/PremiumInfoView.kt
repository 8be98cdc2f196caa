package premium

/** The phone premium offer as its presenter drives it. */
interface PremiumInfoView {
    fun showLoading(dialogStyle: Boolean)
    fun hideLoading()
    fun onDone()
    fun showBillingError()
    fun showRetryBillingError()
    fun showFinalBillingError()
    fun showZendeskResult(successful: Boolean)
    fun showMoveSubscriptionDialog()
    fun navigateToWelcome()
    fun navigateToHome()
    fun navigateToOnboarding()
}
