/*
 * Runs a TV sign-up form and serves as the SignUpView for SignUpViewModel. The view model reads
 * each entered value through the getters, and it reports errors, loading state and navigation back
 * through the show and navigate methods. onCreate injects the router, inflates the layout, hands
 * this view to the view model through init, and reads the intent to set the sign-up origin and the
 * limit flag. It then chains the TvLoginEditText fields through previous and next links, and
 * shared key and editor listeners move D-pad focus along those links. Two mutable flags are shared
 * across callbacks. suppressMenu decides whether focusing the gender field opens its popup.
 * hasRequestedFocus makes only the first error field of each submit attempt take focus.
 */
package com.brivevex.cbcapplication.tv.authentication.signup

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.accessibility.AccessibilityManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ca.cbc.android.cbctv.R
import com.brivevex.cbcapplication.AccessibilityUtils
import com.lannovo.ui.component.ComponentContainer
import com.lannovo.login.TvLoginEditText
import logging.Logger
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import util.ActivityHelper
import s9.SignUpView
import s9.SignUpViewModel
import navigation.Router
import validation.DateFormatUtils as DateFormatting
import ud.EmailValidation
import di.ComponentProvider
import y9.SignUpBinding
import account.AccountOrigin.UpgradeOrigin as AccountOrigin
import account.AccountOrigin.SignUpOrigin

class TvSignUpActivity : FragmentActivity(), SignUpView {

    /**
     * Assigned by ComponentContainer.inject in onCreate. It is used only when navigating away, so
     * it must not be read before injection.
     */
    @Inject
    lateinit var router: Router

    /**
     * Set in onCreate before setContentView. Every listener, getter and setter below reads it, so
     * none may run before onCreate.
     */
    private lateinit var binding: SignUpBinding

    /**
     * The factory ignores modelClass and returns the component's signUpViewModel.
     * ViewModelProvider stores the result in this activity's ViewModelStore, so a recreated
     * activity gets the stored instance back and the factory is not called again. The first access
     * is viewModel.init in onCreate.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                ComponentProvider.get(this@TvSignUpActivity).signUpViewModel.let {
                    @Suppress("UNCHECKED_CAST")
                    return it as T
                }
            }
        })[SignUpViewModel::class.java]
    }

    /**
     * May be null, which is why every read below uses a safe call. onCreate also declares a local
     * value with the same name from the system service, and that local shadows this field inside
     * onCreate only.
     */
    private val accessibilityManager by lazy {
        AccessibilityUtils.getAccessibilityManager(this)
    }

    /**
     * Set in onCreate. It stays null if the system service is not an InputMethodManager, and then
     * every keyboard hide or show below is skipped.
     */
    private var inputMethodManager: InputMethodManager? = null
    /**
     * While true, focus arriving on the gender field does not open its popup. It starts true so
     * that focus changes during setup cannot pop the menu. The editor and key listeners, the birth
     * date picker's focus listener and a menu selection all change it.
     */
    private var suppressMenu: Boolean = true
    /**
     * Reset to false on each sign-up click. focusErrorField sets it to true after focusing the
     * first field that reports an error.
     */
    private var hasRequestedFocus: Boolean = false

    /**
     * Shared by every text field of the form and by the gender description.
     */
    private val editorActionListener: TextView.OnEditorActionListener =
        TextView.OnEditorActionListener { view: TextView?, actionId: Int, _: KeyEvent? ->
            suppressMenu = view === binding.tvGenderDescription
            // The condition groups as (accessibility on and NEXT) or PREVIOUS. NEXT is consumed
            // only under accessibility, PREVIOUS is consumed always, and any other action such as
            // DONE returns false for default handling.
            if ((accessibilityManager?.isEnabled == true
                        && actionId == EditorInfo.IME_ACTION_NEXT
                        || actionId == EditorInfo.IME_ACTION_PREVIOUS)
            ) {
                // Hiding the keyboard and setting the flag before moving focus keeps the gender
                // popup closed if the next field turns out to be the gender selector.
                inputMethodManager?.hideSoftInputFromWindow(view?.windowToken, 0)
                suppressMenu = true
                // Only NEXT moves focus here. A consumed PREVIOUS hides the keyboard but leaves
                // focus where it is.
                if (actionId == EditorInfo.IME_ACTION_NEXT && view is EditText) {
                    var ancestor = view.parent
                    // The EditText may sit inside a TvLoginEditText. If the walk reaches the root
                    // without finding one, no field is focused here.
                    while (ancestor != null && ancestor !is TvLoginEditText) {
                        ancestor = ancestor.parent
                    }
                    // Follows the link set through setNextField in onCreate. If no link was set,
                    // focus stays put.
                    ancestor?.nextField?.requestFocus()
                }
                true
            } else {
                false
            }
        }

