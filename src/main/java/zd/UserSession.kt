package zd

import auth.AuthSession
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The signed-in viewer's session as the other version's sign-out screen ends it: the program's auth
 * session signs out in the application's scope, so it completes after the screen has closed.
 */
class UserSession(private val authSession: Provider<AuthSession>, private val scope: CoroutineScope) {

    fun logout() {
        scope.launch { authSession.get().logout() }
    }
}
