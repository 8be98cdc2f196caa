/*
 * A view is attached first, and clicks act on it. Continue checks the typed address and then
 * navigates. The social buttons start an activity, and the host forwards its result to
 * onActivityResult. signIn then sends the token to loginWithJwt, reports success or failure to the
 * auth session, and updates the view.
 */
package p9

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.auth.AuthenticationService
import auth.AuthSession
import ca.cbc.android.cbctv.R
import com.syvetro.gemsocialloginlibrary.data.SocialLoginResult
import com.syvetro.gemsocialloginlibrary.data.SocialProvider
import com.syvetro.gemsocialloginlibrary.ui.sociallogin.SocialLoginContract
import kotlinx.coroutines.launch
import result.ApiResult
import ud.FieldValidator

/**
 * The authentication start: an address typed goes on to the program's sign-in with it; the social
 * buttons run the program's social sign-in (Google, then Facebook), and the Apple page's token
 * (request 1) is signed in the same way, through the program's account service and auth session.
 */
class AuthenticationViewModel(
    private val accountService: AuthenticationService,
    private val authSession: AuthSession,
    private val fieldValidator: FieldValidator,
) : ViewModel() {

    /**
     * Set by attachView and cleared by detachView; while it is null, clicks do nothing.
     */
    private var view: AuthenticationView? = null

    fun attachView(view: AuthenticationView) {
        this.view = view
    }

    fun detachView() {
        view = null
    }

    fun onContinueClicked() {
        val view = view ?: return
        val email = view.getEmail()
        // An empty address gives field_required_email and a rejected one gives email_invalid; only
        // null clears the error and leads on to sign-in.
        val error = when {
            email.isEmpty() -> R.string.field_required_email
            !fieldValidator.validateEmail(email) -> R.string.email_invalid
            else -> null
        }
        view.showEmailError(error)
        if (error == null) view.navigateTo(TO_SIGN_IN)
    }

    fun onSocialLoginClicked() = startSocialLogin(SocialProvider.GOOGLE)

    fun onSecondarySocialLoginClicked() = startSocialLogin(SocialProvider.FACEBOOK)

    private fun startSocialLogin(provider: SocialProvider) {
        // Social sign-in starts only when the attached view is itself an Activity; otherwise the
        // click is dropped.
        val activity = view as? Activity ?: return
        activity.startActivityForResult(SocialLoginContract().createIntent(activity, provider), REQUEST_SOCIAL)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // A cancelled or failed social result is not a Success, so it is ignored and shows no
            // message.
            REQUEST_SOCIAL -> (SocialLoginContract().parseResult(resultCode, data) as? SocialLoginResult.Success)?.let { signIn(it.token) }
            // The result code is not checked; a missing intent or token extra is ignored.
            REQUEST_APPLE -> data?.getStringExtra("LR_TOKEN")?.let { signIn(it) }
        }
    }

    private fun signIn(token: String) {
        view?.showLoading()
        viewModelScope.launch {
            val result = accountService.loginWithJwt(token, false)
            // The session hears the outcome even if the view was detached during the request.
            if (result is ApiResult.Success) authSession.onLoginSuccess() else authSession.onLoginFailure()
            // The view is read again after the call, so a view detached meanwhile gets no update.
            view?.run {
                hideLoading()
                when (result) {
                    is ApiResult.Success -> onSignInSuccess()
                    is ApiResult.Failure -> showErrorDialog(result.error.message)
                }
            }
        }
    }

    fun onBackPressed() {}

    private companion object {
        const val TO_SIGN_IN = "AUTH_TO_SIGN_IN"
        const val REQUEST_SOCIAL = 2
        const val REQUEST_APPLE = 1
    }
}
