/*
 * Collects an email address during TV sign-in and hands the outcome back to the launching
 * activity. onCreate injects dependencies, builds the view model, passes it the ACCOUNT_FIELDS map
 * from the intent and observes its LiveData: formVisibility swaps between the form and the
 * continue/cancel buttons, accountResult ends the activity, emailError sets the field error and
 * error opens a dialog. Continue sends the ACCOUNT_ACCESS_TOKEN extra and the field text to the
 * view model. A missing token, back or cancel finishes with SIGN_IN_COLLECT_EMAIL_CANCEL instead.
 * Key and editor listeners on the inner edit text move focus between TvLoginEditText fields.
 */
package com.brivevex.cbcapplication.tv.authentication.accountinfo

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import ca.cbc.android.cbctv.R
import com.brivevex.cbcapplication.AccessibilityUtils
import com.lannovo.ui.component.ComponentContainer
import com.brivevex.cbcapplication.tv.alertdialog.DialogActivity
import com.lannovo.login.TvLoginEditText
import com.lannovo.metadata.api.LannovoException
import j9.TvCollectEmailViewModel
import navigation.Router
import ud.FieldValidator
import y9.TvCollectEmailBinding
import javax.inject.Inject

class TvCollectEmailActivity : FragmentActivity() {

    /**
     * Assigned in onCreate after injection and view model setup; any handler that reads it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: TvCollectEmailBinding
    lateinit var viewModel: TvCollectEmailViewModel
    /**
     * Filled by appGraph.inject in onCreate, which must happen before ViewModelProvider uses this
     * factory.
     */
    @Inject
    lateinit var viewModelFactory: TvCollectEmailViewModel.Factory
    @Inject
    lateinit var fieldValidator: FieldValidator
    @Inject
    lateinit var router: Router
    /**
     * Looked up in onCreate and stays null if the cast fails, in which case hiding the keyboard is
     * skipped.
     */
    private var inputMethodManager: InputMethodManager? = null
    val viewCache = mutableMapOf<Int, View>()
    /**
     * Starts true. onEditorAction clears it on entry and sets it again when it handles an action,
     * and onKeyNavigation sets it to whether the key was a D-pad arrow.
     */
    private var suppressFocusChange = true
    private val accessibilityManager by lazy { AccessibilityUtils.getAccessibilityManager(this) }
    private val editorActionListener = TextView.OnEditorActionListener { view: TextView, actionId, event ->
        onEditorAction(view, actionId, event)
    }
    /**
     * Attached to the inner edit text rather than the wrapper, so key events arrive with the
     * EditText as the view.
     */
    private val keyListener = View.OnKeyListener { view: View, keyCode: Int, event: KeyEvent ->
        onKeyNavigation(view, keyCode, event)
    }
    private val clickListener = View.OnClickListener { view -> onFieldClicked(view) }

    /**
     * For a handled action, hides the soft keyboard and, for IME_ACTION_NEXT, focuses the
     * enclosing wrapper's nextField. Returning true marks the action consumed, while false lets
     * default IME handling run.
     */
    private fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        suppressFocusChange = false

        val accessibilityEnabled = accessibilityManager?.isEnabled == true
        if (accessibilityEnabled && actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_PREVIOUS) {

            // Hide the keyboard
            inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
            suppressFocusChange = true

            // Move to next field
            if (actionId == EditorInfo.IME_ACTION_NEXT && view is EditText) {
                // Walk up to the enclosing TvLoginEditText
                var ancestor: ViewParent? = view.parent
                // The EditText sits nested inside TvLoginEditText, so the loop climbs parent by
                // parent until it reaches one. If nextField is null, focus stays where it is.
                while (ancestor != null && ancestor !is TvLoginEditText) {
                    ancestor = ancestor.parent
                }
                (ancestor as TvLoginEditText).nextField?.requestFocus()
            }

            return true
        }

