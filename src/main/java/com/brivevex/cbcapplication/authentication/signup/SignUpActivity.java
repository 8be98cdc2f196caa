/*
 * Sign-up form screen that acts as the view for a presenter. onCreate injects dependencies,
 * inflates the binding, creates the presenter and attaches itself to it. It then wires click
 * handlers and field validators, and pre-fills and locks the email field when an email extra is
 * given. The presenter reads the form through the getters and reports field errors through the
 * show…Error methods. It ends the flow through continueAfterSignUp, finishSignUp or openUpgrade,
 * each of which starts a Router-built intent and finishes. Province, postal code, phone, gender,
 * birth year and confirm password always come back as empty strings, and the presenter is detached
 * in onDestroy.
 */
package com.brivevex.cbcapplication.authentication.signup;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import ca.cbc.android.cbctv.R;

import com.lannovo.ui.component.ComponentContainer;

import javax.inject.Inject;

import s9.SignUpHelper;
import s9.SignUpPresenter;
import s9.SignUpPresenterImpl;
import s9.SignUpView;

import navigation.Router;

import ud.FieldValidators;

import y9.ActivitySignUpBinding;

import dialog.MessageDialogFragment;

import account.AccountOrigin;

import accessibility.Accessibility;

import util.PresenterFactory;


public class SignUpActivity extends AppCompatActivity implements SignUpView {
    /**
     * Builds the intents for every screen this activity hands off to.
     */
    @Inject
    public Router authNavigator;

    private SignUpPresenter presenter;

    private ActivitySignUpBinding binding;

    /**
     * Set once a field error has taken focus during a submit attempt, so errors reported later in
     * the same attempt do not move focus again.
     */
    private boolean focusRequested = false;

    private void onBackButtonClicked(View v) {
        onBackPressed();
    }

    private void onSubmitClicked(View v) {
        // Reset before the presenter validates, so the first error reported in this attempt gets
        // focus.
        focusRequested = false;
        presenter.onSignUpClicked();
    }

