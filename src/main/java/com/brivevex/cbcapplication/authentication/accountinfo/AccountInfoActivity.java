/*
 * Collects optional profile details (birthday, gender with a free-text alternative, postal code
 * and an opt-in checkbox) and hands them back through the activity result. A PageViewModel serves
 * as the presenter and drives submission. The activity implements the view interface: it supplies
 * field values and visibility to the presenter and shows the errors, loading state and dialogs the
 * presenter asks for. It attaches itself in onResume and detaches in onPause, and on each resume
 * it passes the presenter the account fields and uid from the launching intent. Back, cancel and
 * the back button all return RESULT_OK with the access token and the presenter's account fields.
 */
package com.brivevex.cbcapplication.authentication.accountinfo;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import ca.cbc.android.cbctv.R;

import com.lannovo.ui.component.ComponentContainer;

import mvp.AccountInfoPresenter;
import mvp.AccountInfoView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import javax.inject.Inject;

import util.ActivityHelper;

import textwatcher.SimpleTextWatcher;

import validation.BirthdayValidator;
import validation.DateFormatUtils;
import validation.ValidationUtils;

import databinding.AccountInfoBinding;

import dialog.MessageDialogFragment;

public class AccountInfoActivity extends AppCompatActivity
        implements AccountInfoView {

    @Inject BirthdayValidator birthdayValidator;
    /**
     * Lets scrollToError move focus only to the first error reported after a submit;
     * onContinueClicked clears it before each submit.
     */
    private boolean focusRequested = false;
    @Inject PageViewModel.Factory viewModelFactory;

    private AccountInfoBinding binding;
    private Calendar calendar;
    private DatePickerDialog.OnDateSetListener dateSetListener = this::onDateSet;
    private DatePickerDialog datePickerDialog;
    /**
     * Assigned in onCreate, which must happen before setupPostalCodeField applies it.
     */
    private InputFilter[] inputFilters;
    private AccountInfoPresenter presenter;
    /**
     * One watcher is shared by the birthday, postal code and gender fields, so any edit re-checks
     * whether Continue is shown.
     */
    private final TextWatcher textWatcher = new SimpleTextWatcher() {
        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            AccountInfoActivity.this.updateContinueVisibility();
        }
    };

    /**
     * The birthday can be entered only through the date picker: the cursor and soft keyboard are
     * suppressed and a tap opens the dialog. Validation runs on focus change and shows the
     * birthday_invalid message.
     */
    private void setupBirthdayField() {
        EditText birthdayInput = this.binding.birthdayField.getEditText();
        if (birthdayInput != null) {
            birthdayInput.setCursorVisible(false);
            birthdayInput.setShowSoftInputOnFocus(false);
            birthdayInput.setOnClickListener(this::showDatePicker);
        }
        this.binding.birthdayField.addOnFocusChangeListener(this::onBirthdayFocusChanged);
        this.binding.birthdayField.addValidator(this::validateBirthday, this.getString(R.string.birthday_invalid));
        this.binding.birthdayField.setValidateOnFocusChange(true);
    }

    /**
     * Called from onResume, so the adapter and listeners are set again on every resume. A null key
     * listener blocks typing, which makes the gender box pick-only. The free-text alternative is
     * capped at the gender_desc_max_length resource.
     */
    private void setupGenderField() {
        String[] genderOptions = getResources().getStringArray(R.array.gender_options);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.dropdown_menu_item, genderOptions);
        this.binding.genderField.setAdapter(adapter);
        this.binding.genderField.setOnItemClickListener(this::onGenderSelected);

        EditText genderInput = this.binding.genderField.getEditText();
        if (genderInput != null) {
            genderInput.setCursorVisible(false);
            genderInput.setShowSoftInputOnFocus(false);
            genderInput.setOnClickListener(this::onGenderClicked);
            genderInput.setOnFocusChangeListener(this::onGenderFocusChanged);
            genderInput.setKeyListener(null);
        }

        EditText genderOtherInput = this.binding.genderOtherField.getEditText();
        if (genderOtherInput != null) {
            genderOtherInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(getResources().getInteger(R.integer.gender_desc_max_length))});
        }
    }

    /**
     * Typing k1a 0b1 shows K1A 0B1 (seven characters, raised to upper case by the filters from
     * onCreate).
     */
    private void setupPostalCodeField() {
        if (this.binding.postalCodeField.getEditText() != null) {
            this.binding.postalCodeField.getEditText().setFilters(this.inputFilters);
        }
        this.binding.postalCodeField.configureInput();
        this.binding.postalCodeField.addValidator(ValidationUtils::isValidPostalCode, this.getString(R.string.postal_code_invalid));
        this.binding.postalCodeField.setValidateOnFocusChange(true);
    }

    /**
     * Opens the dialog, clicks the first touchable view inside its DatePicker, then hides the
     * keyboard; onBirthdayFocusChanged does the same when the field gains focus.
     */
    private void showDatePicker(View view) {
        this.datePickerDialog.show();
        (this.datePickerDialog.getDatePicker().getTouchables().get(0)).performClick();
        ActivityHelper.hideKeyboard(this);
    }

    private void onBirthdayFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            this.datePickerDialog.show();
            (this.datePickerDialog.getDatePicker().getTouchables().get(0)).performClick();
            ActivityHelper.hideKeyboard(this);
        }
    }

    private boolean validateBirthday(String birthdayString) {
        return this.birthdayValidator.isValidBirthday(birthdayString);
    }

    private void onGenderFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            ActivityHelper.hideKeyboard(this);
        }
    }

    private void onGenderSelected(AdapterView parent, View view, int position, long id) {
        updateGenderOtherVisibility();
    }

    private void onGenderClicked(View view) {
        ActivityHelper.hideKeyboard(this);
    }

    /**
     * DatePicker months are zero-based, like Calendar.MONTH, so they are stored unchanged; picking
     * 5 March 1990 gives month 2. Setting the text fires the shared watcher, which updates
     * Continue.
     */
    private void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        if (this.calendar != null) {
            this.calendar.set(Calendar.YEAR, year);
            this.calendar.set(Calendar.MONTH, month);
            this.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        }
        EditText birthdayInput = this.binding.birthdayField.getEditText();
        if (birthdayInput != null) {
            birthdayInput.setText(DateFormatUtils.Companion.formatDate(this.calendar));
        }
    }

    private boolean validatePostalCode(String postalCode) {
        return ValidationUtils.isValidSelection(this, postalCode);
    }

    /**
     * Clearing the flag lets the first error from this submit scroll into view.
     */
    private void onContinueClicked(View view) {
        focusRequested = false;
        presenter.submit();
    }

    private void onOptInToggleClicked(View view) {
        // Tapping the label toggles the checkbox, which in turn fires onOptInCheckedChanged.
        this.binding.optInCheckbox.toggle();
    }

    private void onOptInCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        updateContinueVisibility();
    }

    private void onCancelClicked(View view) {
        returnResult();
    }

    private void onBackClicked(View view) {
        returnResult();
    }

    private void openExternalLink(View v) {
        String url = getString(R.string.external_link_optional_fields_why);
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    /**
     * Asking the parent for requestChildFocus brings the field into view; later errors from the
     * same submit leave focus where it is.
     */
    private void scrollToError(View errorView) {
        if (!focusRequested) {
            errorView.getParent().requestChildFocus(errorView, errorView);
            focusRequested = true;
        }
    }

    private void updateGenderOtherVisibility() {
        // Only the localized in_another_way option shows the free-text field; any other text,
        // including an empty field, hides it.
        if (this.binding.genderField.getText().equals(this.getString(R.string.gender_option_in_another_way))) {
            this.binding.genderOtherField.setVisibility(View.VISIBLE);
        } else {
            this.binding.genderOtherField.setVisibility(View.GONE);
        }
    }

    private void updateContinueVisibility() {
        // Continue shows when all three fields validate, or whenever opt-in is checked. For
        // example, an invalid birthday with opt-in unchecked hides it, and checking opt-in shows
        // it again.
        if ((this.binding.birthdayField.isValid() && this.binding.postalCodeField.isValid() && this.binding.genderField.isValid()) || this.binding.optInCheckbox.isChecked()) {
            this.binding.continueButton.setVisibility(View.VISIBLE);
            return;
        }
        this.binding.continueButton.setVisibility(View.GONE);
    }

    @Override
    public void returnResult() {
        Intent intent = new Intent();
        // The access token is copied unchanged from the launching intent and is null if that
        // intent had none.
        intent.putExtra("ACCOUNT_ACCESS_TOKEN", getIntent().getStringExtra("ACCOUNT_ACCESS_TOKEN"));
        intent.putExtra("ACCOUNT_FIELDS", this.presenter.getAccountFields());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean isGenderOtherVisible() {
        return this.binding.genderOtherField.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean isGenderVisible() {
        return this.binding.genderField.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean isBirthdayVisible() {
        return this.binding.birthdayField.getVisibility() == View.VISIBLE;
    }

    @Override
    public void showLoading() {
        this.binding.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorDialog(String errorMessage) {
        Bundle messageArgs = new Bundle();
        // Appending an empty string turns a null message into the text null.
        messageArgs.putString("message", errorMessage + "");
        MessageDialogFragment dialog = new MessageDialogFragment();
        dialog.setArguments(messageArgs);
        dialog.show(this.getSupportFragmentManager(), MessageDialogFragment.class.getName());
    }

    @Override
    public void onBackPressed() {
        returnResult();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentContainer.getInstance().injectAccountInfoActivity(this);
        // The ViewModelProvider keeps the same PageViewModel across configuration changes, while
        // the binding and dialog are rebuilt.
        this.presenter = new ViewModelProvider(this, this.viewModelFactory)
                .get(PageViewModel.class);
        this.binding = AccountInfoBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        this.calendar = Calendar.getInstance();
        // The picker opens on today's date and cannot go past it, because maxDate is set to the
        // current time.
        this.datePickerDialog = new DatePickerDialog(this, this.dateSetListener, this.calendar.get(Calendar.YEAR), this.calendar.get(Calendar.MONTH), this.calendar.get(Calendar.DAY_OF_MONTH));
        this.datePickerDialog.getDatePicker().setMaxDate(this.calendar.getTime().getTime());
        // Postal code input is limited to 7 characters and raised to upper case as it is typed.
        this.inputFilters = new InputFilter[]{new InputFilter.LengthFilter(7), new InputFilter.AllCaps()};
        this.setupBirthdayField();
        this.setupPostalCodeField();
        // The gender field is validated through validatePostalCode, which calls
        // ValidationUtils.isValidSelection, with an empty error message.
        this.binding.genderField.addValidator(s -> this.validatePostalCode(s), "");
        this.binding.continueButton.setOnClickListener(this::onContinueClicked);
        this.binding.optInLabel.setOnClickListener(this::onOptInToggleClicked);
        this.binding.optInCheckbox.setOnCheckedChangeListener(this::onOptInCheckedChanged);
        this.binding.cancelButton.setOnClickListener(this::onCancelClicked);
        this.binding.backButton.setOnClickListener(this::onBackClicked);
        this.binding.whyLink.setOnClickListener(this::openExternalLink);
        this.binding.birthdayField.addTextWatcher(this.textWatcher);
        this.binding.postalCodeField.addTextWatcher(this.textWatcher);
        this.binding.genderField.addTextWatcher(this.textWatcher);
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.presenter.detachView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.presenter.attachView(this);
        this.setupGenderField();
        // The cast yields null when the extra is absent, and that null is passed on to the
        // presenter.
        HashMap accountFields = (HashMap) getIntent().getSerializableExtra("ACCOUNT_FIELDS");
        this.presenter.setAccountFields(accountFields);
        String userUid = getIntent().getStringExtra("ACCOUNT_UID");
        this.presenter.setAccountUid(userUid);
        // Visibility is recomputed last, so it reflects any text already in the fields.
        this.updateContinueVisibility();
        this.updateGenderOtherVisibility();
    }

    @Override
    public String getBirthday() {
        return binding.birthdayField.getText().trim();
    }

    @Override
    public String getGender() {
        return binding.genderField.getText().trim();
    }

    @Override
    public String getGenderOther() {
        return binding.genderOtherField.getText().trim();
    }

    @Override
    public String getPostalCode() {
        // Locale.ENGLISH keeps upper-casing independent of the device locale; Turkish, for
        // example, would map i to a dotted capital.
        return binding.postalCodeField.getText().trim().toUpperCase(Locale.ENGLISH);
    }

    @Override
    public boolean isOptInChecked() {
        return binding.optInCheckbox.isChecked();
    }

    @Override
    public boolean isPostalCodeVisible() {
        return this.binding.postalCodeField.getVisibility() == View.VISIBLE;
    }

    @Override
    public void hideLoading() {
        this.binding.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showBirthdayError(Integer resourceID) {
        // A null resource id passes a null message to setError. scrollToError still runs either
        // way.
        String message = resourceID != null ? getString(resourceID) : null;
        binding.birthdayField.setError(message);
        this.scrollToError(binding.birthdayField);
    }

    @Override
    public void showGenderError(Integer resourceID) {
        String message = resourceID != null ? getString(resourceID) : null;
        binding.genderField.setError(message);
        this.scrollToError(binding.genderField);
    }

    @Override
    public void showPostalCodeError(Integer resourceID) {
        String message = resourceID != null ? getString(resourceID) : null;
        binding.postalCodeField.setError(message);
        this.scrollToError(binding.postalCodeField);
    }

    @Override
    public void setBirthdayVisibility(int visibility) {
        binding.birthdayField.setVisibility(visibility);
    }

    @Override
    public void setGenderVisibility(int visibility) {
        binding.genderField.setVisibility(visibility);
    }

    @Override
    public void setPostalCodeVisibility(int visibility) {
        binding.postalCodeField.setVisibility(visibility);
    }
}