        return false
    }

    /**
     * Shared cancel path for back press, the cancel button and a missing token. It echoes back the
     * ACCOUNT_FIELDS the launcher passed in, or null if that extra is absent or not a HashMap.
     */
    private fun cancelSignIn() {
        // Get shared fields object
        val sharedFields = intent.getSerializableExtra("ACCOUNT_FIELDS") as? HashMap<String, String>

        // Return to the callback activity
        finishWithResult("SIGN_IN_COLLECT_EMAIL_CANCEL", sharedFields)
    }

    /**
     * Every finish in this activity goes through here. The result code is always RESULT_OK, and
     * the outcome travels in SIGN_IN_COLLECT_EMAIL_RESULT next to the original access token, so
     * callers must read that extra rather than the result code.
     */
    private fun finishWithResult(result: String,
                                 sharedFields: HashMap<String, String>?) {
        // Return to the callback activity
        val data = Intent().apply {
            putExtra("ACCOUNT_ACCESS_TOKEN", intent.getStringExtra("ACCOUNT_ACCESS_TOKEN"))
            putExtra("SIGN_IN_COLLECT_EMAIL_RESULT", result)
            putExtra("ACCOUNT_FIELDS", sharedFields)
        }
        setResult(RESULT_OK, data)
        finish()
    }

    /**
     * Without a token the screen cancels. Otherwise the raw field text and both localized messages
     * go to submitEmail, so validation wording comes from this activity's resources.
     */
    private fun onContinueClicked(view: View) {
        // Get access token
        val accessToken = intent.getStringExtra("ACCOUNT_ACCESS_TOKEN")

        if (accessToken != null) {
            // Validate and submit
            val email = binding.emailField.text
            val emailRequired = getString(R.string.field_required_email)
            val emailInvalid = getString(R.string.email_invalid)

            viewModel.submitEmail(accessToken, email, emailRequired, emailInvalid)
        } else {
            cancelSignIn()
        }
    }

    private fun onBackClicked(view: View) {
        cancelSignIn()
    }

    /**
     * Driven by formVisibility: true shows the form and footer and hides the buttons, while false
     * does the reverse.
     */
    private fun onFormVisibilityChanged(show: Boolean) {
        // Show or hide the form controls
        if (show) {
            showForm()
        } else {
            hideForm()
        }
    }

    /**
     * The pair's first element becomes the SIGN_IN_COLLECT_EMAIL_RESULT value and the second
     * becomes the ACCOUNT_FIELDS extra.
     */
    private fun onResultReceived(sourceResult: Pair<String, HashMap<String, String>?>) {
        finishWithResult(sourceResult.first, sourceResult.second)
    }

    private fun showEmailError(error: String?) {

        binding.emailField.error = error
    }

    private fun onError(throwable: Throwable) {

        // Only the metadata API exception can supply a resolved message, and its error may be
        // null. Other throwables pass null, which showErrorDialog replaces with the generic
        // collect-email text.
        if (throwable is LannovoException) {
            showErrorDialog(throwable.error?.resolveMessage(this))
        } else {
            showErrorDialog(null)
        }
    }

    /**
     * Left, right, key-up events and non-EditText views fall through to false, so default focus
     * search handles them. Up and down jump to the wrapper's previousField or nextField only when
     * that neighbour is non-null.
     */
    private fun onKeyNavigation(view: View, keyCode: Int, event: KeyEvent): Boolean {
        // Monitor arrow key navigation
        suppressFocusChange = listOf(KeyEvent.KEYCODE_DPAD_DOWN,
                KeyEvent.KEYCODE_DPAD_UP,
                KeyEvent.KEYCODE_DPAD_LEFT,
                KeyEvent.KEYCODE_DPAD_RIGHT).contains(keyCode)

        // Explicitly move the focus up or down
        if (suppressFocusChange) {
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (view is EditText) {
                    // Get the parent TvLoginEditText object
                    var ancestor: ViewParent? = view.parent
                    while (ancestor != null && ancestor !is TvLoginEditText) {
                        ancestor = ancestor.parent
                    }
                    val parent = ancestor as TvLoginEditText

                    // Request focus depending on what key was pressed
                    val nextFocus = when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_UP -> parent.previousField
                        KeyEvent.KEYCODE_DPAD_DOWN -> parent.nextField
                        else -> null
                    }

                    // Request focus on the field
                    if (nextFocus != null) {
                        nextFocus.requestFocus()
                        return true
                    }
                }
            }
        }

        return false
    }

    /**
     * The click is ignored when accessibility is off. When it is on, a click on the wrapper
     * forwards focus to its inner edit text.
     */
    private fun onFieldClicked(view: View) {
        // With accessibility enabled, a click on a field focuses the edit text inside
        accessibilityManager?.run {
            if (isEnabled && view is TvLoginEditText) {
                view.editText?.requestFocus()
            }
        }
    }

    /**
     * Focus goes to the footer after it becomes visible. The buttons are made INVISIBLE rather
     * than GONE, so they keep their layout space.
     */
    fun showForm() {

        binding.formContent.visibility = View.VISIBLE
        binding.formFooter.visibility = View.VISIBLE
        binding.formFooter.requestFocus()
        binding.continueButton.visibility = View.INVISIBLE
        binding.cancelButton.visibility = View.INVISIBLE
    }

    /**
     * A null message falls back to the generic error text. The title and button label also come
     * from resources.
     */
    fun showErrorDialog(errorMessage: String?) {

        val contentMessage =
            errorMessage ?: getString(R.string.tv_collect_email_error_message)
        DialogActivity.showFromActivity(
            this,
            1,
            getString(R.string.tv_collect_email_error_title),
            contentMessage,
            getString(R.string.tv_go_back)
        )

    }

    /**
     * The continue button is made visible before requestFocus, since a hidden view cannot take
     * focus.
     */
    fun hideForm() {
        binding.formContent.visibility = View.GONE

        binding.continueButton.visibility = View.VISIBLE
        binding.cancelButton.visibility = View.VISIBLE
        binding.continueButton.requestFocus()
        binding.formFooter.visibility = View.GONE
    }

    /**
     * Back goes through cancelSignIn so the caller gets a cancel result; the default back handling
     * is never called.
     */
    override fun onBackPressed() {
        cancelSignIn()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager

        // Inject dependencies
        val appGraph =
            ComponentContainer.getInstance()
        // Must run before the ViewModelProvider line, which reads the injected viewModelFactory.
        appGraph.inject(this)

        // Initialized the view model
        viewModel = ViewModelProvider(this, viewModelFactory).get(TvCollectEmailViewModel::class.java)
        binding = TvCollectEmailBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }

        // Make root view focusable in touch mode
        binding.root.isFocusableInTouchMode = true

        // Assign any shared fields from the intent
        val sharedFields = intent.getSerializableExtra("ACCOUNT_FIELDS") as? HashMap<String, String>

        // The map may be null, and it is handed over before any observer is attached.
        viewModel.setAccountFields(sharedFields)

        // Observe state changes on the view model
        viewModel.formVisibility.observe(this) { visible: Boolean ->
            onFormVisibilityChanged(
                visible
            )
        }
        // Each observer uses this activity as its lifecycle owner, so updates arrive only while it
        // is started and stop when it is destroyed.
        viewModel.accountResult.observe(this) { sourceResult -> onResultReceived(sourceResult) }
        viewModel.emailError.observe(this) { error: String? -> showEmailError(error) }
        viewModel.error.observe(this) { throwable: Throwable -> onError(throwable) }

        // Setup the form controls

        // Email
        with(binding.emailField) {
            // Validation
            validator = object : TvLoginEditText.Validator {
                // Delegates the entered string to the injected FieldValidator.
                override fun isValid(value: String): Boolean {
                    return fieldValidator.validate(value)
                }

            }
            invalidErrorMessage = getString(R.string.email_invalid)
            validateOnFocusChange = true
            setRequired(true, getString(R.string.field_required_email))
            // Event handlers
            setOnClickListener(clickListener)
            // Editor and key listeners go on the inner edit text, which may be null. The click
            // listener stays on the wrapper, so onFieldClicked receives a TvLoginEditText.
            editText?.apply {
                setOnEditorActionListener((editorActionListener))
                setOnKeyListener(this@TvCollectEmailActivity.keyListener)
            }
        }


        // Button event handlers
        binding.continueButton.setOnClickListener { view -> onContinueClicked(view) }
        binding.cancelButton.setOnClickListener { view ->
            onBackClicked(
                view
            )
        }
    }

    companion object

}
