/*
 * Drives the TV e-mail and password sign-in form. Outside code writes into emailInput and
 * passwordInput, and submitSignIn validates both, publishing a string resource id per field error,
 * before launching the login. The coroutine calls login, then fetchUser on success, and reports
 * either signInSucceeded or a generalError resource id. isLoading stays true for the whole call.
 * Field errors are cleared by revalidation or the clear methods, and the general error only by
 * clearGeneralError.
 */
package tv.tou.android.authentication.viewmodels

import android.util.Log
import androidx.lifecycle.viewModelScope
import result.ApiResult
import auth2.Validators as InputValidator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import resources2.StringIds
import resources.Strings
import app.account.auth.AuthenticationService
import auth.UserAccountServiceProvider
import tv.tou.android.shared.viewmodels.ScopedViewModel
import analytics.bus.PageViewedEvent
import app.tracking.PageTracking as PageTracker
import errors.LoginError as SignInError

class SignInViewModelTv(
    private val authenticationService: AuthenticationService,
    userAccountServiceProvider: UserAccountServiceProvider,
    pageTracking: PageTracker
) : ScopedViewModel(pageTracking) {

    init {
        userAccountServiceProvider.get()
    }

    /**
     * Publicly mutable so the form can write typed text straight in; read only during validation
     * and when building the login call.
     */
    val emailInput = MutableStateFlow<String>("")

    /**
     * A string resource id for the field's message, or null when the field has no error.
     */
    private val _emailError = MutableStateFlow<Int?>(null)
    val emailError: StateFlow<Int?> = _emailError.asStateFlow()

    val passwordInput = MutableStateFlow<String>("")

    private val _passwordError = MutableStateFlow<Int?>(null)
    val passwordError: StateFlow<Int?> = _passwordError.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    // TV-specific: Navigation trigger for sign-in success (no parameters)
    private val _signInSucceeded = MutableStateFlow(false)
    val signInSucceeded: StateFlow<Boolean> = _signInSucceeded.asStateFlow()

    private val _generalError = MutableStateFlow<Int?>(null)
    /**
     * Resource id of a form-wide message, set only after a login attempt.
     */
    val generalError: StateFlow<Int?> = _generalError.asStateFlow()

    fun submitSignIn() {
        // Both validators run before the results are combined, so both fields show their errors at
        // once; the values are already computed, so `and` not short-circuiting changes nothing.
        val isEmailValid = validateEmail()
        val isPasswordValid = validatePassword()

        if (isEmailValid and isPasswordValid) {
            // Nothing is launched when either field is invalid, so isLoading stays false.
            signInClicked()
        }
    }

    // Return true is valid
    private fun validateEmail(): Boolean {
        var isEmailValid = true
        // Cleared first because the checks below only ever set an error, so a corrected field
        // loses its old message.
        _emailError.value = null

        // An empty field gets its own message and skips the format check; non-empty text that
        // isValidEmail rejects gets invalidEmail instead.
        if (emailInput.value.isEmpty()) {
            _emailError.value = StringIds.emptyEmail
            isEmailValid = false
        } else if (!InputValidator.isValidEmail(emailInput.value)) {
            _emailError.value = StringIds.invalidEmail
            isEmailValid = false
        }

        return isEmailValid
    }

    // Return true is valid
    private fun validatePassword(): Boolean {
        var isPasswordValid = true
        _passwordError.value = null

        // Unlike the e-mail, there is no separate empty check, so an empty password is judged by
        // isValidPassword alone and reported as invalidPassword.
        if (!InputValidator.isValidPassword(passwordInput.value)) {
            _passwordError.value = StringIds.invalidPassword
            isPasswordValid = false
        }

        return isPasswordValid
    }

    private fun signInClicked() {
        // Set before launching so loading shows at once; the end of the coroutine resets it after
        // either outcome.
        _isLoading.value = true

        viewModelScope.launch {
            // The inputs are read when the coroutine starts, so edits made while the call is
            // pending do not change this attempt.
            val result = authenticationService.login(
                username = emailInput.value,
                password = passwordInput.value,
            )
            when (result) {
                is ApiResult.Success -> {
                    // The profile is fetched only after login succeeds, and navigation is
                    // triggered through signInSucceeded only when that fetch also succeeds.
                    val userResult = authenticationService.fetchUser()
                    if (userResult is ApiResult.Success) {
                        _signInSucceeded.value = true
                    } else {
                        Log.d("Sign in:", "Succeeded but fetchUser failed")
                        _generalError.value = Strings.signInSuccess

                    }
                    // Logged after either fetch outcome, since the login call itself succeeded.
                    Log.d("Sign in:", "Signed in success!")
                }
                is ApiResult.Failure -> {
                    val error = result.error
                    Log.d("Sign in:", "Sign in fail: $error")
                    // Network, server and unknown errors share the connection message; a refused e-mail and password the
                    // wrong-password one; any other unlisted error gets the generic one.
                    _generalError.value = when (error) {
                        is SignInError.NetworkError, is SignInError.HttpError -> {
                            Strings.connectionError
                        }
                        is SignInError.InvalidCredentials -> StringIds.unauthorizedError
                        is SignInError.UnauthorizedError, is SignInError.ValidationError -> StringIds.unauthorizedError
                        else -> StringIds.genericError
                    }
                }
            }
            // Reached after either branch, so the flag is cleared whether the attempt worked or
            // not.
            _isLoading.value = false
            // The LogIn page view is tracked after every finished attempt, success or failure,
            // when a tracker is present.
            pageTracker?.trackPage(PageViewedEvent.LogIn)
        }
    }

    /**
     * Resets the message without revalidating; the next submitSignIn sets it again if the field is
     * still invalid.
     */
    fun clearEmailError() {
        _emailError.value = null
    }

    fun clearPasswordError() {
        _passwordError.value = null
    }

    /**
     * The only way generalError returns to null; a later successful attempt leaves any earlier
     * message in place.
     */
    fun clearGeneralError() {
        _generalError.value = null
    }
}
