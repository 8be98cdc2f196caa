/*
 * Declares what the presenter needs from the account info form: which fields are visible, their
 * current values and opt-in state, loading and error display with per-field error resource ids,
 * field visibility setters and returnResult.
 */
package mvp

/** The account info form as its presenter reads and fills it. */
interface AccountInfoView {
    fun returnResult()
    fun isGenderOtherVisible(): Boolean
    fun isGenderVisible(): Boolean
    fun isBirthdayVisible(): Boolean
    fun isPostalCodeVisible(): Boolean
    fun showLoading()
    fun hideLoading()
    fun showErrorDialog(errorMessage: String?)
    fun getBirthday(): String
    fun getGender(): String
    fun getGenderOther(): String
    fun getPostalCode(): String
    fun isOptInChecked(): Boolean
    fun showBirthdayError(resourceID: Int?)
    fun showGenderError(resourceID: Int?)
    fun showPostalCodeError(resourceID: Int?)
    fun setBirthdayVisibility(visibility: Int)
    fun setGenderVisibility(visibility: Int)
    fun setPostalCodeVisibility(visibility: Int)
}
