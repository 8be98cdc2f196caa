/*
 * Runs a sign-out as soon as the activity is first created. It shows a progress view, logs the
 * user session out, clears caches only when no error was passed in, and on Fire TV stops channel
 * sync. It then clears the session and stored data, and either moves straight on or shows an error
 * dialog first. The optional "error_message" extra controls both the cache clear and the dialog,
 * and -1 means no error. Moving on sets RESULT_OK, starts the intent from the injected provider in
 * a cleared task, and finishes.
 */
package com.brivevex.cbcapplication.authentication.signout;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import ca.cbc.android.cbctv.R;

import com.lannovo.ui.component.ComponentContainer;
import com.brivevex.cbcapplication.firetv.liveintegration.ChannelSyncService;
import com.brivevex.cbcapplication.firetv.searchandbrowse.CapabilityManager;

import g9.CacheClearer;

import javax.inject.Inject;
import javax.inject.Named;

import q5.DialogBuilder;

import t9.SignOutManager;

import login.LoginRadiusUtil;

import zd.UserSession;

import gc.DataCleaner;

import account.AccountOrigin;

import qb.DialogHelper;


public class SignOutActivity extends AppCompatActivity {
    @Inject
     UserSession userSession;
    @Inject
     SignOutManager signOutManager;
    @Inject
     DataCleaner dataCleaner;
    @Inject
     CacheClearer cacheClearer;
    @Inject
     LoginRadiusUtil analyticsTracker;
    @Inject
     AccountOrigin intentProvider;
    @Inject
     @Named("isOnTv") boolean isOnTv;
    @Inject
     @Named("isOnFireTv") boolean isOnFireTv;

    /**
     * String resource id of the error to show, read from the "error_message" extra; -1 means the
     * sign-out was not caused by an error.
     */
    private int errorMessage;
    private FrameLayout progressContainer;

    /**
     * Runs when the phone-style error dialog closes, whether by OK or otherwise, so navigation
     * happens only after the user has seen the message.
     */
    private void onErrorDialogDismissed(DialogInterface dialog) {
        navigateAfterSignOut();
    }

    private void finishSignOut() {
        signOutManager.clearSession();
        dataCleaner.clean();
        // With no error the user moves on at once; with an error, navigation on the phone path
        // waits for the dialog to be dismissed.
        if (errorMessage == -1) {
            navigateAfterSignOut();
        } else {
            showErrorDialog();
        }
    }

    private void showErrorDialog() {
        // TV builds show the message through DialogHelper with an error title and OK button, and
        // no dismiss listener is registered on this branch.
        if (isOnTv) {
            DialogHelper.INSTANCE.show(this, 0, R.string.error, errorMessage, R.string.ok_button);
        } else {
            new DialogBuilder(this)
                    .setMessage(errorMessage)
                    .setPositiveButton(android.R.string.ok, null)
                    .setOnDismissListener(this::onErrorDialogDismissed)
                    .create().show();
        }
    }

    private void showProgress() {
        progressContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Order matters: the session logs out first, then caches and Fire TV services are cleared, and
     * finishSignOut runs last to clear the session and choose between navigating and showing the
     * error.
     */
    private void performLogout() {
        userSession.logout();

        // Caches are cleared only for a normal sign-out; when an error message was passed in they
        // are kept.
        if (errorMessage == -1) {
            cacheClearer.clear();
        }

        // On Fire TV the channel sync service is stopped and the reported capabilities are reset
        // before session data is cleared.
        if (isOnFireTv) {
            ChannelSyncService.helper.stop(this);
            CapabilityManager.CapabilitySender.reset(this);
        }

        finishSignOut();
    }

    private void navigateAfterSignOut() {
        this.setResult(Activity.RESULT_OK);

        Intent intent = intentProvider.createIntent(this);
        // These flags discard the existing task, so no screen from the signed-in session stays on
        // the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned result, whatever its request or result code, ends sign-out by navigating
        // on.
        navigateAfterSignOut();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentContainer component = ComponentContainer.getInstance();
        component.inject(this);
        // Read before performLogout because both the cache clear and the final step depend on it.
        errorMessage = getIntent().getIntExtra("error_message", -1);
        setContentView(R.layout.layout_sign_out);
        progressContainer = findViewById(R.id.sign_out_progress_container);
        if (isOnTv) {
            Toolbar toolbar = findViewById(R.id.sign_out_toolbar);
            if (toolbar != null) {
                toolbar.setVisibility(View.GONE);
            }
        }
        showProgress();
        // The logout runs only on a fresh start; a recreated activity shows the progress view
        // again but does not repeat it.
        if (savedInstanceState == null) {
            performLogout();
        }
    }

}
