package signin

/** The e-mail sign-in form as its presenter reads and fills it. */
interface SignInView {
    fun getEmail(): String
    fun setEmail(email: String)
    fun getPassword(): String
    fun setPassword(password: String)
    fun showEmailError(message: Int?)
    fun showPasswordError(message: Int?)
    fun showProgress()
    fun hideProgress()
    fun showErrorDialog(message: String)
    fun showMessage(message: String)
    fun showForgotPassword(email: String)
    fun onSignInSuccess()
    fun navigateToHome()
    fun openAuthFlow()
}
