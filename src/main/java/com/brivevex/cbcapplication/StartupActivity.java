/*
 * Starts the app on a home page built from a fresh ItemSource and queues the home sync work each
 * time the activity is created. On a fresh launch it may also show an Android deprecation alert.
 * showWelcomeIfNeeded acts at most once per activity instance. It sends a non-premium user to the
 * welcome screen or to the upgrade screen, based on the stored launch count, a stored shown flag
 * and the user's account level.
 */
package com.brivevex.cbcapplication;

import datasource.ItemSource;
import com.lannovo.ui.component.ComponentContainer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

import page.PageItem;

import ca.cbc.android.cbctv.R;

import homepage.HomePageItem;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.brivevex.cbcapplication.homeChannel.HomeSyncWorker;
import com.brivevex.cbcapplication.lannovo.PageControllerActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import javax.inject.Inject;

import androidx.appcompat.app.AlertDialog;

import account.AccountOrigin;

import zd.AccountApi;

public class StartupActivity extends PageControllerActivity {

    @Inject AccountApi userState;
    @Inject AccountOrigin accountNavigator;
    Disposable pendingSubscription = Disposables.disposed();
    boolean welcomeHandled = false;

    private void showDeprecationAlert() {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        // The alert needs both the remote flag and a device below Android 6.0 (VERSION_CODES.M,
        // API 23).
        if (config.getBoolean("show_android_deprecation_alert")
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.android_deprecation_alert_message)
                    .setPositiveButton(R.string.ok_button, null)
                    .create().show();
        }
    }

    @Override
    public void showWelcomeIfNeeded(boolean canShowDialogs) {
        // welcomeHandled is set before the other checks, so later calls on this instance do
        // nothing even when no screen was opened; a new instance starts with it false.
        if (!welcomeHandled && canShowDialogs) {
            welcomeHandled = true;
            //should the welcome screen be shown?
            SharedPreferences settings = getSharedPreferences( "CBC_PREFERENCES", Context.MODE_PRIVATE);
            int launchesCount = settings.getInt("APP_LAUNCH_COUNT", 0);
            // Example: a stored count of 0, 5 or 10 passes the modulo test and 3 fails it; nothing
            // in this class increments the count.
            if (!userState.isUserPremium() && !settings.getBoolean("WELCOME_SCREEN_SHOWN", false) && launchesCount % 5 == 0) {
                // The flag is saved before a target is chosen, so a user who is neither standard
                // nor member also loses the welcome for good.
                settings.edit().putBoolean("WELCOME_SCREEN_SHOWN", true).apply();
                if (userState.isUserStandard()) {
                    startActivity(this.accountNavigator.getWelcomeIntent(this));
                } else if (userState.isUserMember()) {
                    startActivity(this.accountNavigator.getUpgradeIntent(this, AccountOrigin.UpgradeOrigin.ORIGIN_SIGN_IN));
                }
            }
        }
    }

    @Override protected PageItem getItemFromIntent() {
        return new HomePageItem(new ItemSource());
    }

    @Override protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        ComponentContainer.getInstance().injectStartupActivity(this);
        HomeSyncWorker.HomeSyncScheduler.enqueueSync(this);
        // savedState is null only on a fresh start, so a restore after a configuration change does
        // not show the alert again.
        if (savedState == null) {
            this.showDeprecationAlert();
        }
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // The settings item is consumed here without opening anything.
        if (item.getItemId() == R.id.action_settings) {
            return true;
        } else return super.onOptionsItemSelected(item);
    }

    @Override protected void onPause() {
        super.onPause();
        // pendingSubscription starts as an already disposed instance, so this call does nothing
        // unless a live subscription was assigned.
        if (this.pendingSubscription != null) {
            this.pendingSubscription.dispose();
        }
    }
}
