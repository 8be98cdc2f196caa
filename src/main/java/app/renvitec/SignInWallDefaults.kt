/*
 * Preset sign-in wall states; the default shows all three messages, login and skip.
 */
package app.renvitec

val defaultState = SignInWallUiState(
    messages = listOf(
        SignInMessage.SignInHeaderMessage,
        SignInMessage.SignInBodyMessage,
        SignInMessage.SignInFooterMessage
    ), ctas = listOf(
        SignInCta.SignInCtaLogin,
        SignInCta.SignInCtaSkip)
)
/**
 * Keeps the default messages but offers only login and adds the banner.
 */
val extendedState = defaultState.copy(
    ctas = listOf(
        SignInCta.SignInCtaLogin
    ), extraMessages = listOf(
        SignInBanner
    )
)
