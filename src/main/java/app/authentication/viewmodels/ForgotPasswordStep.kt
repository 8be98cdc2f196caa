/*
 * Stage of the forgot-password flow: entering the email, or email sent.
 */
package app.authentication.viewmodels

enum class ForgotPasswordStep {
    INPUT_EMAIL, EMAIL_SENT
}
