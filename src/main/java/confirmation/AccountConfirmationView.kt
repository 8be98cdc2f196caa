package confirmation

/** The account confirmation screen as its presenter drives it. */
interface AccountConfirmationView {
    fun navigateToHome()
}
