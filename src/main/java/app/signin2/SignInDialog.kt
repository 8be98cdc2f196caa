/*
 * Minimal show-and-dismiss contract; implementers decide how the dialog is presented.
 */
package app.signin2

interface SignInDialog {
    fun dismiss()
    fun show()
}
