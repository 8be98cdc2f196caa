package signin

/** What the e-mail sign-in form asks of its presenter. */
interface SignInPresenter {
    fun attachView(view: SignInView)
    fun detachView()
    fun signIn()
    fun forgotPassword(email: String)
    fun onBack()
    fun setSignInToUpgrade(signInToUpgrade: Boolean)
    fun restoreFields(fields: HashMap<*, *>?)
    fun getFields(): Map<String, String>
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?)
}
