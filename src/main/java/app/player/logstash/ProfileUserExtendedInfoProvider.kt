package app.player.logstash

import auth.AuthSession
import kotlinx.coroutines.runBlocking
import result.successOrNull
import userdata.UserRepository

/**
 * The signed-in user's statistics fields (the profile's statsMetas), empty while nobody is signed in.
 * The profile is the one the session keeps since sign-in (UserRepository.fetchCachedProfile).
 */
class ProfileUserExtendedInfoProvider(
    private val authSession: AuthSession,
    private val userRepository: UserRepository,
) : UserExtendedInfoProvider {

    override fun get(): Map<String, Comparable<*>> =
        if (!authSession.isLoggedIn()) emptyMap()
        else runBlocking { userRepository.fetchCachedProfile().successOrNull()?.statsMetas }.orEmpty()
}
