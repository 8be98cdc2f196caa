/*
 * Builds the view models that screens ask for, each from services taken from one
 * ComponentContainer. Every factory call wraps ComponentContainer.getInstance() and ignores the
 * activity passed in. Methods that call a constructor here make a new view model on each call; the
 * others hand the request to the container.
 */
package di

import account.MyAccountViewModel
import androidx.fragment.app.FragmentActivity
import com.brivevex.cbcapplication.yourlist.YourListViewModel
import com.lannovo.ui.component.ComponentContainer
import o9.PremiumInfoViewModel
import p9.AuthenticationViewModel
import s9.SignUpViewModel
import viewmodel.AssetViewModel
import viewmodel.UpsellViewModel

/**
 * The view models of the other version's screens, made from the container the Application installs.
 */
class ComponentProvider private constructor(private val container: ComponentContainer) {

    fun myAccountViewModel(): MyAccountViewModel = MyAccountViewModel(container.getAuthSession())

    fun premiumInfoViewModel(): PremiumInfoViewModel = PremiumInfoViewModel(container.getBillingService())

    fun upsellViewModel(): UpsellViewModel = UpsellViewModel(container.getBillingService())

    fun authenticationViewModel(): AuthenticationViewModel = container.authenticationViewModel()

    /**
     * Although this is a property, each read calls the container again instead of storing a value.
     */
    val signUpViewModel: SignUpViewModel
        get() = container.signUpViewModel()

    fun assetViewModel(): AssetViewModel = AssetViewModel(container.getOttRemoteService(), container.getUserAccount(),
        container.contentAccessUtil, container.getShareLauncher())

    /**
     * Gives the same result as assetViewModel: a new AssetViewModel on each call.
     */
    fun viewModel(): AssetViewModel = assetViewModel()

    fun yourListViewModel(): YourListViewModel = container.yourListViewModel()

    companion object {
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun from(activity: FragmentActivity): ComponentProvider = ComponentProvider(ComponentContainer.getInstance())

        // get and of are aliases of from, and @JvmStatic lets Java call all three on the class.
        @JvmStatic
        fun get(activity: FragmentActivity): ComponentProvider = from(activity)

        @JvmStatic
        fun of(activity: FragmentActivity): ComponentProvider = from(activity)
    }
}
