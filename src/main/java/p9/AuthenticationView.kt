/*
 * Callbacks AuthenticationViewModel uses to read the typed address and drive errors, loading,
 * dialogs and navigation.
 */
package p9

/** The authentication start screen as its view model drives it. */
interface AuthenticationView {
    fun getEmail(): String
    fun setEmail(email: String?)
    fun getPassword(): String
    fun onEmailChanged(email: String?)
    /**
     * A string resource id, or null to clear the error.
     */
    fun showEmailError(emailErrorMessage: Int?)
    fun showLoading()
    fun hideLoading()
    fun showErrorDialog(message: String?)
    fun onMessageReceived(message: String?)
    fun onErrorCodeReceived(errorCode: Int?)
    fun navigateTo(destination: String)
    fun navigateHome()
    fun onSignInSuccess()
    fun onCloseRequested()
}
