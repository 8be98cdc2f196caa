package account

import analytics.bus.PageViewedEvent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import app.tracking.PageTracking
import browse.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import resources.R
import tv.tou.android.authentication.viewmodels.SignInViewModelTv
import tv.tou.android.authentication.views.SignInFragmentTv

/**
 * J23 on TV: the sign-in screen (SignInFragmentTv, its form bound to SignInViewModelTv) refuses an empty form,
 * then signs the viewer in with what is typed into it, against the stand-in, and reports the sign-in page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TvSignInTest {

    /** The TV activity's part here: the graph's view models through its factory. */
    class Host : FragmentActivity() {
        override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() = factory
    }

    private val standIn = TokenStandIn()

    @After
    fun stop() = standIn.shutdown()

    @Test
    fun theFormSignsInWithWhatIsTyped() {
        val pages = mutableListOf<PageViewedEvent>()
        val tracking = object : PageTracking {
            override fun trackPage(event: PageViewedEvent) { pages += event }
        }
        factory = viewModelFactory { initializer { SignInViewModelTv(standIn.accountService, { standIn.accountService }, tracking) } }
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        val fragment = SignInFragmentTv()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        Navigation.setViewNavController(fragment.requireView(), NavHostController(activity))
        val view = fragment.requireView()
        val email = view.requireViewById<EditText>(R.id.sign_in_email_edit_text)
        val signIn = view.requireViewById<View>(R.id.sign_in_button)

        signIn.performClick()
        idleUntil { email.error != null }
        assertEquals(activity.getString(R.string.emptyEmail), email.error.toString())

        email.setText("viewer@example.com")
        view.requireViewById<EditText>(R.id.sign_in_password_edit_text).setText("viewer-password")
        signIn.performClick()
        idleUntil { fragment.viewModel.signInSucceeded.value }

        assertTrue(standIn.accountService.isLoggedIn())
        assertFalse(fragment.viewModel.isLoading.value)
        assertEquals(listOf(PageViewedEvent.LogIn), pages)
    }

    private companion object {
        lateinit var factory: ViewModelProvider.Factory
    }
}
