/*
 * Keeps a logged-in StateFlow current for the account screen. init checks the login state once and
 * registers a listener that checks it again on every authentication change. The listener is keyed
 * by uniqueId(), and onCleared unregisters with the same call, so that call must give the same key
 * for this instance each time. The session callback is stopped at construction and started again
 * when the model is cleared.
 */
package tv.tou.android.authentication.viewmodels

import app.analytics2.SessionCallback
import androidx.lifecycle.viewModelScope
import auth.AuthProvider
import authentication.AuthenticationRegistration
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import login.UserLoggedState
import ott.android.component.shared.viewmodels.OttBaseViewModel
import app.resources.ResourceProvider
import viewutils.uniqueId

class OttAccountViewModel(private val resourcesService: ResourceProvider,
                          private val authenticationRegistration: AuthenticationRegistration,
                          private val authenticationService: AuthProvider,
                          private val userLoginTrackerService: SessionCallback,
                          private val isUserLoggedIn: UserLoggedState) : OttBaseViewModel() {

    /**
     * Reads false until the first launched check emits.
     */
    private val loggedInState = MutableStateFlow(false)

    val loggedInStateFlow: StateFlow<Boolean> = loggedInState.asStateFlow()

    init {
        checkUserLoggedIn()
        observeAuthenticationState()
    }

    var lastValue: Int? = null

    private fun checkUserLoggedIn() {
        viewModelScope.launch {
            // A StateFlow skips a value equal to its current one, so collectors see only real
            // changes in login state.
            loggedInState.emit(isUserLoggedIn.isLoggedIn())
        }
    }

    private fun observeAuthenticationState() {
        // Stopped while this model lives. onCleared starts it again.
        userLoginTrackerService.onStop()
        authenticationRegistration.registerListener(uniqueId()) {
            checkUserLoggedIn()
        }
    }

    override fun onCleared() {
        super.onCleared()
        userLoginTrackerService.onStart()
        authenticationRegistration.unregisterListener(uniqueId())
    }
}
