package zd

import auth.AuthSession
import javax.inject.Provider
import session.AppSession

/**
 * The signed-in user's level as the other version's screens ask for it, from the tier of the
 * program's auth session (nobody signed in is STANDARD).
 */
class AccountApi(private val authSession: Provider<AuthSession>) {

    private fun tier() = AppSession.tierOf(authSession.get().currentUser())

    fun isUserStandard(): Boolean = tier().isStandard

    fun isUserMember(): Boolean = tier().isMember

    fun isUserPremium(): Boolean = tier().isPremium
}
