package tv.tou.android.authentication.viewmodels

import android.util.Log
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.viewModelScope
import result.ApiResult
import com.syvetro.fx.api.login.models.AuthenticationErrorField
import auth2.Validators as InputValidator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import resources2.StringIds
import resources.Strings
import app.databinding3.StringResources
import app.account.auth.AuthenticationService
import auth.UserAccountServiceProvider
import tv.tou.android.shared.viewmodels.ScopedViewModel
import errors.RegistrationError as SignInError

/**
 * ViewModel for the Sign Up screen in the TV app.
 * 
 * This ViewModel handles validation and sign up logic for the Sign Up screen,
 * exposing its state through StateFlow.
 */
class SignUpViewModelTv(
    private val authenticationService: AuthenticationService,
    userAccountServiceProvider: UserAccountServiceProvider
) : ScopedViewModel() {
    // User input data
    val email = MutableStateFlow("")
    val password = MutableStateFlow("")
    val firstName = MutableStateFlow("")
    val lastName = MutableStateFlow("")

    // Resource IDs for error messages
    private val emailError = MutableStateFlow<Int?>(null)
    /**
     * A null value means no error is shown for the field.
     */
    val emailErrorState: StateFlow<Int?> = emailError.asStateFlow()

    private val firstNameError = MutableStateFlow<Int?>(null)
    val firstNameErrorState: StateFlow<Int?> = firstNameError.asStateFlow()

    private val lastNameError = MutableStateFlow<Int?>(null)
    val lastNameErrorState: StateFlow<Int?> = lastNameError.asStateFlow()

    private val passwordError = MutableStateFlow<Int?>(null)
    val passwordErrorState: StateFlow<Int?> = passwordError.asStateFlow()

    private val generalError = MutableStateFlow<Int?>(null)
    val generalErrorState: StateFlow<Int?> = generalError.asStateFlow()

    // Error field tracking
    private val errorFields = ObservableArrayList<AuthenticationErrorField>()

    // Loading and completion states
    private val loading = MutableStateFlow(false)
    val loadingState: StateFlow<Boolean> = loading.asStateFlow()

    private val signedIn = MutableStateFlow(false)
    val signedInState: StateFlow<Boolean> = signedIn.asStateFlow()

    // Whether the password has at least 8 characters
    private val passwordLengthValid = MutableStateFlow(false)
    val passwordLengthValidState: StateFlow<Boolean> = passwordLengthValid.asStateFlow()

    init {
        // The user account service is obtained here but not kept
        userAccountServiceProvider.get()

        // Keep the password length flag in sync with the password
        viewModelScope.launch {
            // This collect never completes, so it runs until viewModelScope is cancelled and
            // recomputes the flag on every password change. For example, "abcdefg" (7 chars) gives
            // false and "abcdefgh" (8) gives true; the initial "" gives false.
            password.collect { passwordValue ->
                passwordLengthValid.value = passwordValue.length >= 8
            }
        }
    }

    /**
     * Validates email and password.
     * @return true if both fields are valid
     */
    private fun validateEmailAndPassword(): Boolean {
        val emailValue = email.value
        val passwordValue = password.value

        var isValidEmailAndPassword = true

        // Email validation
        if (emailValue.isEmpty()) {
            // The empty check comes first, so an empty email reports the required message rather
            // than the invalid one.
            emailError.value = StringIds.emptyEmail
            errorFields.add(AuthenticationErrorField.EMAIL_ERROR)
            isValidEmailAndPassword = false
        } else if (!InputValidator.isValidEmail(emailValue)) {
            emailError.value = StringIds.invalidEmail
            errorFields.add(AuthenticationErrorField.EMAIL_ERROR)
            isValidEmailAndPassword = false
        }

        // Password validation
        if (!InputValidator.isValidPassword(passwordValue)) {
            passwordError.value = StringIds.invalidPassword
            errorFields.add(AuthenticationErrorField.PASSWORD_ERROR)
            isValidEmailAndPassword = false
        }

        return isValidEmailAndPassword
    }

    /**
     * Validates first and last names.
     * @return true if both fields are valid
     */
    private fun validateNames(): Boolean {
        val firstNameValue = firstName.value
        val lastNameValue = lastName.value

        var isValidNames = true

        // First name validation
        if (firstNameValue.isEmpty()) {
            firstNameError.value = StringResources.firstNameEmptyError
            errorFields.add(AuthenticationErrorField.FIRST_NAME_ERROR)
            isValidNames = false
        } else if (firstNameValue.length > 50) {
            firstNameError.value = StringResources.nameTooLongError
            errorFields.add(AuthenticationErrorField.FIRST_NAME_ERROR)
            isValidNames = false
        } else if (!InputValidator.isValidName(firstNameValue)) {
            firstNameError.value = StringResources.badNameError
            errorFields.add(AuthenticationErrorField.FIRST_NAME_ERROR)
            isValidNames = false
        }

        // Last name validation
        if (lastNameValue.isEmpty()) {
            lastNameError.value = StringResources.lastNameEmptyError
            errorFields.add(AuthenticationErrorField.LAST_NAME_ERROR)
            isValidNames = false
        } else if (lastNameValue.length > 50) {
            lastNameError.value = StringResources.nameTooLongError
            errorFields.add(AuthenticationErrorField.LAST_NAME_ERROR)
            isValidNames = false
        } else if (!InputValidator.isValidName(lastNameValue)) {
            lastNameError.value = StringResources.badNameError
            errorFields.add(AuthenticationErrorField.LAST_NAME_ERROR)
            isValidNames = false
        }

        return isValidNames
    }

    /**
     * Clear all error states before new validation
     */
    private fun clearErrors() {
        // Without this clear, each click would append the same error fields again and the list
        // would hold duplicates.
        errorFields.clear()
        firstNameError.value = null
        lastNameError.value = null
        emailError.value = null
        passwordError.value = null
    }

    /**
     * Submits the sign up request.
     */
    private fun submitSignUp() {
        // Set before launching so the loading state is already true when this click handler
        // returns.
        loading.value = true
        viewModelScope.launch {
            val signUpResult = authenticationService.register(
                username = email.value,
                password = password.value,
                firstName = firstName.value,
                lastName = lastName.value
            )

            // A successful sign-up alone never sets signedIn; it becomes true only when the
            // following fetchUser also succeeds.
            if (signUpResult is ApiResult.Success) {
                @Suppress("UNUSED_VARIABLE")
                val user = signUpResult.data
                // register only creates the account: the new account signs in with what was typed
                val loginResult = authenticationService.login(email.value, password.value)
                // Try to fetch the user data once the sign-in has gone through
                val fetchResult = if (loginResult is ApiResult.Failure) null else authenticationService.fetchUser()

                if (loginResult is ApiResult.Failure) {
                    Log.d("Sign in:", "Sign in fail: ${loginResult.error}")
                    generalError.value = StringIds.genericError
                } else if (fetchResult is ApiResult.Success) {
                    signedIn.value = true
                } else if (fetchResult is ApiResult.Failure) {
                    @Suppress("UNUSED_VARIABLE")
                    val error = fetchResult.error
                    Log.d("Sign in:", "Succeeded but fetchUser failed")

                    // The account exists at this point, so a sign-in message is shown through the
                    // general error while signedIn stays false.
                    generalError.value = Strings.signInSuccess
                }
                // This is logged after any successful sign-up, whether or not fetchUser succeeded.
                Log.d("Sign in:", "Signed in success!")
            } else if (signUpResult is ApiResult.Failure) {
                val error = signUpResult.error
                Log.d("Sign in:", "Sign in fail: $error")
                // Error subtypes not listed here all map to the generic message.
                generalError.value = when (error) {
                    is SignInError.ValidationError -> StringIds.invalidEmail
                    is SignInError.NetworkError -> Strings.connectionError
                    is SignInError.HttpError -> Strings.connectionError
                    else -> StringIds.genericError
                }
            }
            // Reached after every result branch, including the fetchUser failure path.
            loading.value = false
        }
    }

    // Clear methods for error states
    fun clearEmailError() {
        emailError.value = null
    }

    fun clearFirstNameError() {
        firstNameError.value = null
    }

    fun clearLastNameError() {
        lastNameError.value = null
    }

    fun clearPasswordError() {
        passwordError.value = null
    }

    fun clearGeneralError() {
        generalError.value = null
    }

    /**
     * Handles the sign up button click.
     */
    fun onSignUpClicked() {
        // clearErrors leaves generalError untouched, so a general error from an earlier attempt
        // stays until clearGeneralError is called.
        clearErrors()
        // Both validations run so that every field shows its error
        val isValidEmailAndPassword = validateEmailAndPassword()
        val isValidNames = validateNames()
        // A request is submitted only when every field passes; otherwise the field errors set
        // above are all that changes.
        if (isValidEmailAndPassword && isValidNames) {
            submitSignUp()
        }
    }
}
