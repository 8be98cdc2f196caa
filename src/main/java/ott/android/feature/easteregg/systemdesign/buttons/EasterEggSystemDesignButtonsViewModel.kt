package ott.android.feature.easteregg.systemdesign.buttons

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import auth.AuthProvider

/** Easter egg system design buttons view model class. */
class EasterEggSystemDesignButtonsViewModel(
    private val authenticationServiceProvider: AuthProvider
) : ViewModel() {

    /** The `authenticated` field. */
    val authenticated = MutableLiveData(true)

    /** The `userPhotoUrl` field. */
    val userPhotoUrl: LiveData<String?> =
        liveData {
            // The session is fetched only once this LiveData gets its first active observer.
            val authSession = authenticationServiceProvider.getSession()

            // A missing profile emits null rather than emitting nothing.
            emit(authSession.currentUser()?.photoUrl)
        }
}
