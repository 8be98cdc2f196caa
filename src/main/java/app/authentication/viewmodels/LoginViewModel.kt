/*
 * Drives the login screen: a login click validates email then password, and only if both pass
 * signs in through the authentication service in a coroutine. Results are handled on the main
 * dispatcher: success hides progress and navigates home, while failure hides progress, forwards
 * the error to the interactor and puts readable text in loginError. Field errors are string ids in
 * observable fields for data binding.
 */
package app.authentication.viewmodels

import android.view.View
import androidx.databinding.ObservableField
import app.logging2.Logger
import app.resources.ResourceProvider
import app.text2.applyLocaleSpan
import app.text2.getLocalizedString2
import app.text2.getStringOrEmpty
import com.syvetro.fx.core.models.LogLevel
import errors.LoginError
import app.account.auth.AuthenticationService
import result.ApiResult
import auth2.Validators
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import resources2.StringIds

class LoginViewModel(
        private val authService: AuthenticationService,
        private val interactor: LoginInteractor,
        private val resourcesService: ResourceProvider,
        private val logger: Logger
) : BaseViewModel() {
    val email = ObservableField<String>()
    val password = ObservableField<String>()

    /**
     * Set at construction to the login title id; nothing in this class changes it.
     */
    val titleRes = ObservableField<Int?>(StringIds.loginTitle)
    val emailErrorRes = ObservableField<Int?>()
    val passwordErrorRes = ObservableField<Int?>()
    /**
     * Holds resolved text, not a string id, because the locked-account case shows text cut out of
     * the error message itself.
     */
    val loginError = ObservableField<String?>()

    /**
     * Also clears the email error, since clearErrors resets both fields.
     */
    private fun isPasswordValid(): Boolean {
        clearErrors()

        return when {
            !Validators.isValidPassword(password.get() ?: "") -> {
                passwordErrorRes.set(StringIds.invalidPassword)
                false
            }
            else -> true
        }
    }

    private fun login(view: View) {
        logger.log(LogLevel.DEBUG, "LoginDialogVM", "Logging in...")
        // Clearing first keeps an earlier failure's text from showing while the new request runs.
        loginError.set(null)
        interactor.showProgress(view)
        launch {
            val result = authService.login(
                    email.getStringOrEmpty(),
                    password.getStringOrEmpty()
            )

            withContext(Dispatchers.Main) {
                when (result) {
                    is ApiResult.Success -> {
                        val user = result.value
                        logger.log(LogLevel.DEBUG, "LoginDialogVM", "Log in success")

                        loading.setValue(true)
                        interactor.hideProgress(view)

                        interactor.navigateToHome()
                    }
                    is ApiResult.Failure -> {
                        val error = result.error
                        logger.log(LogLevel.ERROR, "LoginDialogVM", "Log in failure: $error")
                        interactor.hideProgress(view)
                        // Every failure does both: the interactor gets the raw error and
                        // loginError gets text.
                        interactor.showLoginError(error)

                        when {
                            error is LoginError.InvalidCredentials -> loginError.set(
                                    view.context.getLocalizedString2(
                                            StringIds.invalidEmail
                                    ).toString()
                            )
                            error is LoginError.NetworkError -> loginError.set(
                                    view.context.getLocalizedString2(
                                            StringIds.networkError
                                    ).toString()
                            )
                            error is LoginError.UnauthorizedError
                                    || error is LoginError.ValidationError -> {
                                if (error.message.contains("1132:")) {
                                    logger.log(LogLevel.ERROR, "LoginDialogVM", "Account is locked")
                                    // Adding 6 skips the four digits, the colon and one more
                                    // character, so in "x1132: Locked" the text starts at
                                    // "Locked". coerceAtMost keeps the start inside the message:
                                    // for a message of just "1132:" the start 6 is cut to 5 and
                                    // the shown text is empty.
                                    val beginText = (error.message.indexOf("1132") + 6)
                                            .coerceAtMost(error.message.length)
                                    // This looks for the literal characters backslash, r,
                                    // backslash, n, not a line break; without them after the code
                                    // the text runs to the end of the message.
                                    val endText = error.message.indexOf("\\r\\n", beginText)
                                            .let { if (it < 0) error.message.length else it }
                                    // Example: "x1132: Locked\r\nmore" with literal backslashes
                                    // gives begin 7, end 13 and the text "Locked".
                                    val textToShow = error.message.substring(beginText, endText)
                                    loginError.set(
                                            textToShow.applyLocaleSpan().toString()
                                    )
                                } else {
                                    // Unauthorized or validation errors without the marker get the
                                    // plain unauthorized message.
                                    loginError.set(
                                            view.context.getLocalizedString2(
                                                    StringIds.unauthorizedError
                                            ).toString()
                                    )
                                }
                            }
                            else -> loginError.set(
                                    view.context.getLocalizedString2(
                                            StringIds.genericError
                                    ).toString()
                            )
                        }
                    }
                }
            }
        }
    }

    private fun setLoading(view: View) {
        loading.setValue(true)
    }

    private fun isEmailValid(): Boolean {
        clearErrors()
        val emailText = email.get() ?: ""

        return when {
            // Empty is caught before the format check, so it gets the emptyEmail message.
            emailText.isEmpty() -> {
                emailErrorRes.set(StringIds.emptyEmail)
                false
            }
            !Validators.isValidEmail(emailText) -> {
                emailErrorRes.set(StringIds.invalidEmail)
                false
            }
            else -> true
        }
    }

    /**
     * Shared by both validators, so each check wipes both field errors before setting its own.
     */
    private fun clearErrors() {
        emailErrorRes.set(null)
        passwordErrorRes.set(null)
    }

    fun onForgotPasswordClick(view: View) {
        // Passes the current email as is, possibly null, without validating it.
        interactor.navigateToForgotPassword(view, email.get())
    }

    fun onLoginClick(view: View) {
        // The && skips isPasswordValid when the email fails, and each validator clears both
        // errors, so at most one field error shows: an empty email shows emptyEmail and no
        // password error, even if the password is invalid too.
        if (isEmailValid() && isPasswordValid()) {
            login(view)
        }
    }

    fun onSignUpClick(view: View) {
        // Loading is raised, sign-up is opened with no state callback, and only then is this
        // screen closed.
        setLoading(view)
        interactor.navigateToSignUp(view, null)
        interactor.close()
    }

    fun onHelpClick() {
        interactor.navigateToHelp()
    }
}
