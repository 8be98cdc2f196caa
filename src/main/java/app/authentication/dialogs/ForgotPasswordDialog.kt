/*
 * Wires the password-reset layout to ForgotPasswordViewModel by hand. The email field is bound
 * both ways, and each observable field is watched with observe, which applies its current value at
 * once and again on each change. The three buttons forward their clicks to the view model. Error
 * texts arrive as resource ids and are turned into localized strings here. The step alone decides
 * which buttons and messages show.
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
import app.authentication.viewmodels.ForgotPasswordInteractor
import app.authentication.viewmodels.ForgotPasswordStep
import app.authentication.viewmodels.ForgotPasswordViewModel
import app.register.BaseViewModelDialogFragment
import app.text2.getLocalizedString2
import app.viewmodels.AccountViewModelFactory

/**
 * The password-reset dialog that AuthDialogCoordinator shows: send asks the account service for the
 * reset email; once it is sent, the email can be sent again or the user goes back to sign in with
 * the same address (ForgotPasswordViewModel, reporting to the coordinator through [setInteractor]).
 */
class ForgotPasswordDialog : BaseViewModelDialogFragment<ForgotPasswordViewModel>() {
    /**
     * Must be set with setInteractor before the view model factory is built: getViewModelFactory
     * reads it, and reading a lateinit before assignment throws.
     */
    private lateinit var interactor: ForgotPasswordInteractor

    fun setInteractor(interactor: ForgotPasswordInteractor) {
        this.interactor = interactor
    }

    /**
     * ViewModelProvider keeps the instance in this dialog's store, so the factory creates a view
     * model only when none is stored yet.
     */
    override fun createViewModel(): ForgotPasswordViewModel =
        ViewModelProvider(this, getViewModelFactory()).get(ForgotPasswordViewModel::class.java)

    override fun getViewModelFactory(): ViewModelProvider.Factory =
        AuthDialogServices(requireContext()).run { AccountViewModelFactory(authService, interactor, resourceProvider, logger) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_forgot_password, container, false)

    override fun initViews() {
        val root = requireView()
        val email = requireViewById<EditText>(root, R.id.forgot_password_email)
        val error = requireViewById<TextView>(root, R.id.forgot_password_error)
        val success = requireViewById<TextView>(root, R.id.forgot_password_success)
        val send = requireViewById<Button>(root, R.id.forgot_password_send_button)
        val resend = requireViewById<Button>(root, R.id.forgot_password_resend_button)
        val signIn = requireViewById<Button>(root, R.id.forgot_password_sign_in_button)
        email.bindText(viewModel.email)
        // A null id clears the field's error. Any other id is looked up through
        // getLocalizedString2 on the view's context.
        viewModel.emailErrorRes.observe { id -> email.error = id?.let { root.context.getLocalizedString2(it) } }
        viewModel.sendErrorRes.observe { id ->
            error.text = id?.let { root.context.getLocalizedString2(it) }
            error.visibility = if (id == null) View.GONE else View.VISIBLE
        }
        viewModel.successMessage.observe { success.text = it }
        // Only EMAIL_SENT shows the success text and the resend and sign-in buttons while hiding
        // send. Every other step does the reverse.
        viewModel.step.observe { step ->
            val sent = step == ForgotPasswordStep.EMAIL_SENT
            send.visibility = if (sent) View.GONE else View.VISIBLE
            listOf(success, resend, signIn).forEach { it.visibility = if (sent) View.VISIBLE else View.GONE }
        }
        send.setOnClickListener { viewModel.onSendClick(it) }
        resend.setOnClickListener { viewModel.onResendClick(it) }
        signIn.setOnClickListener { viewModel.onSubmitClick(it) }
    }
}
