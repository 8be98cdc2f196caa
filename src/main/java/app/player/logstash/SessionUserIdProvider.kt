package app.player.logstash

import auth.AuthSession

/**
 * The signed-in user's id (the session user's rcId), null while nobody is signed in.
 */
class SessionUserIdProvider(
    private val authSession: AuthSession,
) : UserIdProvider {

    override fun get(): String? = authSession.observeUserState().value?.rcId
}
