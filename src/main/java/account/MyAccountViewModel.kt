package account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import auth.AuthSession
import javax.inject.Provider
import session.AppSession

/**
 * The signed-in account as the other version's my-account screens show it, read from the program's
 * auth session on each load. The program keeps no record of the store a subscription was bought
 * in, so [subscriptionPlatform] is never set.
 */
class MyAccountViewModel(private val authSession: Provider<AuthSession>) : ViewModel() {

    private val emailData = MutableLiveData<String?>()
    private val premiumData = MutableLiveData<Boolean>()
    private val platformData = MutableLiveData<Int>()

    val email: LiveData<String?> = emailData
    val isPremium: LiveData<Boolean> = premiumData
    val subscriptionPlatform: LiveData<Int> = platformData

    fun loadAccount() {
        val user = authSession.get().currentUser()
        emailData.value = user?.email
        premiumData.value = AppSession.tierOf(user).isPremium
    }
}
