package account

import browse.notCalled
import android.os.Looper
import android.view.View
import app.authentication.viewmodels.ForgotPasswordInteractor
import app.authentication.viewmodels.ForgotPasswordStep
import app.authentication.viewmodels.ForgotPasswordViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J25: the forgot-password screen has the account server, called with the app's own token, send the
 * reset e-mail; the screen then shows it sent and goes back to sign-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ForgotPasswordTest {

    private val standIn = TokenStandIn()

    @After
    fun stop() = standIn.shutdown()

    @Test
    fun resetEmailIsSentForTheAccount() {
        var backToSignIn = false
        val interactor = object : ForgotPasswordInteractor {
            override fun hideProgress(view: View) {}
            override fun navigateToLogin() { backToSignIn = true }
            override fun showProgress(view: View) {}
            override fun sendPasswordReset(view: View, email: String?, success: (() -> Unit)?) {}
            override fun close() {}
        }
        val screen = ForgotPasswordViewModel(standIn.accountService, interactor, notCalled(), standIn.logger)
        screen.email.set("viewer@example.com")

        screen.onSendClick(View(standIn.app))
        val deadline = System.currentTimeMillis() + 10_000
        while (!backToSignIn && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(ForgotPasswordStep.EMAIL_SENT, screen.step.get())
        assertEquals("Password reset email sent viewer@example.com", screen.successMessage.get())
        assertEquals(listOf("viewer@example.com"), standIn.backend.passwordResetsSent)
    }
}
