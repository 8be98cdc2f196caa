/*
 * A TextInputLayout that wraps an inflated AutoCompleteTextView, configures it from styled
 * attributes and checks its text against a required flag and an ordered list of validators, each
 * with a message. Errors go through the setError override, which keeps hasError in step. While an
 * error is shown, the text watcher rechecks each edit and clears the error once the text passes.
 * validate shows the first failure and can also run on focus loss. Optional postal-code formatting
 * rewrites the text after each change, and the text and error are saved by this layout in a
 * Bundle.
 */
package com.lannovo.login;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;

import com.lannovo.ui.LayoutResources;
import res.Styleable;

/**
 * A {@link TextInputLayout} with a built in {@link EditText}. A variety or properties can be
 * manually configured via this class or are read from a style's XML attributes.
 */
public class LoginEditText extends TextInputLayout {

    /**
     * Pairs of validator and error message, checked in insertion order.
     */
    private List<Pair<TextValidator, String>> validators = new ArrayList<>();
    private AutoCompleteTextView editText;
    private String requiredMessage;
    private boolean required = false;
    private boolean validateOnFocusChange = false;
    private boolean postalCodeFormatting = false;
    private List<OnFocusChangeListener> focusChangeListeners = new ArrayList<>();
    /**
     * Kept only by the setError override; the text watcher rechecks the text only while this is
     * true.
     */
    private boolean hasError;

