package account

import android.accounts.AccountManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.authentication.dialogs.LoginDialog
import app.authentication.dialogs.RegistrationDialog
import app.injection.App
import app.injection.AppComponent
import app.login.LoginFragment
import com.google.android.material.tabs.TabLayout
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import res.R
import start.StartSupport
import stubbackend.StubBackend
import tv.tou.android.authentication.views.OttAccountFragment
import tv.tou.android.authentication.views.dialogs.SelectSignInFragmentDialog
import tv.tou.android.home.views.OttHomeFragment
import ui.text.MyAccountFragment

/**
 * E-mail sign-in on the phone, from the launcher: the account tab's guest page, its create-account button, the sign-in
 * selector's e-mail button, the registration form's sign-in link, then the e-mail form; a wrong password shows the program's
 * error, the right one signs in against the stand-in's B2C token endpoint, keeps the system account and goes home, and the
 * account tab then shows the signed-in account's name and e-mail.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EmailSignInTest {

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun theEmailFormSignsIn() {
        val main = PhoneStart.accountTab(backend)
        val guest = PhoneStart.await(main) { it is LoginFragment && it.isResumed }
        StartSupport.savePng(main, File("target/account/phone-guest.png"))
        PhoneStart.tap(guest.requireView(), main.getString(R.string.sign_up_tv_button))
        val selector = PhoneStart.await(main) { it is SelectSignInFragmentDialog }
        PhoneStart.tap(selector.requireView(), main.getString(R.string.sign_in_email))
        val register = PhoneStart.await(main) { it is RegistrationDialog }
        PhoneStart.tap(register.requireView(), main.getString(R.string.register_sign_in))
        val form = PhoneStart.await(main) { it is LoginDialog }.requireView()

        form.findViewById<EditText>(R.id.login_email)!!.setText("viewer@example.com")
        form.findViewById<EditText>(R.id.login_password)!!.setText("wrong-password1")
        PhoneStart.tap(form, main.getString(R.string.nav_sign_in))
        val error = form.findViewById<TextView>(R.id.login_error)!!
        assertTrue(StartSupport.idleUntil { error.isShown && error.text.toString() == main.getString(R.string.unauthorizedError) })
        assertEquals(0, AccountManager.get(main).accounts.size)

        form.findViewById<EditText>(R.id.login_password)!!.setText("viewer-password")
        PhoneStart.tap(form, main.getString(R.string.nav_sign_in))
        val graph = (main.application as App).generatedComponent() as AppComponent
        assertTrue(StartSupport.idleUntil { graph.authSession.isLoggedIn() })
        assertEquals("viewer@example.com", AccountManager.get(main).accounts.single().name)
        // Signed in, the program goes back home (LoginInteractor.navigateToHome); the account tab shows the account.
        PhoneStart.await(main) { it is OttHomeFragment }
        main.findViewById<View>(R.id.account)!!.performClick()
        // The account page is the tab that OttAccountFragment labels with its last title.
        val tabs = PhoneStart.all(PhoneStart.await(main) { it is OttAccountFragment }.requireView(), TabLayout::class.java).single()
        assertTrue(StartSupport.idleUntil { tabs.tabCount == 3 })
        tabs.getTabAt(2)!!.also { assertEquals(main.getString(R.string.account_my_reminders), it.text) }.view.performClick()
        val page = PhoneStart.await(main) { it is MyAccountFragment }.requireView()
        // The page's account card shows the signed-in account's name and e-mail (account.json's profile), under the page title.
        assertTrue(StartSupport.idleUntil { StartSupport.shows(page, "Sam Viewer") && StartSupport.shows(page, "viewer@example.com") })
        assertTrue(StartSupport.shows(main.window.decorView, main.getString(R.string.myAccountTitle)))
        StartSupport.savePng(main, File("target/account/phone-signed-in.png"))
    }
}
