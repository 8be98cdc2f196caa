/*
 * Sets a SignUpView's four text fields to empty and its opt-in box to unchecked, then clears each
 * field's error by passing null.
 */
package s9

/** Clears a sign-up form's fields and their errors. */
object SignUpHelper {

    @JvmStatic
    fun resetForm(view: SignUpView) {
        view.setFirstName("")
        view.setLastName("")
        view.setEmail("")
        view.setPassword("")
        view.setOptInChecked(false)
        view.showFirstNameError(null)
        view.showLastNameError(null)
        view.showEmailError(null)
        view.showPasswordError(null)
    }
}
