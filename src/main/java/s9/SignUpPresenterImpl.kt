package s9

import account.AccountOrigin
import app.account.auth.AuthenticationService
import ca.cbc.android.cbctv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import result.ApiResult

/**
 * The phone sign-up: the names, address and password are checked, then the account is created (and
 * signed in) through the program's account service. A premium sign-up goes on to the upgrade, any
 * other to the sign-up's end; a refusal shows the service's message.
 */
class SignUpPresenterImpl(private val accountService: AuthenticationService) : SignUpPresenter {

    private var view: SignUpView? = null
    private var origin: AccountOrigin.SignUpOrigin? = null
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun attachView(view: SignUpView) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }

    override fun setSignUpOrigin(origin: AccountOrigin.SignUpOrigin?) {
        this.origin = origin
    }

    override fun onBackPressed() {}

    override fun onSignUpClicked() {
        val view = view ?: return
        val errors = listOf(
            SignUpChecks.nameError(view.firstName, R.string.field_required_first_name).also(view::showFirstNameError),
            SignUpChecks.nameError(view.lastName, R.string.field_required_last_name, R.string.field_invalid_last_name).also(view::showLastNameError),
            SignUpChecks.emailError(view.email, R.string.field_required_email).also(view::showEmailError),
            SignUpChecks.passwordError(view.password, R.string.field_required_password).also(view::showPasswordError),
        )
        if (errors.any { it != null }) return
        view.showProgress()
        scope.launch {
            val result = accountService.register(view.email, view.password, view.firstName, view.lastName)
            this@SignUpPresenterImpl.view?.run {
                hideProgress()
                when (result) {
                    is ApiResult.Success -> if (origin == AccountOrigin.SignUpOrigin.PREMIUM_SIGN_UP) openUpgrade() else finishSignUp()
                    is ApiResult.Failure -> showMessageDialog(result.error.message)
                }
            }
        }
    }
}
