/*
 * Drives a chain of authentication dialogs through one FragmentManager and acts as the interactor
 * for every dialog it opens. Each show method creates the dialog, points its interactor back here,
 * shows it under a fixed tag and records that tag in currentDialogTag. The progress and navigation
 * callbacks later use that tag to find the visible dialog. Results leave through the constructor
 * callbacks: login success through navigateToHome, and registration success either at once or
 * after the newsletter dialog is detached.
 */
package app.auth3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.authentication.dialogs.ForgotPasswordDialog
import app.authentication.dialogs.LoginDialog
import app.authentication.dialogs.NewsletterDialog
import app.authentication.dialogs.RegistrationDialog
import app.authentication.viewmodels.ForgotPasswordInteractor
import app.authentication.viewmodels.LoginInteractor
import app.authentication.viewmodels.RegisterInteractor
import app.callbacks.TimeoutListener
import app.device.PlatformDetector
import errors.ServiceError
import errors.LoginError
import keyboard.KeyboardUtils
import resources.ids.DataBindingIds
import app.databinding3.ViewIds

/**
 * Interactor that drives the xml-style authentication dialogs (Login, Registration, etc)
 */
class AuthDialogCoordinator(
    private val layoutInflater: LayoutInflater,
    private val container: ViewGroup,
    private val supportFragmentManager: FragmentManager,
    private val loginSuccessCallback: () -> Unit,
    private val registrationSuccessCallback: () -> Unit,
    private val registrationSuccessToNewsletterCallback: (() -> Unit)? = null,
    private val isForSubscription: Boolean = false
): LoginInteractor, RegisterInteractor,
    TimeoutListener, ForgotPasswordInteractor {

    /**
     * Tag of the dialog most recently shown by this coordinator; it stays null until the first
     * show call and is overwritten by each later one.
     */
    private var currentDialogTag: String? = null

    /**
     * Only acts on a ViewGroup root. It hides the keyboard, then reuses a child found by
     * ViewIds.loadingLayout or inflates and appends a new one, so repeated calls can share one
     * overlay.
     */
    private fun showLoadingView(view: View?) {
        if (view !is ViewGroup) {
            return
        }
        KeyboardUtils.hideKeyboard(view)
        // Inflated with attachToRoot false, so container only supplies layout params; the overlay
        // is added to the dialog's own view instead.
        val layout = view.findViewById<View>(ViewIds.loadingLayout)
            ?: layoutInflater.inflate(DataBindingIds.loadingLayout, container, false).also { view.addView(it) }
        layout.visibility = View.VISIBLE
    }

    private fun hideLoadingView(view: View?) {
        if (view !is ViewGroup) {
            return
        }
        KeyboardUtils.hideKeyboard(view)
        // Only sets the overlay to GONE and leaves it in the hierarchy, so showLoadingView can
        // find and reuse it.
        view.findViewById<View>(ViewIds.loadingLayout)?.visibility = View.GONE
    }

    /** Invokes the callback once, on a lifecycle event of the fragment with the given tag */
    private fun addDialogAddedListener(callback: () -> Unit, tag: String) {
        // Registered with recursive false, so only fragments held directly by this manager are
        // reported.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
                super.onFragmentDetached(fm, f)
                if (tag == f.tag) {
                    // Unregistering before the callback runs means it fires at most once and the
                    // listener is not kept after the tagged dialog goes away.
                    supportFragmentManager.unregisterFragmentLifecycleCallbacks(this)
                    callback()
                }
            }
        }, false)
    }

    private fun showForgotPasswordDialog() {
        val dialog = ForgotPasswordDialog()
        dialog.setInteractor(this)
        dialog.show(supportFragmentManager, "ForgotPasswordDialog")
        currentDialogTag = "ForgotPasswordDialog"
    }

    private fun proceedToNewsletter() {
        // The optional callback runs before the newsletter dialog opens;
        // registrationSuccessCallback is held back until that dialog detaches.
        registrationSuccessToNewsletterCallback?.invoke()
        showNewsletterDialog()
    }

    private fun showNewsletterDialog() {
        val dialog = NewsletterDialog()
        dialog.setInteractor(this)
        dialog.show(supportFragmentManager, "NewsletterDialog")
        currentDialogTag = "NewsletterDialog"
        addDialogAddedListener(registrationSuccessCallback, "NewsletterDialog")
    }

    fun showRegistrationDialog() {
        val dialog = RegistrationDialog()
        dialog.setInteractor(this)
        dialog.show(supportFragmentManager, "RegistrationDialog")
        currentDialogTag = "RegistrationDialog"
    }

    fun showLoginDialog(email: String? = null) {
        val dialog = LoginDialog()
        dialog.setInteractor(this@AuthDialogCoordinator)
        val bundle = Bundle()
        // The e-mail may be null; it is stored under the "email" key so the login dialog receives
        // it through its arguments.
        bundle.putString("email", email)
        dialog.arguments = bundle
        dialog.show(supportFragmentManager, "LoginDialog")
        currentDialogTag = "LoginDialog"
    }

    override fun hideProgress(view: View) {
        // Both progress methods ignore their view argument and act on the root view of the dialog
        // under currentDialogTag. They do nothing if no fragment has that tag.
        val currenFragment = supportFragmentManager.findFragmentByTag(currentDialogTag) ?: return
        hideLoadingView(currenFragment.view)
    }

    override fun showProgress(view: View) {
        val currenFragment = supportFragmentManager.findFragmentByTag(currentDialogTag) ?: return
        showLoadingView(currenFragment.view)
    }

    override fun showLoginError(error: LoginError) {
        // TO IMPLEMENT IF NEEDED
    }

    override fun close() {
        // TO IMPLEMENT IF NEEDED
    }

    override fun sendPasswordReset(view: View, email: String?, callback: (() -> Unit)?) {
        // Reopens the login dialog with the entered e-mail; the view and callback arguments are
        // not read.
        showLoginDialog(email)
    }

    override fun navigateToForgotPassword(view: View, email: String?) {
        // If no fragment matches the current tag, this returns early and the forgot-password
        // dialog is not shown either.
        val currenFragment = supportFragmentManager.findFragmentByTag(currentDialogTag) ?: return
        if (currenFragment is DialogFragment) {
            currenFragment.dismiss()
        }
        showForgotPasswordDialog()
    }

    override fun navigateToLogin() {
        // IS NOT NEEDED
    }

    override fun navigateToHome() {
        // The login dialog's success path ends here and is handed to the owner's callback.
        loginSuccessCallback()
    }

    override fun navigateToHelp() {
        // IS NOT NEEDED
    }

    override fun navigateToSignUp(view: View, callback: (() -> Unit)?) {
        showRegistrationDialog()
        if (callback != null) {
            // The callback runs once the registration dialog is detached, for example after it is
            // dismissed.
            addDialogAddedListener(callback, "RegistrationDialog")
        }
    }

    override fun showRegistrationError(error: LoginError) {
        // TO IMPLEMENT IF NEEDED
    }

    override fun onSignInClicked() {
        // The registration form's sign-in link: the form closes and the e-mail sign-in opens.
        (supportFragmentManager.findFragmentByTag(currentDialogTag) as? DialogFragment)?.dismiss()
        // Called without an e-mail, so the login dialog gets a null "email" argument.
        showLoginDialog()
    }

    override fun onRegistrationSuccess() {
        // The subscription check comes first, so a subscription flow never shows the newsletter,
        // even on a legacy device. Only a non-subscription registration on a legacy device takes
        // the newsletter detour.
        when {
            isForSubscription -> registrationSuccessCallback()
            PlatformDetector.isLegacyDevice() -> proceedToNewsletter()
            else -> registrationSuccessCallback()
        }
    }

    override fun onTermsClicked() {
        // NO ACTION NEEDED FOR NOW
    }

    fun showGeneralError(error: ServiceError) {
        // NO ACTION NEEDED FOR NOW
    }

    override fun onBack() {
        // NO ACTION NEEDED FOR NOW
    }

    override fun onTimeout() {
        // NO ACTION NEEDED FOR NOW
    }

    companion object
}
