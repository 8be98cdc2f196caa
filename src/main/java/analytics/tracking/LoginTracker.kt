/*
 * On each authentication state it is given, it logs a Firebase login event and, when logged in,
 * hands the identified user to every connection tracker. onStop registers the state listener under
 * KEY and onStart removes it.
 */
package analytics.tracking

import analytics5.UserIdentifier
import app.analytics2.SessionCallback
import com.syvetro.fx.core.services.logging.models.LoginEvent
import analytics.events.FirebaseEventLogger
import auth.AuthenticationStateService

/**
 * Listens to login states, logs the corresponding event in Firebase and identifies the user to the connection trackers
 */
class LoginTracker(
    private val authenticationStateService: AuthenticationStateService,
    private val identifiedUserService: IdentifiedUserService,
    private val firebaseAnalytics: FirebaseEventLogger,
    private val userConnectionTrackers: List<UserIdentifier>
) : SessionCallback {

    override fun onStart() {
        authenticationStateService.removeAuthenticationStateListener(KEY)
    }

    override fun onStop() {
        authenticationStateService.getAuthenticationState(KEY) { loginState ->
            trackLogin(loginState.isLoggedIn)
        }
    }

    /**
     * Logged-out states still produce an event. Trackers are reached only when the state is logged
     * in and identifiedUser is non-null.
     */
    private fun trackLogin(isLoggedIn: Boolean) {
        firebaseAnalytics.logEvent(LoginEvent().withLoggedIn(isLoggedIn))
        if (isLoggedIn) {
            identifiedUserService.identifiedUser?.let {
                userConnectionTrackers.forEach { tracker -> tracker.identifyUser(it) }
            }
        }
    }

    companion object {
        /**
         * The same key is used to register and remove the listener, so the removal targets the
         * listener added in onStop.
         */
        private const val KEY = "userLoginTrackingKey"
    }
}
