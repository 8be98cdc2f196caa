package account

import android.accounts.AccountManager
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import app.injection.App
import app.injection.AppComponent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import resources.R
import start.StartSupport
import stubbackend.StubBackend
import tv.tou.android.authentication.views.SignUpFragmentTv
import ui.text.MyAccountFragment

/**
 * Register on TV, from the launcher: the sign-in tab's subscription offer, its sign-in button, then the sign-in choice's
 * register button, reached with the D-pad, opens the sign-up form; an empty form shows the field errors, a filled one sent with the
 * keyboard's Done creates the account on the stand-in's account server, signs the viewer in and goes back to the account page.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television")
class TvSignUpTest {

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun theRegisterButtonOpensTheFormThatCreatesTheAccount() {
        val tv = TvStart.signInChoice(backend)
        TvStart.press(tv, KeyEvent.KEYCODE_DPAD_DOWN)
        TvStart.press(tv, KeyEvent.KEYCODE_DPAD_DOWN)
        assertEquals(tv.getString(R.string.sign_up_tv_button), (tv.window.decorView.findFocus() as Button).text.toString())
        TvStart.press(tv, KeyEvent.KEYCODE_DPAD_CENTER)

        lateinit var form: SignUpFragmentTv
        assertTrue(StartSupport.idleUntil {
            StartSupport.shownFragments(tv).filterIsInstance<SignUpFragmentTv>().firstOrNull { it.view != null }?.also { form = it } != null
        })
        val view = form.requireView()
        val firstName = view.findViewById<EditText>(R.id.first_input)!!
        val password = view.findViewById<EditText>(R.id.last_input)!!
        view.findViewById<Button>(R.id.sign_up_button)!!.performClick()
        assertTrue(StartSupport.idleUntil { firstName.error?.toString() == tv.getString(R.string.firstNameEmptyError) })

        firstName.setText("Viewer")
        view.findViewById<EditText>(R.id.last_name_input)!!.setText("Example")
        view.findViewById<EditText>(R.id.email_input)!!.setText("new-viewer@example.com")
        password.setText("viewer-password1")
        password.onEditorAction(EditorInfo.IME_ACTION_DONE)

        val graph = (tv.application as App).generatedComponent() as AppComponent
        assertTrue(StartSupport.idleUntil { graph.authSession.isLoggedIn() })
        assertEquals("viewer-password1", backend.registeredAccounts["new-viewer@example.com"])
        assertEquals("new-viewer@example.com", AccountManager.get(tv).accounts.single().name)
        assertTrue(StartSupport.idleUntil { StartSupport.shownFragments(tv).any { it is MyAccountFragment && it.view != null } })
    }
}
