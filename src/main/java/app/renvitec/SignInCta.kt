/*
 * The two call-to-action options a sign-in wall can show.
 */
package app.renvitec

sealed interface SignInCta {
    object SignInCtaLogin : SignInCta
    object SignInCtaSkip : SignInCta
}
