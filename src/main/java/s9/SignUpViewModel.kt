package s9

import account.AccountOrigin.SignUpOrigin
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.auth.AuthenticationService
import ca.cbc.android.cbctv.R
import com.syvetro.fx.api.login.models.Gender
import kotlinx.coroutines.launch
import result.ApiResult

/**
 * The TV sign-up: the form is checked (each address and password typed twice), then the account is
 * created (and signed in) through the program's account service and given the birth date, gender and
 * postal code. A premium sign-up goes on to the upgrade offer; any other to what follows a sign-up,
 * the subscription when the viewer came to watch what their account can't; a refusal shows the
 * service's message.
 */
class SignUpViewModel(private val context: Context, private val accountService: AuthenticationService) : ViewModel() {

    /** Whether the viewer came to watch what their account can't (the Fire TV launcher's VOD start). */
    var isLimitReached = false

    private var view: SignUpView? = null
    private var origin: SignUpOrigin? = null

    fun init(view: SignUpView) {
        this.view = view
    }

    fun unbindView() {
        view = null
    }

    fun setOrigin(origin: SignUpOrigin?) {
        this.origin = origin
    }

    fun transitionToTerms() {
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.external_link_terms_conditions)))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    fun onClickSignUp() {
        val view = view ?: return
        val required = R.string.field_required
        val errors = listOf(
            SignUpChecks.nameError(view.firstName, required).also(view::showFirstNameError),
            SignUpChecks.nameError(view.lastName, required, R.string.field_invalid_last_name).also(view::showLastNameError),
            SignUpChecks.emailError(view.email, required).also(view::showEmailError),
            (if (view.emailConfirmation != view.email) R.string.confirm_email_invalid else null).also(view::showEmailConfirmationError),
            SignUpChecks.passwordError(view.password, required).also(view::showPasswordError),
            (if (view.passwordConfirmation != view.password) R.string.password_match_invalid else null).also(view::showPasswordConfirmationError),
            (if (!ud.EmailValidation.isValidPostalCode(view.postalCode)) R.string.postal_code_invalid else null).also(view::showPostalCodeError),
        )
        if (errors.any { it != null }) return
        view.showPasswordStep()
        viewModelScope.launch {
            val result = accountService.register(view.email, view.password, view.firstName, view.lastName)
            if (result is ApiResult.Success) {
                accountService.login(view.email, view.password)
                accountService.updateMandatoryFields(genderCode(view.gender), view.otherGender.ifEmpty { null }, view.postalCode, view.birthDate)
            }
            this@SignUpViewModel.view?.run {
                when (result) {
                    is ApiResult.Success ->
                        if (origin == SignUpOrigin.PREMIUM_SIGN_UP) onSignUpComplete() else navigateAfterSignUp(isLimitReached)
                    is ApiResult.Failure -> {
                        showSubmitStep()
                        showLoginError(result.error.message)
                    }
                }
            }
        }
    }

    /** The account server's code of the gender chosen (the gender_options array's, in its order). */
    private fun genderCode(gender: String): Int {
        val index = context.resources.getStringArray(R.array.gender_options).indexOf(gender)
        return listOf(Gender.FEMALE, Gender.MALE, Gender.OTHER, Gender.UNSPECIFIED).getOrElse(index) { Gender.UNSPECIFIED }.value!!
    }
}
