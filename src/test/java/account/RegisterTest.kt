/*
 * Fills in the phone's registration and password-reset dialogs through their views, using
 * PhoneStart to navigate and tap, then checks the state StubBackend records. Both tests reach the
 * forms through registrationForm, which waits for each fragment before tapping its button, so the
 * guest page, selector and form are always opened in that order. Native graphics mode lets the
 * form be saved as a PNG.
 */
package account

import android.accounts.AccountManager
import android.view.inputmethod.EditorInfo
import android.widget.DatePicker
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ListPopupWindow
import androidx.appcompat.app.AlertDialog
import app.authentication.dialogs.ForgotPasswordDialog
import app.authentication.dialogs.LoginDialog
import app.authentication.dialogs.RegistrationDialog
import app.injection.App
import app.injection.AppComponent
import app.login.LoginFragment
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import app.dialog2.ViewDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import res.R
import start.StartSupport
import stubbackend.StubBackend
import tv.tou.android.authentication.views.dialogs.SelectSignInFragmentDialog
import tv.tou.android.home.views.activities.MainActivity

/**
 * Register and forgot password on the phone, from the launcher (the account tab's create-account button, the sign-in
 * selector's e-mail button): the registration form creates the account on the stand-in's account server, signs it in and
 * opts into the newsletter; the e-mail form's forgot-password screen has the account server send the reset e-mail.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RegisterTest {

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun theFormRegistersSignsInAndOptsIntoTheNewsletter() {
        val main = PhoneStart.accountTab(backend)
        val form = registrationForm(main).requireView()
        // MaterialAutoCompleteTextView is itself an EditText, so the gender dropdown is filtered
        // out; the test then relies on layout order, with indexes 0 to 3 as address, password,
        // first and last name, 4 opening the date picker and the last one the postal code.
        val inputs = PhoneStart.all(form, EditText::class.java).filter { it !is MaterialAutoCompleteTextView }
        inputs[0].setText("new@example.com")
        inputs[1].setText("new-password1")
        inputs[2].setText("Alex")
        inputs[3].setText("New")
        inputs[4].performClick()
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        // DatePicker months count from zero, so updateDate(1990, 4, 1) picks 1 May 1990.
        PhoneStart.all(picker.window!!.decorView, DatePicker::class.java).single().updateDate(1990, 4, 1)
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val gender = PhoneStart.all(form, TextInputLayout::class.java).single().editText as MaterialAutoCompleteTextView
        gender.performClick()
        // The condition is never true, so this only runs the looper for the full bound and lets
        // the dropdown's popup appear; the result is ignored on purpose.
        StartSupport.idleUntil(300) { false }
        // The choices popup is reached through AutoCompleteTextView's private mPopup field by
        // reflection, so this line depends on that field name; item 0 is the first choice.
        val choices = AutoCompleteTextView::class.java.getDeclaredField("mPopup").apply { isAccessible = true }.get(gender) as ListPopupWindow
        assertTrue(choices.performItemClick(0))
        inputs.last().setText("K1A 0B1")
        // A second bounded idle lets the form settle before the screenshot.
        StartSupport.idleUntil(500) { false }
        PhoneStart.savePng(form.rootView, "phone-register")
        // The form is submitted through the keyboard's done action on the last field, without
        // pressing a button.
        inputs.last().onEditorAction(EditorInfo.IME_ACTION_DONE)

        val graph = (main.application as App).generatedComponent() as AppComponent
        assertTrue(StartSupport.idleUntil { graph.authSession.isLoggedIn() })
        // The backend keys each registered password by address, so this checks that both values
        // arrived together.
        assertEquals("new-password1", backend.registeredAccounts["new@example.com"])
        // The list must hold exactly this one name: registration added a single system account.
        assertEquals(listOf("new@example.com"), AccountManager.get(main).accounts.map { it.name })
        assertTrue(StartSupport.idleUntil { backend.mailingListSubscribed("newsletter") })
        // The new member's in-app message shows with its call-to-action buttons' words.
        assertTrue(StartSupport.idleUntil {
            StartSupport.shownFragments(main).filterIsInstance<ViewDialog>().any { dialog ->
                dialog.dialog?.window?.decorView?.let { TvStart.texts(it).containsAll(listOf("Welcome", "Got it", "See Premium")) } == true
            }
        })
    }

    @Test
    fun forgotPasswordSendsTheResetEmail() {
        val main = PhoneStart.accountTab(backend)
        // From the form, the sign-in link opens LoginDialog, whose forgot-password button opens
        // ForgotPasswordDialog; the reset dialog's submit button shows the same
        // title_forgot_password text.
        PhoneStart.tap(registrationForm(main).requireView(), main.getString(R.string.register_sign_in))
        PhoneStart.tap(PhoneStart.await(main) { it is LoginDialog }.requireView(), main.getString(R.string.title_forgot_password))
        val reset = PhoneStart.await(main) { it is ForgotPasswordDialog }.requireView()
        reset.findViewById<EditText>(R.id.forgot_password_email)!!.setText("viewer@example.com")
        PhoneStart.tap(reset, main.getString(R.string.title_forgot_password))

        // Comparing with a one-item list requires exactly one reset mail, to this address.
        assertTrue(StartSupport.idleUntil { backend.passwordResetsSent == listOf("viewer@example.com") })
        assertTrue(StartSupport.idleUntil {
            main.getString(R.string.passwordResetEmailSent, "viewer@example.com") in TvStart.texts(reset)
        })
    }

    /** The guest tab's create-account button, then the selector's e-mail button: the registration form. */
    private fun registrationForm(main: MainActivity): RegistrationDialog {
        // isResumed excludes a guest page that is still being replaced, so the taps reach the page
        // on screen.
        val guest = PhoneStart.await(main) { it is LoginFragment && it.isResumed }
        PhoneStart.tap(guest.requireView(), main.getString(R.string.sign_up_tv_button))
        PhoneStart.tap(PhoneStart.await(main) { it is SelectSignInFragmentDialog }.requireView(), main.getString(R.string.sign_in_email))
        // The predicate only accepts RegistrationDialog, so the cast holds.
        return PhoneStart.await(main) { it is RegistrationDialog } as RegistrationDialog
    }
}