    /**
     * Opens the terms page in whichever app handles ACTION_VIEW for that URL.
     */
    private void openTermsLink(View v) {
        String url = getString(R.string.external_link_terms_conditions);
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    /**
     * Makes the whole opt-in row act as the checkbox's touch target.
     */
    private void toggleOptIn(View v) {
        binding.optInCheckbox.toggle();
    }

    /**
     * If the presenter reports two field errors in one attempt, only the first takes focus; the
     * second call does nothing until the next submit clears the flag.
     */
    private void focusErrorView(View view) {
        if (!focusRequested) {
            // requestChildFocus tells the containing layout that this field wants focus, so a
            // scrolling parent can bring it into view.
            view.getParent().requestChildFocus(view, view);
            focusRequested = true;
        }
    }

    private void initPresenter(ComponentContainer component) {
        // The presenter comes from the component's signUpPresenter factory and is attached right
        // away, before any listener can call into it.
        presenter = PresenterFactory.create(this, component::signUpPresenter, SignUpPresenterImpl.class);
        presenter.attachView(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ComponentContainer component = ComponentContainer.getInstance();
        component.inject(this);

        binding = ActivitySignUpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Phones are locked to portrait, while tablets keep free rotation.
        if (!getResources().getBoolean(R.bool.is_tablet)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Must run before the origin extra and click handlers, since both call the presenter.
        initPresenter(component);

        binding.backButton.setOnClickListener(this::onBackButtonClicked);
        // make the root focusable in touch mode while touch exploration is on
        AccessibilityManager accessibilityManager = (AccessibilityManager) getSystemService(ACCESSIBILITY_SERVICE);
        if (accessibilityManager != null && accessibilityManager.isTouchExplorationEnabled()) {
            binding.getRoot().setFocusableInTouchMode(true);
        }

        binding.subheader.setContentDescription(Accessibility.formatForSpeech(
                getString(R.string.sign_up_subheader)
        ));

        // origin is an optional extra
        if (getIntent().hasExtra("SIGN_UP_PATH")) {
            // The extra is cast to SignUpOrigin, so a different serializable type under this key
            // would throw ClassCastException.
            presenter.setSignUpOrigin((AccountOrigin.SignUpOrigin) getIntent().getSerializableExtra("SIGN_UP_PATH"));
        }

        binding.signUpButton.setOnClickListener(this::onSubmitClicked);

        // The terms string is parsed as HTML into styled text, and a click anywhere on the view
        // opens the terms link.
        binding.termsText.setText(Html.fromHtml(getString(R.string.terms_and_policy_message_body)));

        binding.termsText.setOnClickListener(this::openTermsLink);

        // A non-empty email extra is pre-filled and locked; a null or empty one leaves the field
        // editable.
        String email = getIntent().getStringExtra("EXTRA_USER_EMAIL");
        if (email != null && !email.isEmpty()) {
            binding.emailInput.getEditText().setText(email);
            lockEmailField();
        }

        // Each field gets a format validator with its own message, a required-field message, and
        // validation whenever focus leaves it.
        binding.firstNameInput.addValidator(FieldValidators::isValidName, getString(R.string.field_invalid_first_name));
        binding.firstNameInput.setRequired(true, getString(R.string.field_required_first_name));
        binding.firstNameInput.setValidateOnFocusChange(true);

        binding.lastNameInput.addValidator(FieldValidators::isValidName, getString(R.string.field_invalid_last_name));
        binding.lastNameInput.setRequired(true, getString(R.string.field_required_last_name));
        binding.lastNameInput.setValidateOnFocusChange(true);

        binding.emailInput.addValidator(FieldValidators::isValidEmail, getString(R.string.email_invalid));
        binding.emailInput.setRequired(true, getString(R.string.field_required_email));
        binding.emailInput.setValidateOnFocusChange(true);

        // Password has two validators, minimum and maximum length, each reporting its own message.
        binding.passwordInput.addValidator(FieldValidators::meetsMinimumLength, getString(R.string.password_invalid_minimum));
        binding.passwordInput.addValidator(FieldValidators::meetsMaximumLength, getString(R.string.password_invalid_maximum));
        binding.passwordInput.setRequired(true, getString(R.string.field_required_password));
        binding.passwordInput.setValidateOnFocusChange(true);

        binding.optInContainer.setOnClickListener(this::toggleOptIn);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching lets the presenter drop its reference to this destroyed activity.
        presenter.detachView();
    }

    @Override
    public void onBackPressed() {
        // The presenter is told first, then the default back handling finishes the activity.
        presenter.onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void showMessageDialog(String text) {
        Bundle args = new Bundle();
        // Concatenating with "" turns a null text into the string "null" instead of a null
        // argument.
        args.putString("message", "" + text);
        MessageDialogFragment dialog = new MessageDialogFragment();
        dialog.setArguments(args);
        dialog.show(getSupportFragmentManager(), MessageDialogFragment.class.getName());
    }

    /**
     * Empty body, so error messages sent here change nothing on screen.
     */
    @Override
    public void showErrorMessage(String message) {

    }

    @Override
    public void continueAfterSignUp(boolean shouldPlayContent) {
        // The Router builds the next-screen intent from shouldPlayContent and a fixed true flag,
        // and this activity finishes so it is not left behind it.
        Intent intent = authNavigator.createAccountIntent(this, shouldPlayContent, true);
        startActivity(intent);
        finish();
    }

    @Override
    public void finishSignUp() {
        // The caller receives RESULT_OK before the sign-up-complete screen starts and this
        // activity finishes.
        setResult(RESULT_OK);
        Intent intent = authNavigator.createSignUpCompleteIntent(SignUpActivity.this);
        startActivity(intent);
        finish();
    }

    @Override
    public String getLastName() {
        return binding.lastNameInput.getText();
    }


    /**
     * Province, postal code and phone number are not on this form, so the presenter always
     * receives empty strings for them.
     */
    @Override
    public String getProvince() {
        return "";
    }


    @Override
    public String getPostalCode() {
        return "";
    }


    @Override
    public String getPhoneNumber() {
        return "";
    }


    @Override
    public String getPassword() {
        return binding.passwordInput.getText();
    }



    /**
     * Welcome, email-sent, info and warning messages have empty bodies, so the presenter's calls
     * to them show nothing.
     */
    @Override
    public void showWelcomeMessage(String firstName) {

    }


    @Override
    public void showEmailSentMessage(String email) {

    }


    @Override
    public void showInfoMessage(String message) {

    }


    @Override
    public String getEmail() {
        // Email is trimmed of surrounding whitespace, unlike names and password, which are
        // returned as typed.
        return binding.emailInput.getText().trim();
    }


    @Override
    public void showWarningMessage(String message) {

    }


    @Override
    public void resetForm() {
        SignUpHelper.resetForm(this);
    }


    @Override
    public void announceOptInError(@Nullable Integer message) {
        if (message != null) {
            getString(message);
        }
    }

    @Override
    public void showPasswordError(@Nullable Integer code) {
        // Focus is requested even when the code is null, so this call still counts as the
        // attempt's first reported error if none came before.
        String message = code != null ? this.getString(code) : null;
        binding.passwordInput.setError(message);
        focusErrorView(binding.passwordInput);
    }

    @Override
    public void showEmailError(@Nullable Integer code) {
        String message = code != null ? this.getString(code) : null;
        binding.emailInput.setError(message);
        focusErrorView(binding.emailInput);
    }

    @Override
    public void showFirstNameError(@Nullable Integer code) {
        String message = code != null ? this.getString(code) : null;
        binding.firstNameInput.setError(message);
        focusErrorView(binding.firstNameInput);
    }

    @Override
    public void showLastNameError(@Nullable Integer code) {
        String message = code != null ? this.getString(code) : null;
        binding.lastNameInput.setError(message);
        focusErrorView(binding.lastNameInput);
    }

    @Override
    public void announceSubmitError(@Nullable Integer message) {
        if (message != null) {
            getString(message);
        }
    }

    @Override
    public void showProgress() {
        // The overlay covers the form while a request runs; hideProgress uses GONE to remove it
        // from layout.
        binding.progressOverlay.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        binding.progressOverlay.setVisibility(View.GONE);
    }

    @Override
    public String getGender() {
        // Gender, confirm password and birth year are also absent from this form and always come
        // back empty.
        return "";
    }

    @Override
    public String getFirstName() {
        return binding.firstNameInput.getText();
    }

    @Override
    public void openUpgrade() {
        setResult(RESULT_OK);
        // ORIGIN_SIGN_UP tells the upgrade screen it was reached from sign-up, and RESULT_OK is
        // set for the caller before finishing.
        startActivity(authNavigator.createUpgradeIntent(this, AccountOrigin.UpgradeOrigin.ORIGIN_SIGN_UP));
        finish();
    }

    @Override
    public String getConfirmPassword() {
        return "";
    }


    @Override
    public String getBirthYear() {
        return "";
    }


    @Override
    public void setFirstName(String firstName) {
        // Setters skip null values and fields without an EditText, leaving the current text
        // untouched.
        if (binding.firstNameInput.getEditText() != null && firstName != null) {
            binding.firstNameInput.getEditText().setText(firstName);
        }
    }


    @Override
    public void setLastName(String lastName) {
        if (binding.lastNameInput.getEditText() != null && lastName != null) {
            binding.lastNameInput.getEditText().setText(lastName);
        }
    }

    @Override
    public void announceEmailError(@Nullable Integer code) {
        if (code != null) {
            getString(code);
        }
    }

    @Override
    public void setEmail(String email) {
        if (binding.emailInput.getEditText() != null && email != null) {
            binding.emailInput.getEditText().setText(email);
        }
    }


    @Override
    public void setPassword(String password) {
        if (binding.passwordInput.getEditText() != null && password != null) {
            binding.passwordInput.getEditText().setText(password);
        }
    }

    @Override
    public void setOptInChecked(boolean isOptInInfoChecked) {
        binding.optInCheckbox.setChecked(isOptInInfoChecked);
    }

    @Override
    public boolean isOptInChecked() {
        return binding.optInCheckbox.isChecked();
    }

    @Override
    public void announceRequestError(@Nullable Integer message) {
        if (message != null) {
            getString(message);
        }
    }

    /**
     * Shows the email as fixed. Error display is turned off, the container's bottom margin shrinks
     * to margin_sm to make room for the locked message, and both the field and its EditText become
     * unfocusable so the pre-filled address cannot be edited.
     */
    public void lockEmailField() {
        binding.emailInput.setErrorEnabled(false);
        // Assumes the container's layout params are MarginLayoutParams; only the bottom margin
        // changes.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.emailInputContainer.getLayoutParams();
        layoutParams.setMargins(layoutParams.leftMargin,
                layoutParams.topMargin,
                layoutParams.rightMargin,
                this.getResources().getDimensionPixelSize(R.dimen.margin_sm));
        binding.emailLockedMessage.setVisibility(View.VISIBLE);
        binding.emailInput.setFocusable(false);
        binding.emailInput.getEditText().setEnabled(false);
        binding.emailInput.getEditText().setFocusable(false);
    }
}
