/*
 * Shows the premium offer and turns its buttons and dialogs into presenter calls. The presenter in
 * turn drives this screen through the PremiumInfoView methods for loading state, billing error
 * dialogs, the Zendesk result and navigation. onCreate injects dependencies, obtains the
 * presenter, reads an optional upgrade origin from the intent and passes it on, then wires the
 * close, subscribe and skip controls. The presenter is attached in onStart and detached in onStop.
 * The stored origin also decides where back leads: the sign-up origin goes to onboarding.
 */
package com.brivevex.cbcapplication.authentication.premiuminfo;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import ca.cbc.android.cbctv.R;

import com.lannovo.ui.component.ComponentContainer;

import javax.inject.Inject;

import util.ActivityHelper;
import util.Pair2;

import premium.PremiumInfoPresenter;
import premium.PremiumInfoPresenterImpl;
import premium.PremiumInfoView;

import navigation.Router;


import databinding.PremiumInfoBinding;

import account.AccountOrigin;

public class PremiumInfoActivity extends AppCompatActivity implements PremiumInfoView {

    @Inject
    Router navigator;

    private PremiumInfoPresenter presenter;
    private PremiumInfoBinding binding;

    private void onCloseClicked(View view) {
        presenter.onCloseClicked();
    }

    private void onSubscribeClicked(View view) {
        presenter.onSubscribeClicked();
    }

    /**
     * Skip is handled exactly like the toolbar close, since both call onCloseClicked.
     */
    private void onSkipClicked(View view) {
        presenter.onCloseClicked();
    }

    /**
     * This handler and the other static ones only dismiss their dialog and tell the presenter
     * nothing.
     */
    private static void onCancelDismiss(DialogInterface dialogInterface, int button) {
        dialogInterface.dismiss();
    }

    /**
     * The final-error dialog also has a dismiss listener, so after onFinalMessageConfirmed the
     * dismissal fires onFinalDismissed and the presenter gets onDialogDismissed as well. The
     * cancel button reaches the presenter only through that listener.
     */
    private void onFinalMessageClicked(DialogInterface dialogInterface, int button) {
        presenter.onFinalMessageConfirmed();
        dialogInterface.dismiss();
    }

    private void onFinalDismissed(DialogInterface dialogInterface) {
        presenter.onDialogDismissed();
    }

    private static void onNoThanksClicked(DialogInterface dialogInterface, int button) {
        dialogInterface.dismiss();
    }

    private void onMoveSubscriptionConfirmed(DialogInterface dialogInterface, int button) {
        presenter.onMoveSubscriptionConfirmed();
        dialogInterface.dismiss();
    }

    private static void onOkDismiss(DialogInterface dialogInterface, int button) {
        dialogInterface.dismiss();
    }

    /**
     * The dialog is dismissed before the retry starts. The dialog has only a cancel listener, so
     * closing it with this button does not reach onRetryCancelled.
     */
    private void onRetryClicked(DialogInterface dialogInterface, int button) {
        dialogInterface.dismiss();
        presenter.onRetryConfirmed();
    }

    /**
     * Runs only when the retry dialog is cancelled, such as by back or a touch outside it, not
     * when its button closes it.
     */
    private void onRetryCancelled(DialogInterface dialogInterface) {
        presenter.onDialogDismissed();
    }

    private static void onZendeskOkDismiss(DialogInterface dialogInterface, int button) {
        dialogInterface.dismiss();
    }