    /**
     * Any of the four D-pad arrows sets the flag to true, and every other key sets it to false.
     * The listener returns the flag, so arrow events, both down and up, are consumed while typed
     * keys reach the EditText.
     */
    private val keyListener: View.OnKeyListener =
        View.OnKeyListener { view: View?, keyCode: Int, event: KeyEvent ->
            suppressMenu = listOf(
                KeyEvent.KEYCODE_DPAD_UP,
                KeyEvent.KEYCODE_DPAD_DOWN,
                KeyEvent.KEYCODE_DPAD_LEFT,
                KeyEvent.KEYCODE_DPAD_RIGHT
            ).contains(keyCode)
            if (suppressMenu && event.action == KeyEvent.ACTION_DOWN) {
                // On key down, up and down move along the previous and next links. Left and right
                // are consumed without any focus change.
                if (view is EditText) {
                    var ancestor = view.getParent()
                    while (ancestor != null && ancestor !is TvLoginEditText) {
                        ancestor = ancestor.getParent()
                    }
                    // The result is cast without a null check, so every EditText given this
                    // listener must sit inside a TvLoginEditText.
                    val parent = ancestor as TvLoginEditText
                    when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_UP -> parent.previousField?.requestFocus()

                        KeyEvent.KEYCODE_DPAD_DOWN -> parent.nextField?.requestFocus()
                    }
                }
            }
            return@OnKeyListener suppressMenu
        }

    /**
     * With accessibility on, a click on a field's wrapper passes focus to its inner EditText.
     * Without accessibility the click does nothing here.
     */
    private val clickListener: View.OnClickListener =
        View.OnClickListener { view: View? ->
            if (accessibilityManager?.isEnabled == true && view is TvLoginEditText) {
                view.editText?.requestFocus()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection has to come first because router is a lateinit that the navigation methods
        // read.
        ComponentContainer.getInstance().inject(this)

        inputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        binding = SignUpBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Called after setContentView, so any view callback triggered by init finds the binding
        // already inflated.
        viewModel.init(this@TvSignUpActivity)
        // Keeps the keyboard from opening by itself when the first name field takes initial focus
        // below.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        val accessibilityManager = getSystemService(Context.ACCESSIBILITY_SERVICE)
                as? AccessibilityManager
        // The header and the root become focusable only when touch exploration is on, so the
        // screen reader can land on the header.
        if (accessibilityManager?.isTouchExplorationEnabled == true) {
            binding.root.isFocusableInTouchMode = true
            binding.signUpHeader.isFocusable = true
        }

        // The origin is passed to the view model only when the extra is present. A value of
        // another type arrives as null. The prompt counts as a VOD prompt only for
        // PREMIUM_SIGN_UP.
        val isVodPrompt: Boolean =
            if (intent.hasExtra(EXTRA_SIGN_UP_PATH)) {
                val value = intent.getSerializableExtra(EXTRA_SIGN_UP_PATH) as? SignUpOrigin
                viewModel.setOrigin(value)
                value == SignUpOrigin.PREMIUM_SIGN_UP
            } else {
                false
            }
        // For example, a VIEW_VOD intent without the extra gives true, while a VIEW_VOD intent
        // whose origin is PREMIUM_SIGN_UP gives false. Any other action gives false.
        viewModel.isLimitReached = (intent.action == "android.intent.action.VIEW_VOD"
                && !isVodPrompt)

        // Each click hides the previous error. It is ignored while the loading container is
        // visible, so a request in progress is not sent again. Resetting hasRequestedFocus lets
        // the first error of this attempt take focus.
        binding.signUpButton.setOnClickListener { view: View? ->
            binding.errorContainer.visibility = View.INVISIBLE
            if (binding.loadingContainer.visibility != View.VISIBLE) {
                hasRequestedFocus = false
                viewModel.onClickSignUp()
            }
        }
        // When the button loses focus, its description is set back to the plain button text,
        // dropping the error prefix that showLoginError adds.
        binding.signUpButton.setOnFocusChangeListener { _: View?, hasFocus: Boolean ->
            if (hasFocus) {
                scrollToBottom()
                ActivityHelper.hideKeyboard(this)
            } else {
                binding.signUpButton.contentDescription = binding.signUpButton.text
            }
        }

        //setup the form fields

        val requiredMessage = getString(R.string.field_required)
        // The editText is nullable, so a field without an inner EditText simply gets no listeners.
        binding.tvFirstNameText.editText.let {
            it?.setOnEditorActionListener(editorActionListener)
            it?.setOnKeyListener(keyListener)
        }
        binding.tvLastNameText.editText.let {
            it?.setOnEditorActionListener(editorActionListener)
            it?.setOnKeyListener(keyListener)
        }
        binding.tvEmailText.editText.let {
            it?.setOnEditorActionListener(editorActionListener)
            it?.setOnKeyListener(keyListener)
        }
        binding.tvEmailConfirmation.editText.let {
            it?.setOnEditorActionListener(editorActionListener)
            it?.setOnKeyListener(keyListener)
        }
        binding.tvPasswordText.editText.let {
            it?.setOnEditorActionListener(editorActionListener)
            it?.setOnKeyListener(keyListener)
            it?.typeface = binding.tvEmailText.editText?.typeface
        }
        binding.tvPasswordConfirmation.editText.let {
            it?.setOnEditorActionListener(editorActionListener)
            it?.setOnKeyListener(keyListener)
            it?.typeface = binding.tvEmailText.editText?.typeface
        }
        binding.tvPostalCodeText.editText.let {
            it?.setOnEditorActionListener(editorActionListener)
            it?.setOnKeyListener(keyListener)
        }
        // The terms link sits first in the focus chain, as the first name's previous field, so
        // focusing it scrolls to the top.
        binding.tvTermsLink.setOnClickListener(View.OnClickListener { view: View? ->
            viewModel.transitionToTerms()
        })
        binding.tvTermsLink.onFocusChangeListener = View.OnFocusChangeListener { _: View?, hasFocus: Boolean ->
            if (hasFocus) {
                scrollToTop()
            }
        }
        // The forward chain runs terms link, first name, last name, email, email confirmation,
        // password, password confirmation, birth date picker. Postal code has the picker as its
        // previous field and the gender selector as its next.
        binding.tvFirstNameText.setOnClickListener(clickListener)
        binding.tvFirstNameText.setValidator(FirstNameValidator())
        binding.tvFirstNameText.setInvalidErrorMessage(getString(R.string.field_invalid_first_name))
        binding.tvFirstNameText.setRequired(true, requiredMessage)
        binding.tvFirstNameText.setValidateOnFocusChange(true)
        binding.tvFirstNameText.setPreviousField(binding.tvTermsLink)
        binding.tvFirstNameText.setNextField(binding.tvLastNameText)
        // The first name field takes initial focus while suppressMenu is still true.
        binding.tvFirstNameText.requestFocus()
        binding.tvLastNameText.setOnClickListener(clickListener)
        // Last name is checked with the same rule as first name.
        binding.tvLastNameText.setValidator(FirstNameValidator())
        binding.tvLastNameText.setInvalidErrorMessage(getString(R.string.field_invalid_last_name))
        binding.tvLastNameText.setRequired(true, requiredMessage)
        binding.tvLastNameText.setValidateOnFocusChange(true)
        binding.tvLastNameText.setPreviousField(binding.tvFirstNameText)
        binding.tvLastNameText.setNextField(binding.tvEmailText)
        binding.tvEmailText.setOnClickListener(clickListener)
        binding.tvEmailText.setValidator(EmailValidator())
        binding.tvEmailText.setInvalidErrorMessage(getString(R.string.email_invalid))
        binding.tvEmailText.setRequired(true, requiredMessage)
        binding.tvEmailText.setValidateOnFocusChange(true)
        binding.tvEmailText.setPreviousField(binding.tvLastNameText)
        binding.tvEmailText.setNextField(binding.tvEmailConfirmation)
        binding.tvEmailConfirmation.setOnClickListener(clickListener)
        binding.tvEmailConfirmation.setValidator(object : TvLoginEditText.Validator {
            override fun isValid(text: String): Boolean {
                return text == email
            }
        })
        binding.tvEmailConfirmation.setInvalidErrorMessage(getString(R.string.confirm_email_invalid))
        binding.tvEmailConfirmation.setRequired(true, requiredMessage)
        binding.tvEmailConfirmation.setValidateOnFocusChange(true)
        binding.tvEmailConfirmation.setPreviousField(binding.tvEmailText)
        binding.tvEmailConfirmation.setNextField(binding.tvPasswordText)
        binding.tvPasswordText.setOnClickListener(clickListener)
        binding.tvPasswordText.setValidator(PasswordValidator())
        binding.tvPasswordText.setInvalidErrorMessage(getString(R.string.password_invalid_minimum))
        binding.tvPasswordText.setRequired(true, requiredMessage)
        binding.tvPasswordText.setValidateOnFocusChange(true)
        binding.tvPasswordText.setPreviousField(binding.tvEmailConfirmation)
        binding.tvPasswordText.setNextField(binding.tvPasswordConfirmation)
        binding.tvPasswordConfirmation.setOnClickListener(clickListener)
        // An exact match against the password field at the time validation runs, with the same
        // timing as the email confirmation check.
        binding.tvPasswordConfirmation.setValidator(object : TvLoginEditText.Validator {
            override fun isValid(text: String): Boolean {
                return text == password
            }
        })
        binding.tvPasswordConfirmation.setInvalidErrorMessage(getString(R.string.password_match_invalid))
        binding.tvPasswordConfirmation.setRequired(true, requiredMessage)
        binding.tvPasswordConfirmation.setValidateOnFocusChange(true)
        binding.tvPasswordConfirmation.setPreviousField(binding.tvPasswordText)
        binding.tvPasswordConfirmation.setNextField(binding.tvBirthDatePicker)
        // Sets the flag to true, and no shared key listener runs on the picker to reset it, so
        // moving on from the picker does not pop the gender menu.
        binding.tvBirthDatePicker.setOnFocusChangeListener { _: View?, hasFocus: Boolean ->
            if (hasFocus) {
                inputMethodManager?.hideSoftInputFromWindow(binding.tvBirthDatePicker.windowToken, 0)
                suppressMenu = true
            }
        }
        binding.tvPostalCodeText.setOnClickListener(clickListener)
        binding.tvPostalCodeText.setValidator(PostalCodeValidator())
        binding.tvPostalCodeText.setInvalidErrorMessage(getString(R.string.postal_code_invalid))
        binding.tvPostalCodeText.setRequired(true, requiredMessage)
        binding.tvPostalCodeText.setValidateOnFocusChange(true)
        binding.tvPostalCodeText.setPreviousField(binding.tvBirthDatePicker)
        binding.tvPostalCodeText.setNextField(binding.tvGender)
        // The postalCode getter also uppercases the text, so the value sent is upper case even if
        // auto-capitalize does not apply.
        binding.tvPostalCodeText.setAutoCapitalize(true)

        // Hides any keyboard left open, for example after typing in the gender description.
        binding.optInCheckBox.onFocusChangeListener = View.OnFocusChangeListener { view: View?, hasFocus: Boolean ->
            if (hasFocus) {
                inputMethodManager?.hideSoftInputFromWindow(view?.windowToken, 0)
            }
        }

        // Runs last, after the postal code field exists as the gender selector's left and up
        // target.
        setupGenderMenu()
    }

    /**
     * Returns the shown label, such as the full male string, and not the short code that setGender
     * maps from.
     */
    override val gender: String
        get() = binding.tvGender.text.toString()

    /**
     * Empty whenever the label is not the another string, even if the description still holds
     * text.
     */
    override val otherGender: String
        get() =
            if (gender == getString(R.string.another))
                binding.tvGenderDescription.text.toString()
            else ""

    /**
     * onDestroy clean up.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy, so the view model drops this view only as the activity is
        // finally torn down.
        viewModel.unbindView()
    }

    /**
     * Navigate to next activity.
     */
    override fun navigateAfterSignUp(isSubscribeFlow: Boolean) {
        // The extra defaults to false. When it is true, no follow-up screen is started and the
        // activity only finishes, returning to its caller.
        val inviteParameter = intent.getBooleanExtra(EXTRA_FROM_SIGN_IN, false)
        if (!inviteParameter) {
            startActivity(router.createPostSignUpIntent(this, isSubscribeFlow))
        }
        finish()
    }

    override val firstName: String
        get() = binding.tvFirstNameText.text

    override val lastName: String
        get() = binding.tvLastNameText.text

    override val email: String
        get() = binding.tvEmailText.text

    override val emailConfirmation: String
        get() = binding.tvEmailConfirmation.text

    override val password: String
        get() = binding.tvPasswordText.text

    override val passwordConfirmation: String
        get() = binding.tvPasswordConfirmation.text

    override val birthDate: String
        get() {
            val calendar = binding.tvBirthDatePicker.selectedDate
            // The output format is whatever DateFormatting.formatDate produces for the picker's
            // selected Calendar.
            return DateFormatting.formatDate(calendar)
        }

    override val postalCode: String
        get() = binding.tvPostalCodeText.text.uppercase(Locale.ENGLISH)

    override fun isOptInChecked(): Boolean {
        return binding.optInCheckBox.isChecked()
    }

    override fun setFirstName(firstName: String?) {
        // Each setter writes into the inner EditText and does nothing when that EditText is
        // absent.
        binding.tvFirstNameText.editText?.setText(firstName)
    }

    override fun setLastName(lastName: String?) {
        binding.tvLastNameText.editText?.setText(lastName)
    }

    override fun setEmail(email: String?) {
        binding.tvEmailText.editText?.setText(email)
    }

    override fun setEmailConfirmation(emailConfirmation: String?) {
        binding.tvEmailConfirmation.editText?.setText(emailConfirmation)
    }

    override fun setPassword(password: String?) {
        binding.tvPasswordText.editText?.setText(password)
    }

    override fun setOtherGender(otherGender: String?) {
        binding.tvGenderDescription.setText(otherGender)
    }

    override fun setPostalCode(postalCode: String?) {
        binding.tvPostalCodeText.editText?.setText(postalCode)
    }

    override fun setOptInChecked(isChecked: Boolean) {
        binding.optInCheckBox.setChecked(isChecked)
    }

    /**
     * Maps short codes to display labels. For example, the female_short string becomes the female
     * label, and null, an empty string or any unknown value becomes not_specified. The description
     * field's enabled state is left unchanged.
     */
    override fun setGender(gender: String?) {
        binding.tvGender.setText(
            when (gender) {
                getString(R.string.male_short) -> getString(R.string.male)
                getString(R.string.female_short) -> getString(R.string.female)
                getString(R.string.another_short) -> getString(R.string.another)
                else -> getString(R.string.not_specified)
            }
        )
    }

    override fun setBirthDate(birthDate: String?) {
        // A null date leaves the picker unchanged.
        if (birthDate != null) {
            try {
                // Day first, so 05/03/1990 is 5 March 1990. SimpleDateFormat is lenient by
                // default, so 31/02/1990 rolls over to 3 March 1990.
                val date = SimpleDateFormat(
                    "dd/MM/yyyy",
                    Locale.CANADA
                ).parse(birthDate) as Date
                val calendar = Calendar.getInstance()
                calendar.time = date
                binding.tvBirthDatePicker.setSelectedDate(calendar)

            } catch (e: Exception) {
                // The picker keeps its previous date when parsing fails.
                Logger.error("Unable to parse date $birthDate")
            }
        }
    }

    override fun showLoginError(message: String?) {

        // A null or empty message is replaced by the generic tv_login_error string.
        val message = if (message == null || message.isEmpty() == true) {
            resources.getString(R.string.tv_login_error)
        } else {
            message
        }

        binding.errorMessage.setText(message)
        binding.errorContainer.visibility = View.VISIBLE
        // Prefixing the message makes a screen reader announce the error together with the button.
        // The button's focus listener restores the plain text when focus leaves.
        binding.signUpButton.contentDescription = "$message ${binding.signUpButton.text}"
    }

    override fun showPasswordStep() {
        // While the loading container is visible, the sign-up click handler ignores clicks. Focus
        // moves to the indicator before the button is hidden.
        binding.loadingContainer.visibility = View.VISIBLE
        binding.loadingIndicator.visibility = View.VISIBLE
        binding.loadingIndicator.requestFocus()
        scrollToBottom()
        binding.signUpButton.visibility = View.INVISIBLE
    }

    override fun showSubmitStep() {
        // Reverses showPasswordStep and returns focus to the sign-up button.
        binding.loadingContainer.visibility = View.GONE
        binding.signUpButton.visibility = View.VISIBLE
        binding.signUpButton.requestFocus()
        binding.loadingIndicator.visibility = View.GONE
    }

    override fun showFirstNameError(message: Int?) {
        // A null id clears the error, but focusErrorField still runs and may move focus to the
        // field. The other error methods below follow the same pattern for their fields.
        binding.tvFirstNameText.error = message?.let { getString(it) }
        focusErrorField(binding.tvFirstNameText)
    }

    override fun showLastNameError(message: Int?) {
        binding.tvLastNameText.error = message?.let { getString(it) }
        focusErrorField(binding.tvLastNameText)
    }

    override fun showEmailError(message: Int?) {
        binding.tvEmailText.error = message?.let { getString(it) }
        focusErrorField(binding.tvEmailText)
    }

    override fun showEmailConfirmationError(message: Int?) {
        binding.tvEmailConfirmation.error = message?.let { getString(it) }
        focusErrorField(binding.tvEmailConfirmation)
    }

    override fun showPasswordError(message: Int?) {
        binding.tvPasswordText.error = message?.let { getString(it) }
        focusErrorField(binding.tvPasswordText)
    }

    override fun showPasswordConfirmationError(message: Int?) {
        binding.tvPasswordConfirmation.error = message?.let { getString(it) }
        focusErrorField(binding.tvPasswordConfirmation)
    }

    override fun showPostalCodeError(message: Int?) {
        binding.tvPostalCodeText.error = message?.let { getString(it) }
        focusErrorField(binding.tvPostalCodeText)
    }

    override fun showGenderError(message: Int?) {
        binding.tvGender.error = message?.let { getString(it) }
        focusErrorField(binding.tvGender)
    }

    override fun finishWithResult() {
        // Returns RESULT_OK to the caller without starting another screen, unlike
        // openNextAndFinish.
        setResult(RESULT_OK)
        finish()
    }

    override fun onSignUpComplete() {
        // Completion and skipping take the same path.
        openNextAndFinish()
    }

    override fun onSignUpSkipped() {
        openNextAndFinish()
    }

    private fun scrollToTop() {
        binding.scrollView.run {
            // Posting delays the scroll until pending layout has run.
            post { smoothScrollTo(0, 0) }
        }
    }

    private fun scrollToBottom() {
        binding.scrollView.run {
            // The form container's height serves as the target, and ScrollView limits the target
            // to its scroll range, so this ends at the bottom.
            post { smoothScrollTo(0, binding.formContainer.height) }
        }
    }

    /**
     * Opens the account screen with ORIGIN_SIGN_UP from UpgradeOrigin, which is imported under the
     * alias AccountOrigin, then reports RESULT_OK and closes.
     */
    private fun openNextAndFinish() {
        startActivity(
            router.createAccountIntent(
                this@TvSignUpActivity,
                AccountOrigin.ORIGIN_SIGN_UP
            )
        )
        setResult(RESULT_OK)
        finish()
    }

    private fun setupGenderMenu() {
        //get menu from resource
        val popupMenu = PopupMenu(
            this, binding.tvGender
        )
        popupMenu.menuInflater.inflate(
            R.menu.menu_gender,
            popupMenu.menu
        )
        // Choosing another enables the description, focuses it and forces the keyboard open. Any
        // other choice clears and disables the description. Setting suppressMenu stops the focus
        // return from reopening the popup.
        popupMenu.setOnMenuItemClickListener { item: MenuItem ->
            binding.tvGender.setText(item.title)
            binding.tvGenderDescription.run {
                if (item.itemId == R.id.another) {
                    isEnabled = true
                    requestFocus()
                    inputMethodManager?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
                } else {
                    setText("")
                    isEnabled = false
                }
            }
            suppressMenu = true
            true
        }

        // The description stays disabled until another is chosen. Its length limit comes from a
        // resource integer.
        binding.tvGenderDescription.isEnabled = false
        binding.tvGenderDescription.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(resources.getInteger(R.integer.gender_desc_max_length))
        )
        // These three settings make the gender field act as a selector that cannot be typed into.
        binding.tvGender.isCursorVisible = false
        binding.tvGender.showSoftInputOnFocus = false
        binding.tvGender.inputType = InputType.TYPE_NULL
        binding.tvGender.contentDescription = binding.tvGenderLabel.text
        // Focus opens the popup only when suppressMenu is false, that is, when a typed key or an
        // unconsumed editor action moved focus here.
        binding.tvGender.onFocusChangeListener = View.OnFocusChangeListener { view: View?, hasFocus: Boolean
            ->
            if (hasFocus && !suppressMenu) {
                popupMenu.show()
                ActivityHelper.hideKeyboard(this)
            }
        }
        binding.tvGender.setOnClickListener {
            popupMenu.show()
            ActivityHelper.hideKeyboard(this)
        }
        // The initial label is the not_specified item's title.
        binding.tvGender.setText(popupMenu.menu.findItem(R.id.not_specified).title)
        // On key down, center opens the menu, down goes to the opt-in box, and left or up go to
        // postal code. Right goes to the description only when another is selected and to the
        // opt-in box otherwise.
        binding.tvGender.setOnKeyListener { _: View?, _: Int, event: KeyEvent ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (event.keyCode) {
                    KeyEvent.KEYCODE_DPAD_CENTER -> {
                        popupMenu.show()
                        ActivityHelper.hideKeyboard(this)
                        return@setOnKeyListener true
                    }
                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        scrollToBottom()
                        binding.optInCheckBox.requestFocus()
                        return@setOnKeyListener true
                    }
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        binding.tvPostalCodeText.requestFocus()
                        return@setOnKeyListener true
                    }
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        binding.tvPostalCodeText.requestFocus()
                        return@setOnKeyListener true
                    }
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        if (binding.tvGender.text.toString() == this.resources.getString(
                                R.string.another
                            )
                        ) {
                            binding.tvGenderDescription.requestFocus()
                        } else {
                            scrollToBottom()
                            binding.optInCheckBox.requestFocus()
                        }
                        return@setOnKeyListener true
                    }
                }
            }
            // Back and arrow events that did not return earlier fall through to default handling.
            // Every other key, including typed letters and center key up, is consumed.
            return@setOnKeyListener !listOf(
                KeyEvent.KEYCODE_BACK,
                KeyEvent.KEYCODE_DPAD_UP,
                KeyEvent.KEYCODE_DPAD_RIGHT,
                KeyEvent.KEYCODE_DPAD_DOWN,
                KeyEvent.KEYCODE_DPAD_LEFT
            ).contains(event.keyCode)
        }
        binding.tvGenderDescription.setOnEditorActionListener(editorActionListener)
        // Down goes to the opt-in box, left to the gender field and up to postal code. Right and
        // all typed keys return false and reach the EditText.
        binding.tvGenderDescription.setOnKeyListener { _: View?, _: Int, event: KeyEvent ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (event.keyCode) {
                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        scrollToBottom()
                        binding.optInCheckBox.requestFocus()
                        return@setOnKeyListener true
                    }
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        binding.tvGender.requestFocus()
                        return@setOnKeyListener true
                    }
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        binding.tvPostalCodeText.requestFocus()
                        return@setOnKeyListener true
                    }
                }
            }
            false
        }

    }

    /**
     * Each validator delegates to one EmailValidation check, and the accepted formats are defined
     * there.
     */
    private class FirstNameValidator : TvLoginEditText.Validator {
        override fun isValid(text: String): Boolean {
            return EmailValidation.isFirstOrLastNameValid(text)
        }
    }

    private class EmailValidator : TvLoginEditText.Validator {
        override fun isValid(text: String): Boolean {
            return EmailValidation.isValidEmail(text)
        }
    }

    private class PasswordValidator : TvLoginEditText.Validator {
        override fun isValid(text: String): Boolean {
            return EmailValidation.isValidPassword(text)
        }
    }

    private class PostalCodeValidator : TvLoginEditText.Validator {
        override fun isValid(text: String): Boolean {
            return EmailValidation.isValidPostalCode(text)
        }
    }

    // Only the first field reporting an error takes focus until the next submit.
    private fun focusErrorField(field: View) {
        if (!hasRequestedFocus) {
            // The direct parent is told which child holds focus before the field asks for focus
            // itself.
            field.parent.requestChildFocus(field, field)
            field.requestFocus()
            hasRequestedFocus = true
        }
    }

    companion object {
        /**
         * Read in navigateAfterSignUp. Absent means false.
         */
        const val EXTRA_FROM_SIGN_IN: String =
            "from_sign_in"
        /**
         * Read in onCreate. The value must be a serializable SignUpOrigin.
         */
        const val EXTRA_SIGN_UP_PATH: String = "SIGN_UP_PATH"
    }
}
