/*
 * Shows a welcome screen whose close, member sign-up, premium sign-up and sign-in buttons are each
 * wired to a handler in onCreate. The three account buttons ask the injected Router for an intent
 * and start it, while close finishes the screen. One LOADED analytics event describing a free
 * welcome page is sent each time the activity is created.
 */
package com.brivevex.cbcapplication;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import javax.inject.Inject;
import com.lannovo.ui.component.ComponentContainer;

import navigation.Router;

import databinding.WelcomeBinding;

import account.AccountOrigin;

import analytics.AnalyticsAttribute;
import analytics.AnalyticsEvent;
import analytics.AnalyticsValue;

public class WelcomeActivity extends AppCompatActivity {

    @Inject Router authNavigator;

    private WelcomeBinding binding;

    private void closeScreen() {
        finish();
    }

    private void trackWelcomeView() {
        ComponentContainer.getInstance().getAnalyticsTracker().trackEvent(AnalyticsEvent.LOADED,
                new AnalyticsAttribute(AnalyticsAttribute.Key.CONTENT_TIER, AnalyticsValue.CONTENT_TIER_FREE),
                new AnalyticsAttribute(AnalyticsAttribute.Key.CONTENT_TITLE, "Welcome"),
                new AnalyticsAttribute(AnalyticsAttribute.Key.CONTENT_TYPE, AnalyticsValue.CONTENT_TYPE_PAGE),
                new AnalyticsAttribute(AnalyticsAttribute.Key.CONTENT_SUBSECTION_1, "welcome")
        );
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before any click can reach authNavigator, which stays null until
        // then.
        ComponentContainer.getInstance().injectWelcomeActivity(this);
        this.binding = WelcomeBinding.inflate(this.getLayoutInflater());
        this.setContentView(this.binding.getRoot());
        this.binding.closeButton.setOnClickListener(this::onCloseClicked);
        this.binding.memberSignUpButton.setOnClickListener(this::onMemberSignUpClicked);
        this.binding.premiumSignUpButton.setOnClickListener(this::onPremiumSignUpClicked);
        this.binding.signInButton.setOnClickListener(this::onSignInClicked);
        // This runs on every onCreate, so a recreated activity logs the view again.
        this.trackWelcomeView();
    }

    private void onCloseClicked(View view) {
        this.closeScreen();
    }

    private void onMemberSignUpClicked(View view) {
        this.openMemberSignUp();
    }

    private void onPremiumSignUpClicked(View view) {
        this.openPremiumSignUp();
    }

    private void onSignInClicked(View view) {
        this.openSignIn();
    }

    /**
     * Starting sign-in does not finish this screen, so pressing back from sign-in returns here.
     */
    private void openSignIn() {
        this.startActivity(this.authNavigator.getSignInIntent(this, false));
    }

    private void openMemberSignUp() {
        // Member and premium sign-up use the same Router method and differ only in the
        // SignUpOrigin passed.
        this.startActivity(this.authNavigator.getSignUpIntent(this, AccountOrigin.SignUpOrigin.MEMBER_SIGN_UP));
    }

    private void openPremiumSignUp() {
        this.startActivity(this.authNavigator.getSignUpIntent(this, AccountOrigin.SignUpOrigin.PREMIUM_SIGN_UP));
    }
}
