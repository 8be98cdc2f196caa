/*
 * Confirms a finished account step and sends the user to the home screen. The toolbar and the
 * start-watching button both call presenter.onContinue, and the presenter answers through
 * navigateToHome, the AccountConfirmationView callback. The presenter is created in onCreate, so
 * it exists before the onResume and onPause calls that attach and detach it.
 */
package com.brivevex.cbcapplication.authentication.confirmation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import ca.cbc.android.cbctv.R;

import com.lannovo.ui.component.ComponentContainer;

import javax.inject.Inject;

import util.Pair2;

import confirmation.AccountConfirmationPresenter;
import confirmation.AccountConfirmationPresenterImpl;
import confirmation.AccountConfirmationView;

import navigation.Router;


public class AccountConfirmationActivity extends AppCompatActivity implements AccountConfirmationView {

    @Inject
    Router navigator;

    AccountConfirmationPresenter presenter;

    private void onToolbarClicked(View view) {
        presenter.onContinue();
    }

    private void onStartWatchingClicked(View view) {
        presenter.onContinue();
    }

    @Override
    public void navigateToHome() {
        Intent intent = navigator.homeIntent(this);
        // NEW_TASK with CLEAR_TASK clears the current task, so home becomes its root and back from
        // home cannot return to this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back always ends on the home screen: after the default handling, navigateToHome starts
        // home and finishes this activity.
        navigateToHome();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentContainer appComponent = ComponentContainer.getInstance();
        appComponent.injectAccountConfirmation(this);
        presenter = Pair2.obtain(this, appComponent::accountConfirmationPresenter, AccountConfirmationPresenterImpl.class);
        setContentView(R.layout.layout_account_confirmation);
        ((Toolbar) findViewById(R.id.confirmation_toolbar)).setOnClickListener(this::onToolbarClicked);
        ((Button) findViewById(R.id.start_watching_button)).setOnClickListener(this::onStartWatchingClicked);
    }


    @Override
    protected void onPause() {
        super.onPause();
        presenter.detachView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.attachView(this);
    }

}
