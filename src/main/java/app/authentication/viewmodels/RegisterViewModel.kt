/*
 * Holds every form field and its error as LiveData the form binds to, with null meaning no error.
 * onPostalCodeDone first runs validate, which rewrites all seven error fields. If nothing is in
 * flight, it sets loading, shows progress, and in one coroutine calls register, then login, then
 * updateMandatoryFields before telling the interactor. A failure of register or login goes to
 * showRegistrationError, and every path ends by clearing loading and hiding progress. An ordered
 * map from label id to Gender drives the gender dropdown.
 */
package app.authentication.viewmodels

import android.view.View
import androidx.lifecycle.MutableLiveData
import app.R
import app.account.auth.AuthenticationService
import app.logging2.Logger
import app.resources.ResourceProvider
import auth2.Validators
import com.syvetro.fx.api.login.models.Gender
import com.syvetro.fx.core.models.LogLevel
import errors.LoginError
import errors.RegistrationError
import kotlinx.coroutines.launch
import result.ApiResult

/**
 * The registration form: e-mail, password, names, birth month, gender and postal code. The postal code's done action
 * checks every field; a valid form creates the account, signs it in and stores the mandatory fields, then hands over to
 * the interactor. An error stays on its field until the field is edited.
 */
class RegisterViewModel(
    private val authService: AuthenticationService,
    private val interactor: RegisterInteractor,
    private val resourcesService: ResourceProvider,
    private val logger: Logger
) : BaseViewModel() {
    val email = MutableLiveData("")
    val password = MutableLiveData("")
    val firstName = MutableLiveData("")
    val lastName = MutableLiveData("")
    val postalCode = MutableLiveData("")
    val birthDate = MutableLiveData<BirthDate?>()
    val birthDateText = MutableLiveData<String?>()
    val selectedOption = MutableLiveData<Gender?>()

    val emailError = MutableLiveData<String?>()
    val passwordError = MutableLiveData<String?>()
    val firstNameError = MutableLiveData<String?>()
    val lastNameError = MutableLiveData<String?>()
    val postalCodeError = MutableLiveData<String?>()
    val birthDateError = MutableLiveData<String?>()
    val optionError = MutableLiveData<String?>()

    /**
     * linkedMapOf keeps insertion order, which is the order dropdownLabelIds exposes. optionFor
     * returns null for an id that is not in the map.
     */
    private val options = linkedMapOf(
        R.string.female to Gender.FEMALE,
        R.string.male to Gender.MALE,
        R.string.gender_option_in_another_way to Gender.OTHER,
        R.string.not_specified to Gender.UNSPECIFIED
    )

    /** The gender choices' labels, in the dropdown's order. */
    val dropdownLabelIds: List<Int> = options.keys.toList()

    fun optionFor(labelId: Int): Gender? = options[labelId]

    fun onResumed() {
        logger.log(LogLevel.DEBUG, TAG, "Registration form shown")
    }

    fun onPostalCodeDone(view: View) {
        // Validation runs even while a request is in flight, so a second tap refreshes the error
        // texts but starts nothing.
        if (!validate() || loading.value == true) return
        val email = email.value.orEmpty().trim()
        val password = password.value.orEmpty()
        // Both returns only narrow types: validate has already failed the form when the gender's
        // value or the birth date is null.
        val gender = selectedOption.value?.value ?: return
        val birthDate = birthDate.value ?: return
        // Set before the coroutine starts, so a tap that arrives before the request ends is turned
        // away by the check above.
        loading.value = true
        interactor.showProgress(view)
        launch {
            // Email and names are trimmed, while the password is sent as typed. The same email and
            // password are reused for the sign-in.
            when (val result = authService.register(email, password, firstName.value.orEmpty().trim(), lastName.value.orEmpty().trim())) {
                // register only creates the account: a failed sign-in with it shows its error, not a success
                is ApiResult.Success -> when (val login = authService.login(email, password)) {
                    is ApiResult.Success -> {
                        // The birth month is stored zero-based, so it is shifted by one and the
                        // day is fixed at 01. Month 0 is written as 01 and month 11 as 12, and the
                        // year is padded to four digits.
                        authService.updateMandatoryFields(
                            gender, postalCode = postalCode.value.orEmpty().trim(),
                            birthdate = "%04d-%02d-01".format(birthDate.year, birthDate.month + 1)
                        )
                        interactor.onRegistrationSuccess()
                    }
                    is ApiResult.Failure -> {
                        logger.log(LogLevel.ERROR, TAG, "Sign-in after registration failed: ${login.error.message}")
                        interactor.showRegistrationError(login.error)
                    }
                }
                is ApiResult.Failure -> {
                    logger.log(LogLevel.ERROR, TAG, "Registration failed: ${result.error.message}")
                    // A server validation error is shown on the email field as well as being
                    // passed to the interactor.
                    if (result.error is RegistrationError.ValidationError) emailError.value = result.error.message
                    interactor.showRegistrationError(result.error.toLoginError())
                }
            }
            // Reached after the success branch and after both failure branches.
            loading.value = false
            interactor.hideProgress(view)
        }
    }

    /** The form's sign-in link, for a viewer who has an account. */
    fun onSignInClick() = interactor.onSignInClicked()

    /** Checks every field, so all their errors show at once. */
    private fun validate(): Boolean {
        val email = email.value.orEmpty().trim()
        emailError.value = when {
            // Email is trimmed first, so a field of only spaces counts as empty. The password
            // below is not trimmed, so spaces reach isValidPassword.
            email.isEmpty() -> resourcesService.getString(R.string.error_email_required)
            !Validators.isValidEmail(email) -> resourcesService.getString(R.string.error_email_invalid)
            else -> null
        }
        val password = password.value.orEmpty()
        passwordError.value = when {
            password.isEmpty() -> resourcesService.getString(R.string.field_required_password)
            !Validators.isValidPassword(password) -> resourcesService.getString(R.string.password_invalid_minimum)
            else -> null
        }
        firstNameError.value = nameError(firstName.value.orEmpty().trim(), R.string.field_required_first_name, R.string.field_invalid_first_name)
        lastNameError.value = nameError(lastName.value.orEmpty().trim(), R.string.field_required_last_name, R.string.field_invalid_last_name)
        val birthDate = birthDate.value
        birthDateError.value = when {
            birthDate == null -> resourcesService.getString(R.string.field_required)
            !Validators.isAdult(birthDate.year, birthDate.month) -> resourcesService.getString(R.string.birthday_invalid)
            else -> null
        }
        optionError.value = if (selectedOption.value?.value == null) resourcesService.getString(R.string.error_gender_required) else null
        postalCodeError.value =
            if (Validators.isValidPostalCode(postalCode.value.orEmpty().trim())) null else resourcesService.getString(R.string.postal_code_invalid)
        // The list only reads the values assigned above; the form is valid when all seven are
        // null.
        return listOf(emailError, passwordError, firstNameError, lastNameError, birthDateError, optionError, postalCodeError)
            .all { it.value == null }
    }

    private fun nameError(name: String, requiredId: Int, invalidId: Int) = when {
        name.isEmpty() -> resourcesService.getString(requiredId)
        !Validators.isValidName(name) -> resourcesService.getString(invalidId)
        else -> null
    }

    /**
     * This when is the body of an expression function and has no else branch, so it must name
     * every RegistrationError case. A new case has to be mapped here.
     */
    private fun RegistrationError.toLoginError() = when (this) {
        RegistrationError.NetworkError -> LoginError.NetworkError
        RegistrationError.UnauthorizedError -> LoginError.UnauthorizedError
        is RegistrationError.ValidationError -> LoginError.ValidationError(message)
        is RegistrationError.HttpError -> LoginError.HttpError(code, message)
    }

    private companion object {
        const val TAG = "RegisterViewModel"
    }
}
