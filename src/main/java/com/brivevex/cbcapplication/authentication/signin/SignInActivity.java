/*
 * Runs the email and password sign-in screen. The sign-in button, keyboard Done on the password
 * field, forgot password, back and activity results are all forwarded to the presenter. The
 * presenter reads the form through getEmail and getPassword and answers through the SignInView
 * methods for progress, field errors, error dialogs and navigation. The presenter is attached once
 * in onCreate and detached in onDestroy, so it is attached before saved fields are restored and
 * before the upgrade flag is set. Form fields survive recreation as a map saved under
 * profile_fields.
 */
package com.brivevex.cbcapplication.authentication.signin;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ca.cbc.android.cbctv.R;

import com.lannovo.ui.component.ComponentContainer;

import java.util.HashMap;

import javax.inject.Inject;

import util.ActivityHelper;
import util.Pair2;

import forgotpassword.ForgotPasswordFragment;

import signin.AuthFlow;
import signin.SignInPresenter;
import signin.SignInPresenterImpl;
import signin.SignInView;

import navigation.Router;

import ud.EmailValidation;


import databinding.SignInBinding;

import dialog.MessageDialogFragment;

import account.AccountOrigin;

import zd.AccountApi;

public class SignInActivity extends AppCompatActivity implements SignInView {

    private SignInPresenter presenter;

    @Inject
    public Router navigator;

    @Inject
    public AccountApi userSession;

