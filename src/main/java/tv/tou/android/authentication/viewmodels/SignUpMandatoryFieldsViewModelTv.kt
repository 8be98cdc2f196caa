/*
 * Collects the mandatory sign-up fields (email, birth year and month, gender) in mutable flows
 * that the UI writes to, and saves them to the current user. On submit, stale errors are cleared
 * and every field is validated. Only if all pass is the user updated through the authentication
 * service. Errors are exposed as read-only flows holding string resource ids or birth-date
 * results. Separate flags report whether a save is running and whether it succeeded.
 */
package tv.tou.android.authentication.viewmodels

import android.util.Log

import androidx.databinding.ObservableArrayList
import androidx.lifecycle.viewModelScope

import app.account.auth.AuthenticationService

import com.syvetro.fx.api.login.models.AuthenticationErrorField
import com.syvetro.fx.api.login.models.Gender
import com.syvetro.fx.api.login.models.User

import kotlinx.coroutines.launch

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import models.BirthDateValidationResult

import tv.tou.android.shared.viewmodels.ScopedViewModel as BaseViewModel

import resources.Strings

import result.ApiResult

import validation.BirthDateValidator

import auth2.Validators

class SignUpMandatoryFieldsViewModelTv(private val authenticationService: AuthenticationService) : BaseViewModel() {

    /**
     * Year and month are kept as raw text and joined into the birthdate with day 01 and no
     * padding, so year "1990" and month "5" give "1990-5-01".
     */
    val year: MutableStateFlow<String> = MutableStateFlow("")
    val month: MutableStateFlow<String> = MutableStateFlow("")
    /**
     * Gender.NULL stands for no selection, and validateFields rejects it.
     */
    val gender: MutableStateFlow<Gender> = MutableStateFlow(Gender.NULL)
    val email: MutableStateFlow<String> = MutableStateFlow("")

    private val emailError: MutableStateFlow<Int?> = MutableStateFlow(null)
    val emailErrorLive: StateFlow<Int?> = emailError.asStateFlow()

    private val genderError: MutableStateFlow<Int?> = MutableStateFlow(null)
    val genderErrorLive: StateFlow<Int?> = genderError.asStateFlow()

    private val yearError: MutableStateFlow<BirthDateValidationResult?> = MutableStateFlow(null)
    val yearErrorLive: StateFlow<BirthDateValidationResult?> = yearError.asStateFlow()

    private val monthError: MutableStateFlow<BirthDateValidationResult?> = MutableStateFlow(null)
    val monthErrorLive: StateFlow<BirthDateValidationResult?> = monthError.asStateFlow()

    private val errorFields = ObservableArrayList<AuthenticationErrorField>()

    private val isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isLoadingLive: StateFlow<Boolean> = isLoading.asStateFlow()

    private val isUpdated: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isUpdatedLive: StateFlow<Boolean> = isUpdated.asStateFlow()

    private val consentError: MutableStateFlow<Int?> = MutableStateFlow(null)
    val consentErrorLive: StateFlow<Int?> = consentError.asStateFlow()

    /**
     * Gender.NULL is left out of the choices, so the user can only clear the gender error by
     * picking a real value.
     */
    val genders = listOf(Gender.FEMALE, Gender.MALE, Gender.OTHER, Gender.UNSPECIFIED)

    private fun clearErrors() {
        errorFields.clear()
        monthError.value = null
        yearError.value = null
        emailError.value = null
        genderError.value = null
    }

    private fun updateUserFields() {
        // Loading is set before the coroutine starts so the UI shows progress at once; it is reset
        // after the call whatever the outcome.
        isLoading.value = true
        viewModelScope.launch {
            // Used when the selected gender has no value of its own
            val fallbackGender = Gender.UNSPECIFIED.value ?: 4
            // Starts from the stored user, or a blank User when none is returned, and copies in
            // only email, gender and birthdate, keeping the other fields.
            val result = authenticationService.updateUserInfo((authenticationService.getUser() ?: User()).copy(
                email = email.value,
                gender = gender.value.value ?: fallbackGender,
                birthdate = "${year.value}-${month.value}-01"
            ))
            if (result is ApiResult.Success) Log.d("Mandatory Fields", "Updated user details with mandatory fields!")
            isLoading.value = false
            // The flag is true only for ApiResult.Success; any other result sets it false.
            isUpdated.value = result is ApiResult.Success
        }
    }

    private fun validateFields(): Boolean {
        // All fields are checked without stopping at the first failure, so every error appears in
        // one pass.
        var isValid = true

        // A blank email gets the "required" message; only a non-blank email is checked for format.
        if (email.value.isBlank()) {
            emailError.value = Strings.error_email_required
            isValid = false
        } else if (!Validators.isValidEmail(email.value)) {
            emailError.value = Strings.error_email_invalid
            isValid = false
        }

        val birthDateResult = BirthDateValidator.validate(month.value, year.value)
        if (birthDateResult !is BirthDateValidationResult.Valid) {
            isValid = false
        }

        // The validator returns a single result, so only one of the month or year errors is set
        // per submit. The month kinds go to monthError and the year and age kinds go to yearError.
        when (birthDateResult) {
            BirthDateValidationResult.MonthMissing, BirthDateValidationResult.MonthInvalid -> monthError.value = birthDateResult
            BirthDateValidationResult.YearMissing, BirthDateValidationResult.YearInvalid, BirthDateValidationResult.YearOutOfRange, is BirthDateValidationResult.AgeRequirement -> yearError.value = birthDateResult
            BirthDateValidationResult.Valid -> { /* do nothing */
            }
        }

        if (gender.value == Gender.NULL) {
            genderError.value = Strings.error_gender_required
            isValid = false
        }
        return isValid
    }

    fun clearDateErrors() {
        monthError.value = null
        yearError.value = null
    }

    fun clearGenderError() {
        genderError.value = null
    }

    fun clearEmailError() {
        emailError.value = null
    }

    fun clearConsentError() {
        consentError.value = null
    }

    fun submitMandatoryFields() {
        // Errors are cleared first so ones from an earlier submit don't stay visible after the
        // user fixes a field.
        clearErrors()
        if (validateFields()) updateUserFields()
    }
}
