package tv.tou.android.authentication.viewmodels

import android.util.Log

import androidx.databinding.ObservableArrayList
import androidx.lifecycle.viewModelScope

import authentication.AuthenticationService

import com.syvetro.fx.api.login.models.AuthenticationErrorField
import com.syvetro.fx.api.login.models.Gender

import ge.m_2

import ie.g_2

import le.L_2
import le.N_2
import le.h_2
import le.w_2

import models.BirthDateValidationResult

import ott.android.component.shared.viewmodels.BaseViewModel

import resources.Strings

import validation.BirthDateValidator

import validators.EmailValidator

class SignUpMandatoryFieldsViewModelTv(private val authenticationService: AuthenticationService) : BaseViewModel() {

    val year: w_2<String> = N_2.a("")
    val month: w_2<String> = N_2.a("")
    val gender: w_2<Gender> = N_2.a(Gender.NULL)
    val email: w_2<String> = N_2.a("")

    private val emailError: w_2<Int?> = N_2.a(null)
    private val emailErrorLive: L_2<Int?> = h_2.b(emailError)

    private val genderError: w_2<Int?> = N_2.a(null)
    private val genderErrorLive: L_2<Int?> = h_2.b(genderError)

    private val yearError: w_2<BirthDateValidationResult?> = N_2.a(null)
    val yearErrorLive: L_2<BirthDateValidationResult?> = h_2.b(yearError)

    private val monthError: w_2<BirthDateValidationResult?> = N_2.a(null)
    val monthErrorLive: L_2<BirthDateValidationResult?> = h_2.b(monthError)

    private val errorFields = ObservableArrayList<AuthenticationErrorField>()

    private val isLoading: w_2<Boolean> = N_2.a(false)
    val isLoadingLive: L_2<Boolean> = h_2.b(isLoading)

    private val isUpdated: w_2<Boolean> = N_2.a(false)
    val isUpdatedLive: L_2<Boolean> = h_2.b(isUpdated)

    private val consentError: w_2<Int?> = N_2.a(null)
    val consentErrorLive: L_2<Int?> = h_2.b(consentError)

    /**
     * Choices shown to the user; Gender.NULL is left out.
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
        isLoading.value = true
        g_2.d(viewModelScope) {
            // Used when the selected gender has no value of its own
            val fallbackGender = Gender.UNSPECIFIED.value ?: 4
            authenticationService.updateUserDetails(
                email.value,
                gender.value.value ?: fallbackGender,
                "${year.value}-${month.value}-01"
            )
            Log.d("Mandatory Fields", "Updated user details with mandatory fields!")
            isLoading.value = false
            isUpdated.value = true
        }
    }

    /**
     * Runs every check without stopping at the first failure, so all field errors are set in one
     * pass.
     */
    private fun validateFields(): Boolean {
        var isValid = true

        // Only one email message is set: the required check wins over the format check.
        if (m_2.e0(email.value)) {
            emailError.value = Strings.error_email_required
            isValid = false
        } else if (!EmailValidator.isValid(email.value)) {
            emailError.value = Strings.error_email_invalid
            isValid = false
        }

        val birthDateResult = BirthDateValidator.validate(month.value, year.value)
        if (birthDateResult !is BirthDateValidationResult.Valid) {
            isValid = false
        }

        // A single result comes back, so at most one of the month and year errors is set per
        // submit.
        when (birthDateResult) {
            BirthDateValidationResult.MonthMissing, BirthDateValidationResult.MonthInvalid -> monthError.value = birthDateResult
            BirthDateValidationResult.YearMissing, BirthDateValidationResult.YearInvalid, BirthDateValidationResult.YearOutOfRange, is BirthDateValidationResult.AgeRequirement -> yearError.value = birthDateResult
            BirthDateValidationResult.Valid -> { /* do nothing */
            }
        }

        // Gender.NULL is the initial value and is not in genders, so it means nothing was picked.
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
        // validateFields only sets errors and never clears them, so stale ones are reset first;
        // the consent error is left as is.
        clearErrors()
        if (validateFields()) updateUserFields()
    }
}
