/*
 * Drives the forgot-password screen: a send click validates the email, then requests a reset from
 * the authentication service in a coroutine and reports the outcome. Progress display and
 * navigation go through the interactor, and results land in observable fields for data binding,
 * with errors held as string ids. On a first send, success moves step to EMAIL_SENT and navigates
 * to login; a resend only shows a snackbar.
 */
package app.authentication.viewmodels

import android.view.View
import androidx.databinding.ObservableField
import app.logging2.Logger
import app.resources.ResourceProvider
import app.text2.getLocalizedString2
import app.text2.getStringOrEmpty
import com.google.android.material.snackbar.Snackbar
import com.syvetro.fx.core.models.LogLevel
import errors.PasswordResetError
import app.account.auth.AuthenticationService
import result.ApiResult
import auth2.Validators
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import resources2.StringIds

class ForgotPasswordViewModel(
        private val authService: AuthenticationService,
        private val interactor: ForgotPasswordInteractor,
        private val resourcesService: ResourceProvider,
        private val logger: Logger
) : BaseViewModel() {
    val email = ObservableField<String>()
    /**
     * Starts as an empty string rather than null, so bound text has a value before any send
     * succeeds.
     */
    val successMessage = ObservableField<String>("")
    val emailErrorRes = ObservableField<Int?>()
    val sendErrorRes = ObservableField<Int?>()
    /**
     * Starts at INPUT_EMAIL and is moved to EMAIL_SENT only by a successful first send.
     */
    val step = ObservableField(ForgotPasswordStep.INPUT_EMAIL)

    private fun clearEmailError() {
        emailErrorRes.set(null)
    }

    /**
     * isResend picks what success does: false advances the step and navigates to login, true stays
     * on the screen and shows a snackbar.
     */
    private fun sendEmail(view: View, isResend: Boolean) {
        logger.log(LogLevel.DEBUG, "ForgotPwdDialogVM", "Resetting password...")
        // Both result branches below hide the progress shown here.
        interactor.showProgress(view)
        launch {
            val result = authService.requestPasswordReset(email.getStringOrEmpty())
            // Handling switches to the main dispatcher because it updates bound fields, calls the
            // interactor and shows a snackbar.
            withContext(Dispatchers.Main) {
                when (result) {
                    is ApiResult.Success -> {
                        result.value
                        logger.log(LogLevel.DEBUG, "ForgotPwdDialogVM", "Password reset success")

                        interactor.hideProgress(view)

                        successMessage.set(
                                view.context.getLocalizedString2(
                                        StringIds.passwordResetEmailSent,
                                        email.get() ?: ""
                                ).toString()
                        )

                        if (!isResend) {
                            step.set(ForgotPasswordStep.EMAIL_SENT)
                            interactor.navigateToLogin()
                        } else {

                            // view.parent is cast to View, so the clicked view must sit inside a
                            // View parent; the cast throws otherwise.
                            Snackbar.make(
                                    view.parent as View, StringIds.passwordResetEmailResent,
                                    Snackbar.LENGTH_LONG
                            )
                                    .show()
                        }
                    }
                    is ApiResult.Failure -> {
                        val error = result.error
                        logger.log(
                                LogLevel.DEBUG,
                                "ForgotPwdDialogVM",
                                "Password reset failure: $error"
                        )
                        interactor.hideProgress(view)
                        // Any error type not listed falls back to the generic message id.
                        sendErrorRes.set(
                                when (error) {
                                    is PasswordResetError.ValidationError -> StringIds.validationError
                                    is PasswordResetError.NetworkError -> StringIds.networkError
                                    is PasswordResetError.UnauthorizedError -> StringIds.unauthorizedError
                                    else -> StringIds.genericError
                                }
                        )
                    }
                }
            }
        }
    }

    private fun isEmailValid(): Boolean {
        clearEmailError()
        val emailText = email.get() ?: ""

        return when {
            // Empty is checked before format, so an empty field gets the emptyEmail message
            // instead of invalidEmail.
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
     * Unlike onSendClick, this skips isEmailValid and hands the raw, possibly null, email to the
     * interactor with no success callback, after raising the shared loading flag.
     */
    fun onSubmitClick(view: View) {
        loading.value = true
        interactor.sendPasswordReset(
                view,
                email.get(),
                null
        )
    }

    fun onResendClick(view: View) = sendEmail(view, true)

    fun onCancelClick() = interactor.close()

    /**
     * Only a valid email reaches sendEmail; an invalid one leaves its message in emailErrorRes and
     * sends nothing.
     */
    fun onSendClick(view: View) {
        if (isEmailValid()) {
            sendEmail(view, false)
        }
    }
}
