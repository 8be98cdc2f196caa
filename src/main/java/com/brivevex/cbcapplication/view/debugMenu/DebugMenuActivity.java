/*
 * Debug settings screen that acts as the DebugMenuView for a DebugMenuPresenterImpl. The presenter
 * fills spinners and switches through the set methods and reads the user's choices back through
 * the get and is methods. onCreate builds an ArrayAdapter for each spinner, binds change listeners
 * and shows read-only app and Airship details such as the version, key and secret suffixes, named
 * user, channel id and membership tier. The presenter is attached in onResume and detached in
 * onPause. Change callbacks reach the presenter only once userInteracted is true, so values loaded
 * through the setters before the first touch are not reported as changes.
 */
package com.brivevex.cbcapplication.view.debugMenu;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;

import ca.cbc.android.cbctv.R;

import com.lannovo.ui.component.ComponentContainer;
import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.UAirship;

import fe.ConfigStore;

import java.util.List;

import javax.inject.Inject;

import util.ActivityHelper;

import pc.DebugMenuPresenter;
import pc.DebugMenuPresenterImpl;
import pc.DebugMenuView;

import zd.AccountApi;

public class DebugMenuActivity extends AppCompatActivity implements DebugMenuView {
    /**
     * Used only to derive the membership tier label.
     */
    @Inject
    AccountApi userSession;

    /**
     * Created in onCreate, but the view is connected to it only between onResume and onPause.
     */
    private DebugMenuPresenter presenter;
    /**
     * Each spinner is paired with its own String adapter. The getters cast getSelectedItem(),
     * which gives null while an adapter is empty.
     */
    private AppCompatSpinner presetSpinner;
    private ArrayAdapter<String> presetAdapter;
    private AppCompatSpinner cbcApiEnvironmentSpinner;
    private ArrayAdapter<String> cbcApiEnvironmentAdapter;
    private AppCompatSpinner otherEnvironmentsSpinner;
    private ArrayAdapter<String> otherEnvironmentsAdapter;
    private AppCompatSpinner liveEnvironmentSpinner;
    private ArrayAdapter<String> liveEnvironmentAdapter;
    private SwitchCompat liveEventDebugToggle;
    private AppCompatSpinner channelRootSpinner;
    private ArrayAdapter<String> channelRootAdapter;
    private AppCompatSpinner adFormatSpinner;
    private ArrayAdapter<String> adFormatAdapter;
    private AppCompatSpinner yourListOverrideSpinner;
    private ArrayAdapter<String> yourListOverrideAdapter;
    private SwitchCompat leakCanaryToggle;
    private SwitchCompat dalToggle;
    private SwitchCompat logBodyToggle;
    private SwitchCompat homeChannelToggle;
    private EditText castReceiverIdField;
    /**
     * Becomes true on the first user interaction and is never reset. It gates every spinner and
     * switch callback.
     */
    boolean userInteracted = false;

    private void killApp() {
        // Ends the whole process by its own pid, so no further lifecycle callbacks run.
        Process.killProcess(Process.myPid());
    }

    /**
     * Premium is checked first, so a user who is both premium and a member shows as "premium". A
     * user who is neither shows as "guest".
     */
    private String getMembershipTier() {
        if (userSession.isUserPremium()) {
            return "premium";
        } else if (userSession.isUserMember()) {
            return "member";
        }
        return "guest";
    }

    /**
     * Linear search by string equality that falls back to index 0 when there is no match. For
     * example, with [dev, staging, prod], "prod" gives 2 and "qa" gives 0, which selects the first
     * item. value must be non-null because equals is called on it.
     */
    private int findItemPosition(ArrayAdapter<String> adapter, String value) {
        for (int ii = 0; ii < adapter.getCount(); ii++) {
            if (value.equals(adapter.getItem(ii))) {
                return ii;
            }
        }
        return 0;
    }

    /**
     * Both parameters are ignored; the signature only matches DialogInterface.OnClickListener for
     * the method reference.
     */
    private void onCloseAppConfirmed(DialogInterface dialog, int which) {
        killApp();
    }

