/*
 * Builds its own auto-complete input field and a separate error TextView inside a TextInputLayout,
 * reads hint, input type, IME options, text color and id from XML, and validates the typed text.
 * Gaining focus clears the error; losing focus validates and then upper-cases the text, but only
 * when validateOnFocusChange is set. setError controls the error view's visibility, the hasError
 * flag and the box corner radii, and state is saved and restored through a Bundle holding the text
 * and error rather than through the field's own state.
 */
package com.lannovo.login

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.android.material.textfield.TextInputLayout
import java.util.Locale
import res.Dimen
import res.Layout
import res.StringRes2
import res.Styleable

@Suppress("SpellCheckingInspection")
class TvLoginEditText(context: Context, attrs: AttributeSet) : TextInputLayout(context, attrs) {

    /**
     * Listens to input field focus changes and validates the input
     * Also removes error messages if input field is selected
     */
    private val focusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
            error = null
        } else if (validateOnFocusChange) {
            // Validation runs before capitalization, so the validator sees the text as typed, not
            // upper-cased.
            validate(invalidErrorMessage)
            applyAutoCapitalize()
        }
    }
    /**
     * Set only by setError; onSaveInstanceState saves the error text only while this is true.
     */
    private var hasError = false
    private val textWatcher = LoginTextWatcher(this)
    private lateinit var inputField: AutoCompleteTextView
    private lateinit var errorText: TextView
    private var editTextClickListener: View.OnClickListener? = null
    private lateinit var requiredFieldErrorMessage: String
    private var hintText: String? = null
    var nextField: View? = null
    var previousField: View? = null
    var validator: Validator? = null
    /**
     * Off by default, so losing focus neither validates nor capitalizes until a caller enables it.
     */
    var validateOnFocusChange = false
    var invalidErrorMessage = ""
    private var required = false
    var autoCapitalize = false

    fun getText(): String {
        return inputField.text.toString()
    }

    // The sign-up form sets these through setters.
    @JvmName("assignValidator")
    fun setValidator(validator: Validator?) { this.validator = validator }

    /**
     * The JVM names differ from setX because each public var already generates a setter with that
     * name, which would clash.
     */
    @JvmName("assignInvalidErrorMessage")
    fun setInvalidErrorMessage(message: String) { invalidErrorMessage = message }

    @JvmName("assignValidateOnFocusChange")
    fun setValidateOnFocusChange(validate: Boolean) { validateOnFocusChange = validate }

    @JvmName("assignNextField")
    fun setNextField(field: View?) { nextField = field }

    @JvmName("assignPreviousField")
    fun setPreviousField(field: View?) { previousField = field }

    @JvmName("assignAutoCapitalize")
    fun setAutoCapitalize(capitalize: Boolean) { autoCapitalize = capitalize }

    /** The typed text, as the account screens read it. */
    val text: String
        /**
         * The property getter would compile to getText() and clash with the function above, so it
         * gets its own JVM name.
         */
        @JvmName("text") get() = getText()

    init {
        // Inflated with no parent and then passed to addView, which lets TextInputLayout take this
        // EditText as its input box.
        inputField = View.inflate(context, Layout.login_edit_text, null) as AutoCompleteTextView
        addView(inputField)
        inputField.setOnClickListener { OnClick(context, it) }
        errorText = View.inflate(context, Layout.tv_login_edit_text_error, null) as TextView
        addView(errorText)
        // Default message until setRequired replaces it.
        requiredFieldErrorMessage = context.getString(StringRes2.field_required)
        // This must run after inputField exists, because it sets the field's type, IME options,
        // color and id.
        readAttributes(context, attrs)
        inputField.onFocusChangeListener = focusChangeListener
        inputField.addTextChangedListener(textWatcher)
        // With the field's own saving off, the Bundle from onSaveInstanceState is the only source
        // of restored text.
        inputField.isSaveEnabled = false
    }

    private fun OnClick(
        context: Context,
        it: View?
    ) {
        // The keyboard is forced up only while no suggestion popup is showing. The external
        // listener runs either way and receives the input field, not the clicked view.
        if (!inputField.isPopupShowing) {
            // Any result that is not an InputMethodManager leaves the manager null, so
            // showSoftInput is skipped.
            val msp = context.getSystemService(Context.INPUT_METHOD_SERVICE)
            val inputMethodManager: InputMethodManager? =
                if (msp is InputMethodManager) {
                    msp
                } else {
                    null
                }
            inputMethodManager?.showSoftInput(inputField, InputMethodManager.SHOW_FORCED)
        }
        editTextClickListener?.onClick(inputField)
    }

    private fun applyAutoCapitalize() {
        if (autoCapitalize) {
            val originalText = inputField.text.toString()
            // Locale.ENGLISH keeps the result independent of the device locale: for example, "i"
            // becomes "I" and not a dotted capital under a Turkish locale.
            val upperCaseText = originalText.uppercase(Locale.ENGLISH)
            // Rewriting only when the text changed avoids a setText that would fire the text
            // watcher and move the cursor for nothing.
            if (originalText != upperCaseText) {
                inputField.setText(upperCaseText)
            }
        }
    }

    /**
     * Read values from xml and set them
     * @param context the Context passed to the class
     * @param attrs the xml attributes referenced in TvLoginEditText.kt
     */
    private fun readAttributes(context: Context, attrs: AttributeSet) {
        val array = context.theme.obtainStyledAttributes(
            attrs, Styleable.LoginEditText, 0, 0
        )
        val inputType: Int
        val imeOptions: Int
        val textColor: ColorStateList?
        val editTextID: Int
        try {
            hintText = array.getString(Styleable.LoginEditText_hintText)
            inputType = array.getInt(Styleable.LoginEditText_android_inputType, 0)
            // IME_FLAG_NO_FULLSCREEN is always OR-ed in; with no XML value the result is
            // IME_ACTION_NONE plus that flag.
            imeOptions =
                array.getInt(Styleable.LoginEditText_android_imeOptions, EditorInfo.IME_ACTION_NONE) or
                        EditorInfo.IME_FLAG_NO_FULLSCREEN
            textColor = array.getColorStateList(Styleable.LoginEditText_android_textColor)
            editTextID = array.getResourceId(Styleable.LoginEditText_editTextID, 0)
        } finally {
            // Recycling in finally releases the array even if a read throws; the values read are
            // used only afterwards.
            array.recycle()
        }
        //Sets label text to edit text
        hint = getHintText()
        labelFor = inputField.id
        inputField.inputType = inputType
        inputField.imeOptions = imeOptions
        if (textColor != null) {
            inputField.setTextColor(textColor)
        }
        // A value of 0 means the attribute was absent, so the id from the inflated layout is kept.
        if (editTextID != 0) {
            inputField.id = editTextID
        }
    }

    fun setEditTextClickListener(editTextClickListener: View.OnClickListener?) {
        this.editTextClickListener = editTextClickListener
    }

    /**
     * Both values take effect at the next validate call.
     */
    fun setRequired(required: Boolean, requiredFieldErrorMessage: String) {
        this.required = required
        this.requiredFieldErrorMessage = requiredFieldErrorMessage
    }

    fun getHintText(): String {
        // An absent hintText attribute gives an empty hint.
        return hintText ?: ""
    }

    override fun getEditText(): EditText {
        return inputField
    }

    /**
     * Restore the input field's state from the bundle.
     */
    override fun onRestoreInstanceState(parcelable: Parcelable?) {
        // View requires overrides to call super. It receives null because the saved state is this
        // class's own Bundle. A missing "error_message" key gives null, which clears the error.
        super.onRestoreInstanceState(null)
        if (parcelable is Bundle) {
            inputField.setText(parcelable.getString("text"))
            error = parcelable.getString("error_message")
        }
    }

    /**
     * Save the input field's state to the bundle.
     */
    override fun onSaveInstanceState(): Parcelable? {
        // The super call is required by View, but its result is dropped in favour of the Bundle.
        super.onSaveInstanceState()
        return bundleOf(
            "text" to inputField.text.toString(),
            "error_message" to if (hasError) errorText.text?.toString() else null
        )
    }

    override fun setError(sequence: CharSequence?) {
        val message: String?
        if (sequence != null) {
            errorText.visibility = VISIBLE
            message = sequence.toString()
            hasError = true
            // An error also squares off the bottom corners through updateCornerRadius.
            updateCornerRadius(true)
        } else {
            hasError = false
            errorText.visibility = GONE
            updateCornerRadius(false)
            message = null
        }
        errorText.text = message
    }

    /**
     * Updates the corner radius of the input field.
     * @param error whether or not an error exists. true for error and false for no error
     */
    private fun updateCornerRadius(error: Boolean) {
        val cornerRadius = Dimen.input_edit_text_corner_radius
        // Only the last two arguments, the bottom end and bottom start corners, switch to the
        // error radius; the top corners keep the normal radius.
        val radius = if (error) Dimen.input_edit_text_error_corner_radius else cornerRadius
        setBoxCornerRadiiResources(cornerRadius, cornerRadius, radius, radius)
    }

    /**
     * Validates the input of the form field
     * @param errorMessage message shown when the input fails validation
     */
    private fun validate(errorMessage: String): Boolean {
        val currentValidator = validator
        // An empty required field fails first and shows requiredFieldErrorMessage, not the
        // errorMessage argument.
        if (required && inputField.text.isNullOrEmpty()) {
            error = requiredFieldErrorMessage
            return false
        }
        // Empty optional text, or no validator, counts as valid and clears the error.
        if (currentValidator != null && !inputField.text.isNullOrEmpty()) {
            if (!currentValidator.isValid(inputField.text.toString())) {
                // For example, a validator rejecting "ab" shows errorMessage and returns false.
                error = errorMessage
                return false
            }
        }
        error = null
        return true
    }

    /**
     * Interface that provides validation function as a lambda function.
     */
    fun interface Validator {
        fun isValid(value: String): Boolean
    }
}
