package account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import auth.AuthSession
import ca.cbc.android.cbctv.R
import javax.inject.Provider
import session.AppSession

/**
 * The signed-in account as the other version's my-account screens show it, read from the program's
 * auth session on each load: its address, whether it is premium and the store its subscription is
 * paid through (Google Play or the App Store, as the profile names the payment), whether it has a
 * notice (its address is not confirmed), and its fields for the account info screen.
 */
class MyAccountViewModel(private val authSession: Provider<AuthSession>) : ViewModel() {

    private val emailData = MutableLiveData<String?>()
    private val premiumData = MutableLiveData<Boolean>()
    private val platformData = MutableLiveData<Int>()
    private val bannerData = MutableLiveData<Boolean>()
    private val fieldsData = MutableLiveData<Map<String, String>>()

    val email: LiveData<String?> = emailData
    val isPremium: LiveData<Boolean> = premiumData
    val subscriptionPlatform: LiveData<Int> = platformData

    fun getShowBanner(): LiveData<Boolean> = bannerData

    fun getAccountFields(): LiveData<Map<String, String>> = fieldsData

    fun loadAccount() {
        val user = authSession.get().currentUser()
        emailData.value = user?.email
        premiumData.value = AppSession.tierOf(user).isPremium
        when (user?.subscription?.product?.plan?.paymentType?.value?.uppercase()) {
            "GOOGLE" -> platformData.value = R.string.my_account_platform_android
            "APPLE" -> platformData.value = R.string.my_account_platform_ios
        }
        bannerData.value = user != null && !user.isEmailConfirmed
        fieldsData.value = listOfNotNull(
            user?.rcId?.let { "Uid" to it },
            user?.email?.let { "Email" to it },
            user?.firstName?.let { "FirstName" to it },
            user?.lastName?.let { "LastName" to it },
        ).toMap()
    }

    fun loadAccountDetails() = loadAccount()

    /** Each load reads the session at once; nothing is left running to stop. */
    fun dispose() {}
}
