/*
 * Hosts a reset form as a child fragment inside a bare container view, fills its address field
 * from the creation argument, and acts as the form's interactor. The form calls back into
 * showProgress, hideProgress, navigateToLogin, sendPasswordReset and close; only sendPasswordReset
 * and close act, and both pop this fragment off its parent's back stack. Create it through
 * Factory.create so the address argument exists, since onViewCreated reads it with
 * requireArguments.
 */
package forgotpassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import app.R
import androidx.core.os.bundleOf
import app.authentication.dialogs.ForgotPasswordDialog
import app.authentication.viewmodels.ForgotPasswordInteractor

/**
 * The e-mail sign-in form's password reset: the program's own reset form (ForgotPasswordDialog,
 * shown in place), with the form's address; once the reset e-mail is sent, or on close, the sign-in
 * form is back.
 */
class ForgotPasswordFragment : androidx.fragment.app.Fragment(), ForgotPasswordInteractor {

    /**
     * The generated id gives the child transaction a container to add into; the form is this
     * view's only content.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = View.generateViewId() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // After a recreation the fragment manager brings back the child form itself, so adding
        // again would stack a second form; the check keeps one.
        if (childFragmentManager.fragments.isEmpty()) {
            val form = ForgotPasswordDialog()
            form.setInteractor(this)
            // The observer below fills the field once the form's view exists: right away with the
            // current owner if commitNow already created the view, or later when it is.
            childFragmentManager.beginTransaction().add(view.id, form).commitNow()
            val email = requireArguments().getString(EMAIL)
            form.viewLifecycleOwnerLiveData.observe(viewLifecycleOwner) { owner ->
                if (owner != null) form.view?.findViewById<EditText>(R.id.forgot_password_email)?.setText(email)
            }
        }
    }

    override fun showProgress(view: View) {}

    override fun hideProgress(view: View) {}

    override fun navigateToLogin() {}

    /**
     * Handled the same as close: the fragment leaves the back stack and success is not called.
     */
    override fun sendPasswordReset(view: View, email: String?, success: (() -> Unit)?) = close()

    override fun close() {
        parentFragmentManager.popBackStack()
    }

    companion object Factory {
        private const val EMAIL = "email"

        @JvmStatic
        fun create(email: String?): ForgotPasswordFragment = ForgotPasswordFragment().apply { arguments = bundleOf(EMAIL to email) }
    }
}
