/*
 * Debug settings screen that shows the app version and build, lets the user pick environments,
 * channel root, ad format and list override from spinners, flip switches, and edit a cast receiver
 * id. It acts as the view for a presenter, which is attached in onResume and detached in onPause.
 * While attached, the presenter fills the widgets through the set methods and reads them back
 * through the getters. Tapping done hands control to the presenter, which can ask for the closing
 * dialog that ends the process.
 */
package com.lannovo.ui.config;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;

import app.databinding3.StringResources;
import com.lannovo.ui.core.AppInfo;
import com.lannovo.ui.core.ServiceLocator;
import com.lannovo.ui.IdResources;
import com.lannovo.ui.LayoutResources;

import java.util.List;
import java.util.Locale;

public class DebugMenuActivity extends AppCompatActivity implements DebugMenuView {

    /**
     * Created fresh in each onCreate; it only works with this view between onResume and onPause.
     */
    private DebugMenuPresenter presenter;

    /**
     * Each spinner is paired with an adapter that starts empty; its entries and selection arrive
     * only through the matching set method.
     */
    private AppCompatSpinner apiEnvironmentSpinner;
    private ArrayAdapter<String> apiEnvironmentAdapter;

    private AppCompatSpinner ibmEnvironmentSpinner;
    private ArrayAdapter<String> ibmEnvironmentAdapter;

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

    private EditText castReceiverIdField;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new DebugMenuPresenterImpl();

        setContentView(LayoutResources.layout_debug_menu);

        // show app info
        AppInfo appInfo = ServiceLocator.getInstance().getAppInfo();

        TextView appInfoView = findViewById(IdResources.debug_app_info);
        // Formats with the default locale, using both values read from the app info service.
        appInfoView.setText(String.format(Locale.getDefault(), "App Version %s | Build Number %s", appInfo.getVersionName(this), appInfo.getBuildNumber(this)));

