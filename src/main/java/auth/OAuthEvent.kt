package auth

/** How a sign-in made outside the e-mail form (social token exchange) ended, as AuthSession.oAuthEvents tells it. */
sealed interface OAuthEvent {
    object Success : OAuthEvent
    object Error : OAuthEvent
    object Cancelled : OAuthEvent
}
