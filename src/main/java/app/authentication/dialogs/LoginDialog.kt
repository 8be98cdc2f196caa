/*
 * Wires the sign-in layout to LoginViewModel without data binding. Email and password are bound
 * both ways, and the title and field errors arrive as resource ids that are localized here. The
 * general error arrives as a finished message, and four buttons forward their clicks to the view
 * model. Each observe call applies the current value at once and then follows changes.
 */
package app.authentication.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.ViewCompat.requireViewById
import androidx.lifecycle.ViewModelProvider
import app.R
import app.authentication.viewmodels.LoginInteractor
import app.authentication.viewmodels.LoginViewModel
import app.register.BaseViewModelDialogFragment
import app.text2.getLocalizedString2
import app.viewmodels.SessionViewModelFactory

/**
 * The email and password sign-in dialog that AuthDialogCoordinator shows: the form drives
 * LoginViewModel, which reports to the coordinator through [setInteractor]. The "email" argument
 * fills the email field.
 */
class LoginDialog : BaseViewModelDialogFragment<LoginViewModel>() {
    /**
     * Read by getViewModelFactory, so setInteractor has to run before the view model is created,
     * or the lateinit read throws.
     */
    private lateinit var interactor: LoginInteractor

    fun setInteractor(interactor: LoginInteractor) {
        this.interactor = interactor
    }

    override fun createViewModel(): LoginViewModel =
        ViewModelProvider(this, getViewModelFactory()).get(LoginViewModel::class.java)

    override fun getViewModelFactory(): ViewModelProvider.Factory =
        AuthDialogServices(requireContext()).run { SessionViewModelFactory(authService, interactor, resourceProvider, logger) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_login, container, false)

    override fun initViews() {
        val root = requireView()
        // Runs before bindText so that the field shows the argument's address, replacing any email
        // the view model already held. Without an "email" argument, the view model's value stays.
        arguments?.getString("email")?.let { viewModel.email.set(it) }
        val email = requireViewById<EditText>(root, R.id.login_email)
        val password = requireViewById<EditText>(root, R.id.login_password)
        val error = requireViewById<TextView>(root, R.id.login_error)
        email.bindText(viewModel.email)
        password.bindText(viewModel.password)
        // The title view is looked up again on each change. A null id leaves the title empty.
        viewModel.titleRes.observe { id -> requireViewById<TextView>(root, R.id.login_title).text = id?.let { root.context.getLocalizedString2(it) } }
        viewModel.emailErrorRes.observe { id -> email.error = id?.let { root.context.getLocalizedString2(it) } }
        viewModel.passwordErrorRes.observe { id -> password.error = id?.let { root.context.getLocalizedString2(it) } }
        // A null message hides the error line; any text shows it.
        viewModel.loginError.observe { message ->
            error.text = message
            error.visibility = if (message == null) View.GONE else View.VISIBLE
        }
        requireViewById<Button>(root, R.id.login_button).setOnClickListener { viewModel.onLoginClick(it) }
        requireViewById<Button>(root, R.id.login_forgot_password_button).setOnClickListener { viewModel.onForgotPasswordClick(it) }
        requireViewById<Button>(root, R.id.login_sign_up_button).setOnClickListener { viewModel.onSignUpClick(it) }
        // The help action is the only one called without the clicked view.
        requireViewById<Button>(root, R.id.login_help_button).setOnClickListener { viewModel.onHelpClick() }
    }
}