    private SignInBinding binding;

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Attached to the password field at setup. Done submits and returns true to consume the
     * action; any other action returns false so default handling goes on.
     */
    private boolean onEmailEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            presenter.signIn();
            return true;
        }
        return false;
    }

    private void onSignInClicked(View view) {
        // Focus moves to focusHolder, off the text fields, before the keyboard is hidden and
        // sign-in runs.
        binding.focusHolder.requestFocus();
        ActivityHelper.hideKeyboard(this);
        presenter.signIn();
    }

    private void onForgotPasswordClicked(View view) {
        ActivityHelper.hideKeyboard(this);
        // Hide the sign-in form from accessibility services while the forgot-password screen covers it
        binding.getRoot().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        presenter.forgotPassword(binding.emailInput.getText());
    }

    /**
     * Static so it can be passed as a method reference to the email field's validator.
     */
    private static boolean isValidEmail(String text) {
        return EmailValidation.isValidEmail(text);
    }

    private void onTermsClicked(View view) {
        String url = getString(R.string.external_link_terms_conditions);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private void initPresenter(ComponentContainer appComponent) {
        presenter = Pair2.obtain(this, appComponent::signInPresenter, SignInPresenterImpl.class);
        // Attached right after creation, before restoreFields and setSignInToUpgrade run in
        // onCreate, and detached only in onDestroy.
        presenter.attachView(this);
    }
    @Override
    public void showForgotPassword(String email) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Replacing android.R.id.content puts the fragment over the whole screen. The
        // ForgotPassword tag is what onResume looks up. The back-stack entry lets back pop the
        // fragment, which fires the listener that restores accessibility.
        transaction.replace(android.R.id.content, ForgotPasswordFragment.Factory.create(email), "ForgotPassword");
        transaction.addToBackStack("ForgotPassword").commit();
    }

    @Override
    public void onSignInSuccess() {
        // The result is set before branching. A member account is sent to premium info with
        // ORIGIN_SIGN_IN as its origin; any other account goes home.
        setResult(RESULT_OK);
        if (userSession.isUserMember()) {
            startActivity(navigator.premiumInfoIntent(this, AccountOrigin.UpgradeOrigin.ORIGIN_SIGN_IN));
            finish();
        } else {
            navigateToHome();
        }
    }

    @Override
    public String getEmail() {
        // The email is trimmed, while getPassword returns the password as typed.
        return binding.emailInput.getText().trim();
    }

    @Override
    public void showProgress() {
        binding.progressView.setVisibility(View.VISIBLE);
        ActivityHelper.hideKeyboard(this);
    }

    @Override
    public void showErrorDialog(String message) {
        Bundle bundle = new Bundle();
        // Concatenation always yields a string, so a null message becomes the four-letter text
        // null.
        bundle.putString("message", "" + message);

        MessageDialogFragment dialog = new MessageDialogFragment();
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), MessageDialogFragment.class.getName());
    }

    /**
     * Called from onCreate when the intent carries an email. Error display is turned off and the
     * bottom margin shrinks to margin_sm above the locked note. The field and its EditText then
     * stop taking focus, and the EditText is disabled.
     */
    public void lockEmailField() {
        binding.emailInput.setErrorEnabled(false);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.emailSection.getLayoutParams();
        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin,
                layoutParams.rightMargin, getResources().getDimensionPixelSize(R.dimen.margin_sm));

        binding.emailLockedNote.setVisibility(View.VISIBLE);
        binding.emailInput.setFocusable(false);
        binding.emailInput.getEditText().setEnabled(false);
        binding.emailInput.getEditText().setFocusable(false);
    }

    @Override
    public void navigateToHome() {
        setResult(RESULT_OK);
        Intent intent = navigator.homeIntent(this);
        // Same clearing flags as on the other screens: home becomes the root of a fresh task, so
        // back cannot return to sign-in.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void setEmail(String email) {
        EditText editText = binding.emailInput.getEditText();
        // getEditText can be null, so the text is set only when an EditText exists.
        if (editText != null) {
            editText.setText(email);
        }
    }

    @Override
    public void showPasswordError(@Nullable Integer message) {
        // A null id is passed on as a null error text instead of going through getString.
        String messageText = message != null ? getString(message) : null;
        binding.passwordInput.setError(messageText);
    }

    @Override
    public void hideProgress() {
        binding.progressView.setVisibility(View.GONE);
    }

    @Override
    public void showEmailError(@Nullable Integer message) {
        String messageText = message != null ? getString(message) : null;
        binding.emailInput.setError(messageText);
    }

    @Override
    public void setPassword(String password) {
        EditText editText = binding.passwordInput.getEditText();
        if (editText != null) {
            editText.setText(password);
        }
    }

    @Override
    public String getPassword() {
        return binding.passwordInput.getText();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter sees every result after the default handling.
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The presenter is told first. super then pops the forgot-password fragment if it is on
        // the back stack, or else closes the activity.
        presenter.onBack();
        super.onBackPressed();
    }

    @Override
    public void openAuthFlow() {
        AuthFlow.start(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentContainer appComponent = ComponentContainer.getInstance();
        appComponent.injectSignIn(this);

        binding = SignInBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Phones are locked to portrait; tablets keep any orientation.
        if (!getResources().getBoolean(R.bool.is_tablet)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        initPresenter(appComponent);

        if (savedInstanceState != null) {
            // Reads the map that onSaveInstanceState wrote under the same key. This runs only on
            // recreation, after the presenter is attached.
            HashMap fieldsMap = (HashMap) savedInstanceState.getSerializable("profile_fields");
            presenter.restoreFields(fieldsMap);
        }

        if (getIntent().hasExtra("SIGN_IN_TO_UPGRADE")) {
            // getExtras is non-null because hasExtra passed, and getBoolean gives false if the
            // extra is not a boolean.
            presenter.setSignInToUpgrade(getIntent().getExtras().getBoolean("SIGN_IN_TO_UPGRADE"));
        }

        AccessibilityManager accessibilityManager = (AccessibilityManager) getSystemService(Context.ACCESSIBILITY_SERVICE);
        // With touch exploration on, the root can take focus in touch mode.
        if (accessibilityManager != null && accessibilityManager.isTouchExplorationEnabled()) {
            binding.getRoot().setFocusableInTouchMode(true);
        }

        binding.backButton.setOnClickListener(this::onBackClicked);
        binding.passwordInput.setOnEditorActionListener(this::onEmailEditorAction);
        binding.signInButton.setOnClickListener(this::onSignInClicked);
        binding.forgotPasswordButton.setOnClickListener(this::onForgotPasswordClicked);
        // Once the forgot-password fragment is popped, by back or by its own close, the form is shown to
        // accessibility services again.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                binding.getRoot().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
            }
        });

        binding.emailInput.setValidator(SignInActivity::isValidEmail, getString(R.string.email_invalid));

        String email = getIntent().getStringExtra("EXTRA_USER_EMAIL");
        // A null or empty email leaves the field editable; any other value is filled in and
        // locked.
        if (email != null && !email.isEmpty()) {
            binding.emailInput.getEditText().setText(email);
            lockEmailField();
        }

        binding.termsText.setText(Html.fromHtml(getString(R.string.terms_and_policy_message_body)));
        binding.termsText.setOnClickListener(this::onTermsClicked);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the ForgotPassword fragment is still present, such as after recreation, the form is
        // hidden from accessibility services again, as onForgotPasswordClicked does.
        if (getSupportFragmentManager().findFragmentByTag("ForgotPassword") != null) {
            binding.getRoot().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Cast so the map can be stored as Serializable; onCreate reads it back under
        // profile_fields.
        outState.putSerializable("profile_fields", (HashMap) presenter.getFields());
    }
}
