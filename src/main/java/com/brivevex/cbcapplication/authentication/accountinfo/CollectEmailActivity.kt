/*
 * Asks for a missing email address during sign-in and returns the outcome to the caller as an
 * activity result. The caller passes an access token and a map of account fields as extras. The
 * view model receives the fields, then validates and submits the email. It reports loading, field
 * errors, a result pair or a failure through LiveData that this activity observes. Every exit goes
 * through finishWithResult, which always sets RESULT_OK and echoes the token, a result string and
 * the account fields; the exits are success, the cancel button, back press and a missing token.
 */
package com.brivevex.cbcapplication.authentication.accountinfo

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import ca.cbc.android.cbctv.R
import com.lannovo.ui.component.ComponentContainer
import com.lannovo.metadata.api.LannovoException
import j9.CollectEmailViewModel
import util.ActivityHelper
import ud.FieldValidator
import y9.CollectEmailBinding
import dialog.MessageDialogFragment
import be.ErrorDetail
import javax.inject.Inject

/**
 * Activity class handling the top-level UI
 * for requesting for the email on-the-fly.
 */
class CollectEmailActivity: AppCompatActivity() {

    @Inject
    lateinit var fieldValidator: FieldValidator

    @Inject
    lateinit var viewModelFactory: CollectEmailViewModel.Factory

    private lateinit var binding: CollectEmailBinding

    lateinit var viewModel: CollectEmailViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComponentContainer.getInstance().inject(this)
        // Getting the view model through ViewModelProvider keeps the same instance across
        // configuration changes; the injected factory builds it.
        viewModel = ViewModelProvider(this, viewModelFactory).get(CollectEmailViewModel::class.java)

        binding = CollectEmailBinding.inflate(this.layoutInflater)
        // When the is_tablet resource is false, the screen is locked to portrait.
        if (!resources.getBoolean(R.bool.is_tablet)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }

        // The field checks its format with fieldValidator, validates again on focus change, and
        // uses a separate message when the mandatory value is empty.
        binding.missingEmailEditText.setValidator(
            validator = { fieldValidator.validateEmail(it) },
            invalidValueError = getString(R.string.email_invalid)
        )
        binding.missingEmailEditText.setValidateOnFocusChange(true)
        binding.missingEmailEditText.setMandatory(
            isMandatory = true,
            mandatoryError = getString(R.string.email_required)
        )
        setContentView(binding.root)
        bindViewModel()
        binding.submitButton.setOnClickListener { onSubmitClicked(it) }
        binding.cancelButton.setOnClickListener { onCancelClicked(it) }
    }

    override fun onBackPressed() {
        cancelAndReturn()
    }

    @Suppress("UNCHECKED_CAST")
    private fun bindViewModel() {

        // The safe cast yields null if the extra is missing or is not a HashMap; key and value
        // types are not checked.
        val accountFields: HashMap<String, String>? = intent.getSerializableExtra("ACCOUNT_FIELDS") as? HashMap<String, String>
        viewModel.setAccountFields(accountFields)
        // The observers are bound to this activity's lifecycle, so updates arrive only while it is
        // active.
        viewModel.loading().observe(this) {
            this.showLoading(it)
        }
        viewModel.emailError().observe(this) { email ->
            this.showEmailError(email)
        }
        // A result pair ends the screen: its first value becomes the result string and its second
        // becomes the account fields.
        viewModel.accountResult().observe(this) { result ->
            finishWithAccount(result)
        }
        viewModel.submitError().observe(this) { error ->
            handleSubmitError(error)
        }
    }

    private fun showLoading(show: Boolean) {
        setLoadingVisible(show)
    }

    private fun showEmailError(error: String?) {
        binding.missingEmailEditText.setError(error)
    }

    @Suppress("UNCHECKED_CAST")
    private fun finishWithAccount(result: Pair<*, *>) {
        // Both casts throw ClassCastException if the pair holds other types; the second value may
        // be null.
        finishWithResult(result.first as String, result.second as HashMap<String, String>?)
    }

    private fun handleSubmitError(error: Throwable) {
        if (error is LannovoException) {
            // A null detail gives a null message, which showMessageDialog turns into an empty
            // string.
            val details: ErrorDetail? = error.getError()
            showMessageDialog(details?.getDisplayMessage(this))
        }
        else {
            // Errors that are not LannovoException show the dialog with an empty message.
            showMessageDialog("")
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onSubmitClicked(view: View) {
        // Taking focus away triggers the field's focus-change validation before the submit.
        binding.focusView.requestFocus() // Move focus away from the email field
        val accessToken: String? = intent.getStringExtra("ACCOUNT_ACCESS_TOKEN")
        // Without a token nothing can be submitted, so the screen returns the cancel result
        // instead.
        accessToken?.let { token ->
            val email = binding.missingEmailEditText.text
            val emailRequiredError = getString(R.string.field_required_email)
            val invalidEmailError = getString(R.string.email_invalid)
            viewModel.submitEmail(
                accessToken = token, email = email, emailRequiredError = emailRequiredError, invalidEmailError = invalidEmailError
                )
        }
            ?: run {
                cancelAndReturn()
            }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onCancelClicked(view: View) {
        cancelAndReturn()
    }

    @Suppress("UNCHECKED_CAST")
    private fun cancelAndReturn() {
        val accountFields: HashMap<String, String>? = intent.getSerializableExtra("ACCOUNT_FIELDS") as? HashMap<String, String>
        // Cancel still returns RESULT_OK, and the caller tells it apart only by this result
        // string.
        finishWithResult("SIGN_IN_COLLECT_EMAIL_CANCEL", accountFields)
    }

    private fun finishWithResult(result: String, accountFields: HashMap<String, String>?) {
        val intent = Intent()
        // The token is copied from the incoming intent, so the result holds null if the caller
        // never supplied one.
        intent.putExtra("ACCOUNT_ACCESS_TOKEN", this.intent.getStringExtra("ACCOUNT_ACCESS_TOKEN"))
        intent.putExtra("SIGN_IN_COLLECT_EMAIL_RESULT", result)
        intent.putExtra("ACCOUNT_FIELDS", accountFields)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun setLoadingVisible(visible: Boolean) {
        if (visible) {
            binding.loadingView.visibility = View.VISIBLE
            // The keyboard is hidden only when the loader appears; hiding the loader does not
            // bring the keyboard back.
            ActivityHelper.hideKeyboard(this)
        }
        else {
            binding.loadingView.visibility = View.GONE
        }
    }

    private fun showMessageDialog(message: String?) {
        val arguments = Bundle()
        arguments.putString("message", message ?: "")
        val dialog = MessageDialogFragment()
        dialog.arguments = arguments
        // The fragment class name serves as the dialog's tag in the fragment manager.
        dialog.show(supportFragmentManager, MessageDialogFragment::class.java.name)
    }
}
