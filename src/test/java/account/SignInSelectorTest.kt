package account

import androidx.databinding.DataBindingUtil
import app.databinding.BaseDialog
import app.injection.App
import app.injection.AppComponent
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import start.StartSupport
import stubbackend.StubBackend
import tv.tou.android.authentication.views.dialogs.SelectSignInFragmentDialog

/**
 * Social sign-in on the phone: the sign-in sheet's social sign-in (NavigationActions.navigateToSocialLogin) opens the sign-in method selector
 * with its view model; its Google button is wired to the social sign-in launcher.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SignInSelectorTest {

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun socialSignInOpensTheSelector() {
        val main = StartSupport.startPhone(backend)
        ((main.application as App).generatedComponent() as AppComponent).navigationActions.navigateToSocialLogin(isSignUp = false)

        lateinit var dialog: SelectSignInFragmentDialog
        assertTrue(StartSupport.idleUntil {
            StartSupport.shownFragments(main).filterIsInstance<SelectSignInFragmentDialog>()
                .firstOrNull { it.view != null }?.also { dialog = it } != null
        })
        val binding = DataBindingUtil.getBinding<BaseDialog>(dialog.requireView())!!
        assertTrue(binding.viewModel === dialog.viewModel && binding.googleLoginButton.activityResultLauncher != null)
    }
}
