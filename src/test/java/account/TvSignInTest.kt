package account

import android.accounts.AccountManager
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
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
import tv.tou.android.authentication.views.SignInFragmentTv
import ui.text.MyAccountFragment

/**
 * E-mail sign-in on TV, from the launcher: the main page's sign-in tab shows the sign-in form (SignInFragmentTv), whose fields
 * are found by their hints and its button by its word, pressed with the remote's centre key; an empty form shows the
 * program's error, a wrong password the phone's wrong-password sentence; the right password signs in against the stand-in's
 * B2C token endpoint (the settings' tenant, over https), keeps the system account, and the page turns to the signed-in
 * account tabs.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television")
class TvSignInTest {

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun theSignInTabSignsInWithWhatIsTyped() {
        val tv = TvStart.signInTab(backend)
        lateinit var form: SignInFragmentTv
        assertTrue(StartSupport.idleUntil {
            StartSupport.shownFragments(tv).filterIsInstance<SignInFragmentTv>().firstOrNull { it.view != null }?.also { form = it } != null
        })
        val view = form.requireView()
        val email = field(view, tv.getString(R.string.collect_email_hint))!!
        val password = field(view, tv.getString(R.string.sign_in_password))!!
        val signIn = TvStart.find<Button>(view, tv.getString(R.string.signInButton))!!
        val error = view.findViewById<View>(R.id.sign_in_error_layout)!!

        TvStart.pressButton(tv, signIn)
        assertTrue(StartSupport.idleUntil { email.error?.toString() == tv.getString(R.string.emptyEmail) })

        email.setText("viewer@example.com")
        password.setText("wrong-password1")
        TvStart.pressButton(tv, signIn)
        assertTrue(StartSupport.idleUntil { TvStart.texts(error) == listOf(tv.getString(R.string.unauthorizedError)) })
        assertEquals(0, AccountManager.get(tv).accounts.size)

        password.setText("viewer-password")
        TvStart.pressButton(tv, signIn)
        val graph = (tv.application as App).generatedComponent() as AppComponent
        assertTrue(StartSupport.idleUntil { graph.authSession.isLoggedIn() })
        assertEquals("viewer@example.com", AccountManager.get(tv).accounts.single().name)
        assertTrue(StartSupport.idleUntil { StartSupport.shownFragments(tv).any { it is MyAccountFragment && it.view != null } })
    }

    /** The text field at or below [view] whose hint is [hint]. */
    private fun field(view: View, hint: String): EditText? = when {
        view is EditText && view.hint?.toString() == hint -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { field(view.getChildAt(it), hint) }
        else -> null
    }
}