        apiEnvironmentSpinner = findViewById(IdResources.debug_api_environment);
        apiEnvironmentAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item);
        apiEnvironmentAdapter.setDropDownViewResource(LayoutResources.support_simple_spinner_dropdown_item);
        apiEnvironmentSpinner.setAdapter(apiEnvironmentAdapter);

        ibmEnvironmentSpinner = findViewById(IdResources.debug_ibm_environment);
        ibmEnvironmentAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item);
        ibmEnvironmentAdapter.setDropDownViewResource(LayoutResources.support_simple_spinner_dropdown_item);
        ibmEnvironmentSpinner.setAdapter(ibmEnvironmentAdapter);

        liveEnvironmentSpinner = findViewById(IdResources.debug_live_environment);
        liveEnvironmentAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item);
        liveEnvironmentAdapter.setDropDownViewResource(LayoutResources.support_simple_spinner_dropdown_item);
        liveEnvironmentSpinner.setAdapter(liveEnvironmentAdapter);

        liveEventDebugToggle = findViewById(IdResources.live_event_debug_toggle);
        View infoButtonInEventDebug = findViewById(IdResources.info_button_live_event_debug);
        // Info buttons open a plain message dialog with no buttons of its own.
        infoButtonInEventDebug.setOnClickListener(v -> new AlertDialog.Builder(this)
                .setMessage(StringResources.debug_live_event_message)
                .show());

        channelRootSpinner = findViewById(IdResources.debug_channel_root);
        channelRootAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item);
        channelRootAdapter.setDropDownViewResource(LayoutResources.support_simple_spinner_dropdown_item);
        channelRootSpinner.setAdapter(channelRootAdapter);

        adFormatSpinner = findViewById(IdResources.debug_ad_format);
        adFormatAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item);
        adFormatAdapter.setDropDownViewResource(LayoutResources.support_simple_spinner_dropdown_item);
        adFormatSpinner.setAdapter(adFormatAdapter);

        View infoFormatIcon = findViewById(IdResources.info_button_ad_format);
        infoFormatIcon.setOnClickListener(v -> new AlertDialog.Builder(this)
                .setMessage(getString(StringResources.debug_ad_format_message))
                .show());

        yourListOverrideSpinner = findViewById(IdResources.debug_your_list_override);
        yourListOverrideAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item);
        yourListOverrideAdapter.setDropDownViewResource(LayoutResources.support_simple_spinner_dropdown_item);
        yourListOverrideSpinner.setAdapter(yourListOverrideAdapter);

        leakCanaryToggle = findViewById(IdResources.debug_leak_canary);
        dalToggle = findViewById(IdResources.debug_dal);
        logBodyToggle = findViewById(IdResources.log_body_switch);

        castReceiverIdField = findViewById(IdResources.debug_cast_receiver_id);

        // Saving is left entirely to the presenter; the activity reads none of its own widgets
        // here.
        findViewById(IdResources.debug_done).setOnClickListener(v -> {
            presenter.onDoneClicked();
        });

        // hide the advanced options when only the simple ones were requested
        if (getIntent().getBooleanExtra("onlySimpleOptions", false)) {
            // Launching without the extra keeps the advanced section visible, since the extra
            // defaults to false.
            findViewById(IdResources.layout_debug_menu_advanced).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Detaching on pause stops the presenter from calling into a screen that has left the
        // foreground; onResume attaches it again.
        presenter.detachView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.attachView(this);
    }

    @Override
    public String getSelectedApiEnvironment() {
        // Returns the entry the spinner currently shows, either the one setApiEnvironments
        // selected or one the user picked afterwards.
        return (String) apiEnvironmentSpinner.getSelectedItem();
    }

    @Override
    public String getSelectedIbmEnvironment() {
        return (String) ibmEnvironmentSpinner.getSelectedItem();
    }

    @Override
    public String getSelectedLiveEnvironment() {
        return (String) liveEnvironmentSpinner.getSelectedItem();
    }

    @Override
    public boolean isLeakCanaryEnabled() {
        return leakCanaryToggle.isChecked();
    }

    @Override
    public Boolean isDalEnabled() { return dalToggle.isChecked(); }

    @Override
    public String getCastReceiverId() {
        // Returns the field text as typed, with no trimming or validation.
        return castReceiverIdField.getText().toString();
    }

    @Override
    public void showClosingDialog() {
        new AlertDialog.Builder(this)
                .setMessage(StringResources.debug_closing_app_message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> killApp())
                .show();
    }

    /**
     * Ends this app's own process at once, without finishing the activity first.
     */
    private void killApp() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void setApiEnvironments(String selected, List<String> environments) {
        // Clearing first makes each call replace the list instead of appending, so calling again
        // with the same data does not duplicate entries.
        apiEnvironmentAdapter.clear();
        apiEnvironmentAdapter.addAll(environments);
        apiEnvironmentSpinner.setSelection(findPosition(apiEnvironmentAdapter, selected));
    }

    @Override
    public void setYourListOverrides(String selected, List<String> entries) {
        yourListOverrideAdapter.clear();
        yourListOverrideAdapter.addAll(entries);
        yourListOverrideSpinner.setSelection(findPosition(yourListOverrideAdapter, selected));
    }

    @Override
    public void setDalEnabled(Boolean enabled) { dalToggle.setChecked(enabled); }

    @Override
    public void setLiveEnvironments(String selected, List<String> environments) {
        liveEnvironmentAdapter.clear();
        liveEnvironmentAdapter.addAll(environments);
        liveEnvironmentSpinner.setSelection(findPosition(liveEnvironmentAdapter, selected));
    }

    @Override
    public boolean isLiveEventDebugEnabled() {
        return liveEventDebugToggle.isChecked();
    }

    @Override
    public void setLiveEventDebugEnabled(boolean enabled) {
        liveEventDebugToggle.setChecked(enabled);
    }

    @Override
    public void setChannelRoots(DebugOptions.ChannelRoot currentRoot) {
        channelRootAdapter.clear();
        for (DebugOptions.ChannelRoot root : DebugOptions.ChannelRoot.values()) {
            channelRootAdapter.add(root.name());
        }

        channelRootSpinner.setSelection(findPosition(channelRootAdapter, currentRoot.name()));
    }

    @Override
    public String getSelectedChannelRoot() {
        return (String) channelRootSpinner.getSelectedItem();
    }

    @Override
    public void setAdFormats(String selected, List<String> formats) {
        adFormatAdapter.clear();
        adFormatAdapter.addAll(formats);
        adFormatSpinner.setSelection(findPosition(adFormatAdapter, selected));
    }

    @Override
    public String getSelectedAdFormat() {
        return (String) adFormatSpinner.getSelectedItem();
    }

    @Override
    public String getSelectedYourListOverride() {
        return (String)yourListOverrideSpinner.getSelectedItem();
    }

    @Override
    public void setLeakCanaryEnabled(boolean enabled) {
        leakCanaryToggle.setChecked(enabled);
    }

    @Override
    public void setLogBodyEnabled(boolean enabled) {
        logBodyToggle.setChecked(enabled);
    }

    @Override
    public boolean isLogBodyEnabled() {
        return logBodyToggle.isChecked();
    }

    @Override
    public void setCastReceiverId(String id) {
        castReceiverIdField.setText(id);
    }

    @Override
    public void setIbmEnvironments(String selected, List<String> environments) {
        ibmEnvironmentAdapter.clear();
        ibmEnvironmentAdapter.addAll(environments);
        ibmEnvironmentSpinner.setSelection(findPosition(ibmEnvironmentAdapter, selected));
    }

    /**
     * Linear search for the first entry equal to selected, falling back to position 0. For entries
     * [A, B], selected B gives 1 and selected C gives 0, so the first entry ends up selected; an
     * empty adapter also gives 0.
     */
    private int findPosition(ArrayAdapter<String> adapter, String selected) {
        for (int i = 0; i < adapter.getCount(); ++i) {
            if (selected.equals(adapter.getItem(i))) {
                return i;
            }
        }
        return 0;
    }
}
