/*
 * Exposes an enabled flag that starts as true, and a LiveData that emits the current user's photo
 * URL once it is observed. It emits null when there is no current user.
 */
package tv.tou.android.easteregg.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import authentication.AuthenticationServiceProvider

class EasterEggSystemDesignButtonsViewModel(
    authenticationServiceProvider: AuthenticationServiceProvider
) : ViewModel() {

    private val authService = authenticationServiceProvider

    val enabledState = MutableLiveData(true)
    val userPhotoUrl = liveData {
        emit(authService.getService().currentUser()?.photoUrl())
    }
}
