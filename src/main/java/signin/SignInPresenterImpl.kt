/*
 * The presenter holds at most one form, from attachView until detachView, and signIn reads the
 * fields from it. Validation sets both field errors in one pass, showing or clearing each, before
 * any request is made. The login runs in a main-thread scope, and its result goes to the form
 * attached when it returns; if no form is attached, the result is dropped.
 */
package signin

import android.app.Activity
import android.content.Intent
import auth.AuthSession
import ca.cbc.android.cbctv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import result.ApiResult
import ud.EmailValidation

/**
 * E-mail sign-in through the program's auth session: the address and password are checked, then the
 * session signs in with them; success or the service's refusal goes to the form. The typed fields
 * survive the form's recreation; a flow the form started (AuthFlow) that ends well counts as a sign-in.
 */
class SignInPresenterImpl(private val authSession: AuthSession) : SignInPresenter {

    private var view: SignInView? = null
    private var signInToUpgrade = false
    /**
     * With a SupervisorJob, one failed launch does not cancel the scope, so later sign-ins can
     * still run.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun attachView(view: SignInView) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }

    override fun setSignInToUpgrade(signInToUpgrade: Boolean) {
        this.signInToUpgrade = signInToUpgrade
    }

    override fun signIn() {
        val view = view ?: return
        val email = view.getEmail()
        val password = view.getPassword()
        view.showEmailError(
            when {
                email.isEmpty() -> R.string.field_required_email
                !EmailValidation.isValidEmail(email) -> R.string.email_invalid
                else -> null
            }
        )
        view.showPasswordError(if (password.isEmpty()) R.string.field_required_password else null)
        // Uses the same checks as the two error calls above, e.g. a valid address with an empty
        // password marks only the password and stops here.
        if (email.isEmpty() || !EmailValidation.isValidEmail(email) || password.isEmpty()) return
        view.showProgress()
        scope.launch {
            val result = authSession.login(email, password, fetchRemoteUserInfo = true)
            // Reads the view attached now, not the one captured at the start, so a form recreated
            // during the request still gets the result.
            this@SignInPresenterImpl.view?.run {
                hideProgress()
                when (result) {
                    is ApiResult.Success -> onSignInSuccess()
                    is ApiResult.Failure -> showErrorDialog(result.error.message)
                }
            }
        }
    }

    override fun forgotPassword(email: String) {
        view?.showForgotPassword(email)
    }

    override fun onBack() {}

    override fun restoreFields(fields: HashMap<*, *>?) {
        (fields?.get(EMAIL) as? String)?.let { view?.setEmail(it) }
        (fields?.get(PASSWORD) as? String)?.let { view?.setPassword(it) }
    }

    override fun getFields(): Map<String, String> =
        view?.let { hashMapOf(EMAIL to it.getEmail(), PASSWORD to it.getPassword()) } ?: hashMapOf()

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // All three must hold: this form's request code, an OK result, and a session that reports
        // a signed-in user.
        if (requestCode == AuthFlow.REQUEST_CODE && resultCode == Activity.RESULT_OK && authSession.isLoggedIn()) {
            view?.onSignInSuccess()
        }
    }

    private companion object {
        const val EMAIL = "email"
        const val PASSWORD = "password"
    }
}