    @Override
    public void showLoading(boolean dialogStyle) {
        binding.progressContainer.setVisibility(View.VISIBLE);
        // Dialog style keeps the content visible under the progress background and disables both
        // buttons. Otherwise the content is hidden behind the progress view. hideLoading undoes
        // both variants.
        if (dialogStyle) {
            binding.progressBackground.setVisibility(View.VISIBLE);
            binding.subscribeButton.setEnabled(false);
            binding.skipButton.setEnabled(false);
        } else {
            binding.contentContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDone() {
        navigateToHome();
    }

    @Override
    public void showBillingError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.premium_billing_error_title));
        builder.setMessage(getString(R.string.premium_billing_unavailable_error_body));
        builder.setPositiveButton(getString(R.string.ok_button), PremiumInfoActivity::onOkDismiss);
        builder.show();
    }

    @Override
    public void navigateToWelcome() {
        // Home is started through ActivityHelper, then welcome is started after it, and this
        // screen finishes.
        ActivityHelper.startActivity(this, navigator.homeIntent(this));
        startActivity(navigator.welcomeIntent(this));
        finish();
    }

    @Override
    public void showFinalBillingError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.premium_billing_error_title));
        // The body resource is parsed by Html.fromHtml, so markup in it is shown as styled text.
        builder.setMessage(Html.fromHtml(getString(R.string.premium_billing_error_final_body)));
        builder.setNegativeButton(getString(R.string.premium_billing_error_final_cancel_button), PremiumInfoActivity::onCancelDismiss);
        builder.setPositiveButton(getString(R.string.premium_billing_error_final_message_button), this::onFinalMessageClicked);
        builder.setOnDismissListener(this::onFinalDismissed);
        builder.show();
    }

    @Override
    public void showZendeskResult(boolean successful) {
        String message;
        if (successful) {
            message = getString(R.string.premium_billing_zendesk_successful_body);
        } else {
            message = getString(R.string.premium_billing_zendesk_error_body);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton(getString(R.string.ok_button), PremiumInfoActivity::onZendeskOkDismiss);
        builder.show();
    }

    @Override
    public void navigateToHome() {
        ActivityHelper.startActivity(this, navigator.homeIntent(this));
        finish();
    }

    @Override
    public void onBackPressed() {
        // With origin ORIGIN_SIGN_UP, back opens onboarding and finishes this screen. Any other
        // origin gets the default back handling.
        if (presenter.getOrigin() == AccountOrigin.UpgradeOrigin.ORIGIN_SIGN_UP) {
            navigateToOnboarding();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentContainer appComponent = ComponentContainer.getInstance();
        appComponent.injectPremiumInfo(this);
        presenter = Pair2.obtain(this, appComponent::premiumInfoPresenter, PremiumInfoPresenterImpl.class);
        binding = PremiumInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The origin extra is optional, and setOrigin is not called when it is missing. The value
        // is cast from a Serializable extra to AccountOrigin.UpgradeOrigin.
        if (getIntent().hasExtra("PREMIUM_INFO_ORIGIN")) {
            presenter.setOrigin((AccountOrigin.UpgradeOrigin) getIntent().getSerializableExtra("PREMIUM_INFO_ORIGIN"));
        }
        binding.toolbar.setNavigationOnClickListener(this::onCloseClicked);
        binding.subscribeButton.setOnClickListener(this::onSubscribeClicked);
        binding.skipButton.setOnClickListener(this::onSkipClicked);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Attached here and detached in onStop, so each start pairs with one stop.
        presenter.attachView(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.detachView();
    }

    @Override
    public void navigateToOnboarding() {
        startActivity(navigator.onboardingIntent(this));
        finish();
    }

    @Override
    public void showRetryBillingError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.premium_billing_error_title));
        builder.setMessage(getString(R.string.premium_billing_error_retry_body));
        builder.setPositiveButton(getString(R.string.premium_billing_error_retry_button), this::onRetryClicked);
        // Only a cancel is reported to the presenter; the retry button has its own handler.
        builder.setOnCancelListener(this::onRetryCancelled);
        builder.show();
    }

    @Override
    public void showMoveSubscriptionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.premium_move_subscription_dialog_title));
        builder.setMessage(getString(R.string.premium_move_subscription_dialog_description));
        builder.setNegativeButton(getString(R.string.no_thanks), PremiumInfoActivity::onNoThanksClicked);
        // Confirming the move tells the presenter and closes the dialog; no thanks just closes it.
        builder.setPositiveButton(getString(R.string.premium_move_subscription_positive_button), this::onMoveSubscriptionConfirmed);
        builder.show();
    }

    @Override
    public void hideLoading() {
        // Resets every change either showLoading variant makes: it hides the progress view and its
        // background, shows the content and re-enables both buttons.
        binding.progressContainer.setVisibility(View.GONE);
        binding.progressBackground.setVisibility(View.GONE);
        binding.contentContainer.setVisibility(View.VISIBLE);
        binding.subscribeButton.setEnabled(true);
        binding.skipButton.setEnabled(true);
    }
}