    private void onOtherEnvironmentsInfoClick(View v) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.debug_other_environments_message)
                .show();
    }

    private void onLiveEventInfoClick(View v) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.debug_live_event_message)
                .show();
    }

    private void onAdFormatInfoClick(View v) {
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.debug_ad_format_message))
                .show();
    }

    private void onCopyNamedUserClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The first argument is only the clip's label; the copied text is the current named user
        // id.
        ClipData clip = ClipData.newPlainText("Airship Named User", UAirship.shared().getContact().getNamedUserId());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(this, getString(R.string.debug_copy_airship_named_user), Toast.LENGTH_LONG).show();
    }

    private void onCopyChannelIdClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Airship Channel ID", UAirship.shared().getChannel().getId());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(this, getString(R.string.debug_copy_airship_channel_id), Toast.LENGTH_LONG).show();
    }

    private void onDoneClick(View v) {
        presenter.onDoneClicked();
    }

    /**
     * Only signals that something changed, because isChecked is not passed on. The receiver has to
     * read the new state through the view's getters.
     */
    private void onToggleChanged(CompoundButton buttonView, boolean isChecked) {
        if (userInteracted) {
            presenter.onSettingChanged();
        }
    }

    private void bindSpinnerListener(AppCompatSpinner spinner) {
        // Spinners also fire onItemSelected for programmatic setSelection calls and the initial
        // layout, which is why the callback is gated on userInteracted.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (userInteracted) {
                    presenter.onSettingChanged();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void bindToggleListener(SwitchCompat toggle) {
        toggle.setOnCheckedChangeListener((buttonView, isChecked) -> onToggleChanged(buttonView, isChecked));
    }

    /**
     * All list setters follow the same steps: replace the adapter contents, then select the active
     * entry by name, falling back to the first entry.
     */
    @Override
    public void setLiveEnvironments(String activeEn, List<String> environments) {
        liveEnvironmentAdapter.clear();
        liveEnvironmentAdapter.addAll(environments);
        liveEnvironmentSpinner.setSelection(findItemPosition(liveEnvironmentAdapter, activeEn));
    }

    @Override
    public boolean isLiveEventDebugEnabled() {
        return liveEventDebugToggle.isChecked();
    }

    @Override
    public void setCastReceiverId(String id) {
        castReceiverIdField.setText(id);
    }

    @Override
    public void setYourListOverrides(String activeOverride, List<String> overrides) {
        yourListOverrideAdapter.clear();
        yourListOverrideAdapter.addAll(overrides);
        yourListOverrideSpinner.setSelection(findItemPosition(yourListOverrideAdapter, activeOverride));
    }

    @Override
    public String getOtherEnvironment() {
        return (String) otherEnvironmentsSpinner.getSelectedItem();
    }

    @Override
    public String getLiveEnvironment() {
        return (String) liveEnvironmentSpinner.getSelectedItem();
    }

    @Override
    public boolean isLeakCanaryEnabled() {
        return leakCanaryToggle.isChecked();
    }

    @Override
    public String getCastReceiverId() {
        // getText() is turned into a String, so this returns an empty string rather than null for
        // an empty field.
        return castReceiverIdField.getText().toString();
    }

    @Override
    public void setLiveEventDebugEnabled(boolean isEnabled) {
        liveEventDebugToggle.setChecked(isEnabled);
    }

    @Override
    public void setPresetOptions(String activePreset, List<String> presets) {
        presetAdapter.clear();
        presetAdapter.addAll(presets);
        presetSpinner.setSelection(findItemPosition(presetAdapter, activePreset));
    }

    @Override
    public void setOtherEnvironments(String otherEnv, List<String> environments) {
        otherEnvironmentsAdapter.clear();
        otherEnvironmentsAdapter.addAll(environments);
        otherEnvironmentsSpinner.setSelection(findItemPosition(otherEnvironmentsAdapter, otherEnv));
    }

    @Override
    public String getChannelRoot() {
        return (String) channelRootSpinner.getSelectedItem();
    }

    @Override
    public void setDalEnabled(Boolean isEnabled) {
        // The Boolean is unboxed here, so passing null throws a NullPointerException.
        dalToggle.setChecked(isEnabled);
    }

    @Override
    public void showClosingAppDialog() {
        // Only the OK button kills the process; dismissing the dialog in any other way leaves the
        // app running.
        new AlertDialog.Builder(this)
                .setMessage(R.string.debug_closing_app_message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> onCloseAppConfirmed(dialog, which))
                .show();
    }

    @Override
    public void setHomeChannelEnabled(boolean isEnabled) {
        homeChannelToggle.setChecked(isEnabled);
    }

    @Override
    public void setChannelRoot(ConfigStore.ChannelRoot activeChannelRoot) {
        channelRootAdapter.clear();
        // The options are always every ChannelRoot constant in declaration order, and the
        // presenter's list is not used. activeChannelRoot must be non-null because its name() is
        // read.
        for (ConfigStore.ChannelRoot root : ConfigStore.ChannelRoot.values()) {
            channelRootAdapter.add(root.name());
        }
        channelRootSpinner.setSelection(findItemPosition(channelRootAdapter, activeChannelRoot.name()));
    }

    @Override
    public boolean isHomeChannelEnabled() {
        return homeChannelToggle.isChecked();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ComponentContainer.getInstance().inject(this);
        // Not injected: each creation of the activity gets a new presenter instance.
        presenter = new DebugMenuPresenterImpl();

        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.layout_debug_menu);

        ((TextView) findViewById(R.id.debug_app_info_app_version)).setText(ActivityHelper.getVersionName(this));
        ((TextView) findViewById(R.id.debug_app_info_build_number)).setText(String.valueOf(ActivityHelper.getVersionCode(this)));

        presetSpinner = (AppCompatSpinner) findViewById(R.id.debug_environment_preset);
        presetAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item);
        presetAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        presetSpinner.setAdapter(presetAdapter);
        // The preset spinner reports through onPresetSelected instead of onSettingChanged, so
        // choosing a preset is handled apart from the individual settings.
        presetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (userInteracted) {
                    presenter.onPresetSelected();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        cbcApiEnvironmentSpinner = (AppCompatSpinner) findViewById(R.id.debug_cbc_api_environment);
        cbcApiEnvironmentAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item);
        cbcApiEnvironmentAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        cbcApiEnvironmentSpinner.setAdapter(cbcApiEnvironmentAdapter);
        bindSpinnerListener(cbcApiEnvironmentSpinner);

        otherEnvironmentsSpinner = (AppCompatSpinner) findViewById(R.id.debug_other_environments);
        otherEnvironmentsAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item);
        otherEnvironmentsAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        otherEnvironmentsSpinner.setAdapter(otherEnvironmentsAdapter);
        bindSpinnerListener(otherEnvironmentsSpinner);
        findViewById(R.id.info_button_other_environments).setOnClickListener(v -> onOtherEnvironmentsInfoClick(v));

        liveEnvironmentSpinner = (AppCompatSpinner) findViewById(R.id.debug_live_environment);
        liveEnvironmentAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item);
        liveEnvironmentAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        liveEnvironmentSpinner.setAdapter(liveEnvironmentAdapter);
        bindSpinnerListener(liveEnvironmentSpinner);

        liveEventDebugToggle = (SwitchCompat) findViewById(R.id.live_event_debug_toggle);
        bindToggleListener(liveEventDebugToggle);
        findViewById(R.id.info_button_live_event_debug).setOnClickListener(v -> onLiveEventInfoClick(v));

        channelRootSpinner = (AppCompatSpinner) findViewById(R.id.debug_channel_root);
        channelRootAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item);
        channelRootAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        channelRootSpinner.setAdapter(channelRootAdapter);
        bindSpinnerListener(channelRootSpinner);

        adFormatSpinner = (AppCompatSpinner) findViewById(R.id.debug_ad_format);
        adFormatAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item);
        adFormatAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        adFormatSpinner.setAdapter(adFormatAdapter);
        bindSpinnerListener(adFormatSpinner);
        findViewById(R.id.info_button_ad_format).setOnClickListener(v -> onAdFormatInfoClick(v));


        yourListOverrideSpinner = (AppCompatSpinner) findViewById(R.id.debug_your_list_override);
        yourListOverrideAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item);
        yourListOverrideAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        yourListOverrideSpinner.setAdapter(yourListOverrideAdapter);
        bindSpinnerListener(yourListOverrideSpinner);

        leakCanaryToggle = (SwitchCompat) findViewById(R.id.debug_leak_canary);
        bindToggleListener(leakCanaryToggle);

        dalToggle = (SwitchCompat) findViewById(R.id.debug_dal);
        bindToggleListener(dalToggle);

        logBodyToggle = (SwitchCompat) findViewById(R.id.log_body_switch);
        bindToggleListener(logBodyToggle);

        homeChannelToggle = (SwitchCompat) findViewById(R.id.home_channel_enabled_switch);
        bindToggleListener(homeChannelToggle);

        // No listener is bound to this field, so edits are never pushed to the presenter; they are
        // only read through getCastReceiverId().
        castReceiverIdField = (EditText) findViewById(R.id.debug_cast_receiver_id);

        // only the last four characters of the Airship key and secret are shown
        AirshipConfigOptions options = UAirship.shared().getAirshipConfigOptions();
        TextView fieldAirshipAppKey = (TextView) findViewById(R.id.debug_airship_app_key);
        String appKeySuffix;
        try {
            // Keeps the last four characters; a 10-character key gives substring(6), which is
            // characters 6 to 9. A key shorter than four characters makes the begin index
            // negative, and the resulting exception is caught and replaced by the unknown text.
            appKeySuffix = options.appKey.substring(options.appKey.length() - 4);
        } catch (IndexOutOfBoundsException e) {
            appKeySuffix = getString(R.string.unknown);
        }
        fieldAirshipAppKey.setText(appKeySuffix);

        TextView fieldAirshipAppSecret = (TextView) findViewById(R.id.debug_airship_app_secret);
        String appSecretSuffix;
        try {
            appSecretSuffix = options.appSecret.substring(options.appSecret.length() - 4);
        } catch (IndexOutOfBoundsException e) {
            appSecretSuffix = getString(R.string.unknown);
        }
        fieldAirshipAppSecret.setText(appSecretSuffix);

        ((TextView) findViewById(R.id.debug_airship_named_user)).setText(UAirship.shared().getContact().getNamedUserId());
        findViewById(R.id.copy_button_named_user).setOnClickListener(v -> onCopyNamedUserClick(v));

        ((TextView) findViewById(R.id.debug_airship_channel_id)).setText(UAirship.shared().getChannel().getId());
        findViewById(R.id.copy_button_channel_id).setOnClickListener(v -> onCopyChannelIdClick(v));

        ((TextView) findViewById(R.id.debug_airship_current_membership)).setText(getMembershipTier());

        findViewById(R.id.debug_done).setOnClickListener(v -> onDoneClick(v));

        // When the extra is absent it defaults to false and the full menu is shown. Hidden
        // advanced views are still bound, so their getters keep returning values.
        if (getIntent().getBooleanExtra("onlySimpleOptions", false)) {
            findViewById(R.id.layout_debug_menu_advanced).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Detaching here stops the presenter from driving a view that is no longer in the
        // foreground.
        presenter.detachView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, not just the first, so the presenter is reconnected each time the
        // screen returns.
        presenter.attachView(this);
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();

        // Activity calls this for touch, key and trackball events it dispatches. Because the flag
        // is never cleared, after the first touch any later programmatic change also reaches the
        // presenter.
        userInteracted = true;
    }

    @Override
    public boolean isLogBodyEnabled() {
        return logBodyToggle.isChecked();
    }

    @Override
    public Boolean isDalEnabled() {
        // The primitive result is boxed to match the interface's Boolean return type.
        return dalToggle.isChecked();
    }

    @Override
    public void setLogBodyEnabled(boolean isEnabled) {
        logBodyToggle.setChecked(isEnabled);
    }

    @Override
    public String getCbcApiEnvironment() {
        return (String) cbcApiEnvironmentSpinner.getSelectedItem();
    }

    @Override
    public String getAdFormat() {
        return (String) adFormatSpinner.getSelectedItem();
    }

    @Override
    public void setAdFormatOptions(String currentFormat, List<String> formats) {
        adFormatAdapter.clear();
        adFormatAdapter.addAll(formats);
        // If currentFormat is not among the formats, the first format is selected.
        adFormatSpinner.setSelection(findItemPosition(adFormatAdapter, currentFormat));
    }

    @Override
    public void setLeakCanaryEnabled(boolean isEnabled) {
        leakCanaryToggle.setChecked(isEnabled);
    }

    @Override
    public void setCbcApiEnvironments(String activeEn, List<String> environments) {
        cbcApiEnvironmentAdapter.clear();
        cbcApiEnvironmentAdapter.addAll(environments);
        cbcApiEnvironmentSpinner.setSelection(findItemPosition(cbcApiEnvironmentAdapter, activeEn));
    }

    @Override
    public String getPresetEnvironment() {
        return (String) presetSpinner.getSelectedItem();
    }

    @Override
    public String getYourListOverride() {
        return (String) yourListOverrideSpinner.getSelectedItem();
    }
}
