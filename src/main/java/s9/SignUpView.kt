package s9

/**
 * The sign-up form as its presenter reads and fills it. The phone form (SignUpPresenterImpl's) and
 * the TV form (SignUpViewModel's) share the fields and their errors; the members only one form has
 * answer nothing on the other, whose presenter never asks for them.
 */
interface SignUpView {
    val firstName: String
    val lastName: String
    val email: String
    val password: String
    val gender: String
    val postalCode: String

    fun isOptInChecked(): Boolean
    fun setFirstName(firstName: String?)
    fun setLastName(lastName: String?)
    fun setEmail(email: String?)
    fun setPassword(password: String?)
    fun setOptInChecked(isChecked: Boolean)
    fun showFirstNameError(message: Int?)
    fun showLastNameError(message: Int?)
    fun showEmailError(message: Int?)
    fun showPasswordError(message: Int?)

    // The phone form's.
    fun getProvince(): String = ""
    fun getPhoneNumber(): String = ""
    fun getConfirmPassword(): String = ""
    fun getBirthYear(): String = ""
    fun showProgress() {}
    fun hideProgress() {}
    fun showMessageDialog(text: String?) {}
    fun showErrorMessage(message: String?) {}
    fun showWelcomeMessage(firstName: String?) {}
    fun showEmailSentMessage(email: String?) {}
    fun showInfoMessage(message: String?) {}
    fun showWarningMessage(message: String?) {}
    fun announceOptInError(message: Int?) {}
    fun announceSubmitError(message: Int?) {}
    fun announceEmailError(code: Int?) {}
    fun announceRequestError(message: Int?) {}
    fun resetForm() {}
    fun openUpgrade() {}
    fun continueAfterSignUp(shouldPlayContent: Boolean) {}
    fun finishSignUp() {}

    // The TV form's.
    val otherGender: String get() = ""
    val emailConfirmation: String get() = ""
    val passwordConfirmation: String get() = ""
    val birthDate: String get() = ""
    fun setEmailConfirmation(emailConfirmation: String?) {}
    fun setOtherGender(otherGender: String?) {}
    fun setPostalCode(postalCode: String?) {}
    fun setGender(gender: String?) {}
    fun setBirthDate(birthDate: String?) {}
    fun showLoginError(message: String?) {}
    fun showPasswordStep() {}
    fun showSubmitStep() {}
    fun showEmailConfirmationError(message: Int?) {}
    fun showPasswordConfirmationError(message: Int?) {}
    fun showPostalCodeError(message: Int?) {}
    fun showGenderError(message: Int?) {}
    fun navigateAfterSignUp(isSubscribeFlow: Boolean) {}
    fun finishWithResult() {}
    fun onSignUpComplete() {}
    fun onSignUpSkipped() {}
}
