package app.player.logstash

import auth.AuthSession

/**
 * The signed-in user's plan: the tier its subscription gives (STANDARD, MEMBER, PREMIUM), null while
 * nobody is signed in.
 */
class SessionSubscriptionPlanProvider(
    private val authSession: AuthSession,
) : SubscriptionPlanProvider {

    override fun get(): String? = authSession.observeUserState().value?.tier?.name
}
