package account

import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import browse.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import resources.R
import tv.tou.android.authentication.viewmodels.SignUpViewModelTv
import tv.tou.android.authentication.views.SignUpFragmentTv

/**
 * Register on TV: the sign-up screen (SignUpFragmentTv, its form bound to SignUpViewModelTv) refuses an empty form,
 * then registers the viewer with what is typed into it, against the stand-in: the account is added on the device.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TvSignUpTest {

    /** The TV activity's part here: the graph's view models through its factory. */
    class Host : FragmentActivity() {
        override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() = factory
    }

    private val standIn = TokenStandIn()

    @After
    fun stop() = standIn.shutdown()

    @Test
    fun theFormRegistersWithWhatIsTyped() {
        factory = viewModelFactory { initializer { SignUpViewModelTv(standIn.accountService, { standIn.accountService }) } }
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        val fragment = SignUpFragmentTv()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        Navigation.setViewNavController(fragment.requireView(), NavHostController(activity))
        val view = fragment.requireView()
        val firstName = view.requireViewById<EditText>(R.id.first_input)
        val signUp = view.requireViewById<View>(R.id.sign_up_button)

        signUp.performClick()
        idleUntil { firstName.error != null }
        assertEquals(activity.getString(R.string.firstNameEmptyError), firstName.error.toString())

        firstName.setText("Viewer")
        view.requireViewById<EditText>(R.id.last_name_input).setText("Example")
        view.requireViewById<EditText>(R.id.email_input).setText("new-viewer@example.com")
        view.requireViewById<EditText>(R.id.last_input).setText("viewer-password")
        signUp.performClick()
        idleUntil { fragment.viewModel.signedInState.value }

        assertEquals(listOf("new-viewer@example.com"), standIn.systemAccounts.getAccountsByType(standIn.configuration.accountType).map { it.name })
        assertFalse(fragment.viewModel.loadingState.value)
    }

    private companion object {
        lateinit var factory: ViewModelProvider.Factory
    }
}