    public LoginEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The inner field must be inflated before the attributes are read, because readAttributes
        // dereferences editText.
        initView(context, attrs);
    }

    private void readAttributes(final Context context, final AttributeSet attrs) {
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, Styleable.LoginEditText, 0, 0);
        String labelText;
        int inputType;
        int imeOptions;
        ColorStateList textColor;
        int id;
        try {
            labelText = ta.getString(Styleable.LoginEditText_hintText);
            inputType = ta.getInt(Styleable.LoginEditText_android_inputType, InputType.TYPE_NULL);
            imeOptions = ta.getInt(Styleable.LoginEditText_android_imeOptions, EditorInfo.IME_ACTION_NONE);
            textColor = ta.getColorStateList(Styleable.LoginEditText_android_textColor);
            // The no-fullscreen flag is always added, so the keyboard never switches to
            // full-screen extract mode, even in landscape.
            imeOptions = imeOptions | EditorInfo.IME_FLAG_NO_FULLSCREEN;
            id = ta.getResourceId(Styleable.LoginEditText_editTextID, 0);
        } finally {
            ta.recycle();
        }

        setHint(labelText);
        setLabelFor(editText.getId());
        editText.setInputType(inputType);
        editText.setImeOptions(imeOptions);
        if (textColor != null) {
            editText.setTextColor(textColor);
        }
        // A resource id of 0 means the attribute is absent, so the inflated id is kept.
        if (id != 0) {
            editText.setId(id);
        }
    }

    private void initView(Context context, AttributeSet attrs) {
        View view = View.inflate(context, LayoutResources.login_edit_text, null);
        // The cast requires the root of the login_edit_text layout to be an AutoCompleteTextView.
        editText = (AutoCompleteTextView) view;
        addView(editText);
        // Error display is switched on before any setError call can occur.
        setErrorEnabled(true);
        readAttributes(context, attrs);
        // A later call to setOnFocusChangeListener replaces this listener.
        editText.setOnFocusChangeListener(this::onEditTextFocusChanged);
        editText.addTextChangedListener(textWatcher);
        // The state is saved by this layout in onSaveInstanceState
        editText.setSaveEnabled(false);
    }

    private void onEditTextFocusChanged(View view, boolean hasFocus) {
        // Gaining focus clears any error, and losing focus validates when that is enabled.
        // Listeners from addFocusChangeListener are notified only after this handling.
        if (hasFocus)
            setError(null);
        else if (validateOnFocusChange)
            validate();
        for (OnFocusChangeListener focusChangeListener : focusChangeListeners)
            focusChangeListener.onFocusChange(view, hasFocus);
    }

    private void notifyFocusChange(OnFocusChangeListener listener, View view, boolean hasFocus) {
        // The external listener runs first and validation follows. Unlike onEditTextFocusChanged,
        // gaining focus does not clear the error here.
        listener.onFocusChange(view, hasFocus);
        if (!hasFocus && validateOnFocusChange)
            validate();
    }

    /**
     * Adds an {@link OnFocusChangeListener} to this text field in a manner that ensures the
     * callback receives events after this control.
     *
     * @param focusChangeListener The listener to add
     */
    public void addFocusChangeListener(OnFocusChangeListener focusChangeListener) {
        focusChangeListeners.add(focusChangeListener);
    }

    /**
     * Adds a {@link TextWatcher} to the inner EditText
     *
     * @param textWatcher to add
     */
    public void addTextWatcher(TextWatcher textWatcher) {
        editText.addTextChangedListener(textWatcher);
    }

    public void addValidator(TextValidator validator, String message) {
        validators.add(new Pair<>(validator, message));
    }

    public boolean isEmpty() {
        return editText.getText().toString().isEmpty();
    }

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // no-op
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (hasError) {
                // Required empty text is invalid, and validators only judge non-empty text. Every
                // validator is checked, but no new message is set, so the message from the last
                // validate stays shown while any check fails.
                boolean valid = !required || !s.toString().isEmpty();
                for (Pair<TextValidator, String> validation : validators) {
                    if (!s.toString().isEmpty() && !validation.first.isValid(s.toString()))
                        valid = false;
                }
                hasError = !valid;
                // Typing only ever clears an error; new errors appear only through validate or
                // setError.
                if (!hasError)
                    setError(null);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (postalCodeFormatting)
                setPostalCodeText(s);
        }
    };

    private void setPostalCodeText(Editable s) {

        // The watcher is detached because setText would otherwise fire afterTextChanged again and
        // recurse without end; it is reattached at the end.
        editText.removeTextChangedListener(textWatcher);

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char currChar = s.charAt(i);
            // The index refers to the raw text, so a space survives only as its fourth character.
            // "k1 a0b" drops the space at index 2 and becomes "k1a0b".
            if (Character.isLetterOrDigit(currChar) || (i == 3 && Character.isSpaceChar(currChar))) {
                sb.append(currChar);
            }
        }

        // A space goes after the third kept character whenever there are more than three non-space
        // characters and none was kept. "k1a0b1" becomes "k1a 0b1", while "k1a 0b1" stays as it
        // is.
        if (s.toString().replace(" ", "").length() > 3 && sb.indexOf(" ") == -1)  {
            sb.insert(3, ' ');
        }

        String noAccents = Normalizer.normalize(sb.toString(), Normalizer.Form.NFD);
        // NFD splits accented letters into a base letter and combining marks, and the regex
        // removes the marks, so "é" becomes "e".
        String cleanedPostalCode = noAccents.replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
        editText.setText(cleanedPostalCode);
        // setText moves the cursor to the start, so it is put back at the end.
        editText.setSelection(editText.getText().length());

        editText.addTextChangedListener(textWatcher);
    }

    public void enablePostalCodeFormatting() {
        postalCodeFormatting = true;
    }

    /**
     * Config whether this input is required
     *
     * @param isRequired    determines
     * @param requiredError message if input is a required field
     */
    public void setRequired(boolean isRequired, String requiredError) {
        required = isRequired;
        requiredMessage = requiredError;
    }

    /**
     * Validate entry happens during the focus lost.
     */
    public boolean validate() {
        // Empty text fails only when the field is required, and otherwise passes every validator. The
        // first failing validator's message is shown and later validators are skipped.
        String text = editText.getText().toString();
        if (required && text.isEmpty()) {
            setError(requiredMessage);
            return false;
        }
        for (Pair<TextValidator, String> validatorItem : validators) {
            if (!text.isEmpty() && !validatorItem.first.isValid(text)) {
                setError(validatorItem.second);
                return false;
            }
        }
        // Passing does not clear an error that is already shown; that happens on focus gain or
        // through the text watcher.
        return true;
    }

    @Nullable
    @Override
    public EditText getEditText() {
        return editText;
    }

    public String getText() {
        return editText.getText().toString();
    }

    @Override
    protected void onRestoreInstanceState(@Nullable final Parcelable state) {
        // The saved Bundle is not in the superclass's state format, so the superclass gets null
        // instead.
        super.onRestoreInstanceState(null);
        if (state instanceof Bundle) {
            final Bundle bundle = (Bundle) state;
            editText.setText(bundle.getString("text"));
            // A missing key gives null, which clears the error and resets hasError.
            setError(bundle.getString("error_message"));
        }
    }

    @Nullable
    @Override
    public Parcelable onSaveInstanceState() {
        // Android's View requires this super call, but its result is discarded; only the text and
        // the error message are persisted.
        super.onSaveInstanceState();
        final Bundle bundle = new Bundle();
        bundle.putString("text", editText.getText().toString());
        final CharSequence error = getError();
        if (error != null) {
            bundle.putString("error_message", error.toString());
        }
        return bundle;
    }

    /**
     * Sets the text autocomplete source
     *
     * @param adapter the adapter providing the suggestions
     */
    public void setAdapter(ArrayAdapter adapter) {
        editText.setAdapter(adapter);
    }

    @Override
    public void setError(CharSequence errorText) {
        super.setError(errorText);
        // Any non-null text counts as an error, including an empty string.
        hasError = errorText != null;
    }

    /**
     * Set a OnEditorActionListener for keyboard events
     *
     * @param actionListener responder
     */
    public void setOnEditorActionListener(TextView.OnEditorActionListener actionListener) {
        editText.setOnEditorActionListener(actionListener);
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener focusChangeListener) {
        // This replaces the internal focus listener, so listeners from addFocusChangeListener are
        // no longer called.
        editText.setOnFocusChangeListener((v, hasFocus) -> notifyFocusChange(focusChangeListener, v, hasFocus));
    }

    /**
     * Sets a OnItemClickListener for select events
     *
     * @param itemClickListener responder
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        editText.setOnItemClickListener(itemClickListener);
    }

    public void setPasteEnabledByLongClick(boolean isOn) {
        // Turning long-click off also removes the paste menu that a long press would open.
        editText.setLongClickable(isOn);
    }

    public void setValidateOnFocusChange(boolean validateOnFocusChange) {
        this.validateOnFocusChange = validateOnFocusChange;
    }

    /**
     * Returns true when the input is acceptable; this class only calls it with non-empty text.
     */
    public interface TextValidator {
        boolean isValid(String input);
    }
}
