/*
 * Runs a debug settings screen of spinners and switches for environments, channel root, ad format
 * and diagnostic toggles, and serves as the view for a debug menu presenter. The presenter fills
 * each list through the set* methods and reads the current choices back through the get* and is*
 * methods, so the widgets are the only place the chosen values live. Selection and toggle
 * callbacks reach the presenter only after the user has interacted with the screen, so selections
 * made while filling the lists are not reported. The presenter holds the view only between
 * onResume and onPause. When the presenter calls showRestartDialog, confirming it schedules a
 * relaunch through AlarmManager and ends the process.
 */
package com.brivevex.cbcapplication.tv.debugmenu

import android.annotation.TargetApi
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import ca.cbc.android.cbctv.R
import com.lannovo.ui.component.ComponentContainer
import fe.ConfigStore
import util.ActivityHelper
import pc.DebugMenuPresenter
import pc.DebugMenuPresenterImpl
import pc.DebugMenuView

class TvDebugMenuActivity : FragmentActivity(), DebugMenuView {
    /**
     * Set in initPresenter before the layout is inflated, so every listener added later can reach
     * it.
     */
    private lateinit var presenter: DebugMenuPresenter

    private lateinit var envPresets: AppCompatSpinner
    private lateinit var envPresetsAdapter: ArrayAdapter<String>

    private lateinit var apiEnvironment: AppCompatSpinner
    private lateinit var apiEnvAdapter: ArrayAdapter<String>

    private lateinit var otherEnvironments: AppCompatSpinner
    private lateinit var otherEnvironmentsAdapter: ArrayAdapter<String>

    private lateinit var liveEnvironment: AppCompatSpinner
    private lateinit var liveEnvAdapter: ArrayAdapter<String>

    private lateinit var liveEventDebugSwitch: SwitchCompat

    private lateinit var channelRoot: AppCompatSpinner
    private lateinit var channelRootAdapter: ArrayAdapter<String>

    private lateinit var adFormat: AppCompatSpinner
    private lateinit var adFormatAdapter: ArrayAdapter<String>

    private lateinit var leakCanary: SwitchCompat
    private lateinit var debugDal: SwitchCompat
    private lateinit var logBody: SwitchCompat

    /**
     * Becomes true at the first onUserInteraction and is never reset, so any selection change
     * after that, including ones made by the set* methods, is forwarded to the presenter.
     */
    private var userInteracted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContentView so the presenter exists before any widget listener is
        // installed.
        initPresenter()
        setContentView(R.layout.layout_debug_menu_tv)
        ComponentContainer.getInstance().inject(this)

        val appVersionText = findViewById<TextView>(R.id.debug_app_info_app_version_value)!!
        appVersionText.text = ActivityHelper.getVersionName(this)
        val buildNumberText = findViewById<TextView>(R.id.debug_app_info_build_number_value)!!
        buildNumberText.text = ActivityHelper.getVersionCode(this).toString()

        envPresets = findViewById(R.id.debug_environment_preset)!!
        envPresetsAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item)
        envPresetsAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item)
        envPresets.adapter = envPresetsAdapter
        // Unlike the other spinners, a preset change calls onPresetSelected rather than
        // onOptionChanged.
        envPresets.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (userInteracted) {
                    presenter.onPresetSelected()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // Do nothing
            }
        }

        apiEnvironment = findViewById(R.id.debug_cbc_api_environment)!!
        apiEnvAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item)
        apiEnvAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item)
        apiEnvironment.adapter = apiEnvAdapter
        setSpinnerListener(apiEnvironment)

        otherEnvironments = findViewById(R.id.debug_other_environments)!!
        otherEnvironmentsAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item)
        otherEnvironmentsAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item)
        otherEnvironments.adapter = otherEnvironmentsAdapter
        setSpinnerListener(otherEnvironments)
        findViewById<View>(R.id.info_button_other_environments)!!.setOnClickListener {
            AlertDialog.Builder(this).setMessage(R.string.debug_other_environments_message).show()
        }
        // The other environments info button is hidden
        findViewById<View>(R.id.info_button_other_environments)!!.visibility = View.GONE

        liveEnvironment = findViewById(R.id.debug_live_environment)!!
        liveEnvAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item)
        liveEnvAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item)
        liveEnvironment.adapter = liveEnvAdapter
        setSpinnerListener(liveEnvironment)

        liveEventDebugSwitch = findViewById(R.id.debug_live_event_toggle)!!
        setSwitchListener(liveEventDebugSwitch)
        findViewById<ImageButton>(R.id.info_button_live_event_debug)!!.setOnClickListener {
            AlertDialog.Builder(this).setMessage(R.string.debug_live_event_message).show()
        }

        channelRoot = findViewById(R.id.debug_channel_root)!!
        channelRootAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item)
        channelRootAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item)
        channelRoot.adapter = channelRootAdapter
        setSpinnerListener(channelRoot)

        adFormat = findViewById(R.id.debug_ad_format)!!
        adFormatAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item)
        adFormatAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item)
        adFormat.adapter = adFormatAdapter
        setSpinnerListener(adFormat)
        findViewById<ImageButton>(R.id.info_button_ad_format)!!.setOnClickListener {
            AlertDialog.Builder(this).setMessage(getString(R.string.debug_ad_format_message)).show()
        }

        leakCanary = findViewById(R.id.debug_leak_canary)!!
        setSwitchListener(leakCanary)

        debugDal = findViewById(R.id.debug_dal)!!
        setSwitchListener(debugDal)

        logBody = findViewById(R.id.log_body_switch)!!
        setSwitchListener(logBody)

        findViewById<View>(R.id.debug_done)!!.setOnClickListener { presenter.onDoneClicked() }

        // Gives the preset spinner initial focus so key navigation starts from the first control.
        envPresets.requestFocus()

        // The extra defaults to false; when it is true the advanced section is hidden and only the
        // simpler options stay visible.
        if(intent.getBooleanExtra("onlySimpleOptions",false)){
            findViewById<View>(R.id.layout_debug_advanced)!!.visibility = View.GONE
        }
    }

    private fun initPresenter() {
        // Reuses the object from lastNonConfigurationInstance when it is a DebugMenuPresenter;
        // otherwise a new DebugMenuPresenterImpl is built.
        presenter = lastNonConfigurationInstance as? DebugMenuPresenter
                ?: DebugMenuPresenterImpl()
    }

    override fun onPause() {
        super.onPause()
        // Detaching on pause means presenter calls to the view happen only while the activity is
        // in the foreground.
        presenter.detachView()
    }

    override fun onResume() {
        super.onResume()
        presenter.attachView(this)
    }

    /**
     * The activity calls this for key, touch and trackball events, which opens the gate checked by
     * the listeners.
     */
    override fun onUserInteraction() {
        super.onUserInteraction()
        userInteracted = true
    }

    /**
     * Returns the activity itself; restartApp uses it to build the pending intent and to reach the
     * alarm service.
     */
    fun getContext(): Context {
        return this
    }

    override fun isLogBodyEnabled(): Boolean {
        return logBody.isChecked
    }

    override fun getAppVersion(): String {
        return ""
    }

    override fun getDefaultSpinner(): String {
        return "default" // NA
    }

    /**
     * Declared nullable by the view interface, but this implementation always returns the switch
     * state.
     */
    override fun getDebugDal(): Boolean? {
        return debugDal.isChecked
    }

    override fun isDebugAllowed(): Boolean {
        return true
    }

    fun setDebugDal(value: Boolean) {
        debugDal.isChecked = value
    }

    override fun setLogBody(value: Boolean) {
        logBody.isChecked = value
    }

    /**
     * Requires the adapter to have been filled: with no items selectedItem is null and the cast to
     * String throws.
     */
    override fun getApiEnvironment(): String {
        return apiEnvironment.selectedItem as String
    }

    override fun getEnvPreset(): String {
        return envPresets.selectedItem as String
    }

    override fun getOtherEnvironment(): String {
        return otherEnvironments.selectedItem as String
    }

    override fun getLiveEnvironment(): String {
        return liveEnvironment.selectedItem as String
    }

    override fun getChannelRoot(): String {
        return channelRoot.selectedItem as String
    }

    override fun getAdFormat(): String {
        return adFormat.selectedItem as String
    }

    override fun isLeakCanaryEnabled(): Boolean {
        return leakCanary.isChecked
    }

    override fun isLiveEventDebugEnabled(): Boolean {
        return liveEventDebugSwitch.isChecked
    }

    override fun setLeakCanary(value: Boolean) {
        leakCanary.isChecked = value
    }

    override fun setLiveEventDebug(value: Boolean) {
        liveEventDebugSwitch.isChecked = value
    }

    override fun setAppVersion(value: String) {
        // Figure out what we want to do here
    }

    override fun setPresets(selected: String?, values: List<String>?) {
        // NA
    }

    override fun setEnvPresets(selected: String?, values: List<String>?) {
        envPresetsAdapter.clear()
        // A null list is treated as empty; the selection then falls back to index 0.
        envPresetsAdapter.addAll(values ?: emptyList())
        // Example: values ["dev","prod"] with selected "prod" selects index 1; selected "qa" or
        // null selects index 0.
        envPresets.setSelection(findSelectionIndex(envPresetsAdapter, selected))
    }

    override fun setApiEnvironments(selected: String?, values: List<String>?) {
        apiEnvAdapter.clear()
        apiEnvAdapter.addAll(values ?: emptyList())
        apiEnvironment.setSelection(findSelectionIndex(apiEnvAdapter, selected))
    }

    override fun setOtherEnvironments(selected: String?, values: List<String>?) {
        otherEnvironmentsAdapter.clear()
        otherEnvironmentsAdapter.addAll(values ?: emptyList())
        otherEnvironments.setSelection(findSelectionIndex(otherEnvironmentsAdapter, selected))
    }

    override fun setLiveEnvironments(selected: String?, values: List<String>?) {
        liveEnvAdapter.clear()
        liveEnvAdapter.addAll(values ?: emptyList())
        liveEnvironment.setSelection(findSelectionIndex(liveEnvAdapter, selected))
    }

    override fun setAdFormats(selected: String?, values: List<String>?) {
        adFormatAdapter.clear()
        adFormatAdapter.addAll(values ?: emptyList())
        adFormat.setSelection(findSelectionIndex(adFormatAdapter, selected))
    }

    /**
     * The incoming value only picks the selection; the list is always every
     * ConfigStore.ChannelRoot constant, matched by enum name.
     */
    override fun setChannelRoot(selected: ConfigStore.ChannelRoot?) {
        channelRootAdapter.clear()
        for (value in ConfigStore.ChannelRoot.values()) {
            channelRootAdapter.add(value.name)
        }
        channelRoot.setSelection(findSelectionIndex(channelRootAdapter, selected?.name))
    }

    /**
     * Only the positive button restarts; dismissing the dialog leaves the app running with the
     * settings already in place.
     */
    override fun showRestartDialog() {
        AlertDialog.Builder(this)
                .setMessage(R.string.tv_debug_closing_app_message)
                .setPositiveButton(android.R.string.ok) { _, _ -> restartApp() }
                .show()
    }

    @TargetApi(21)
    private fun restartApp() {
        // Uses the leanback launch intent of this package; CLEAR_TOP is added only when such an
        // intent exists.
        val leanbackIntent = baseContext.packageManager
                .getLeanbackLaunchIntentForPackage(baseContext.packageName)
        leanbackIntent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // From Android M onward the pending intent is also marked immutable; older versions only
        // get FLAG_UPDATE_CURRENT.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        else
            PendingIntent.FLAG_UPDATE_CURRENT
        val pendingIntent = PendingIntent.getActivity(getContext(), 123456, leanbackIntent, flags)
        val mgr = getContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // The alarm fires 100 ms after now on the wall clock and starts the launch intent in a new
        // process.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, pendingIntent)
        // finishAffinity closes this task's activities first, then killProcess ends the current
        // process so the relaunch starts from scratch.
        finishAffinity()
        Process.killProcess(Process.myPid())
    }

    override fun setDebugMode(setDebugMode: Boolean) {
        // NA
    }

    // Index of the given item in the adapter, or 0 when it is absent
    private fun findSelectionIndex(adapter: ArrayAdapter<String>, selection: String?): Int {
        val count = adapter.count
        // Linear scan in adapter order, so duplicates resolve to the first match; with items
        // ["a","b","c"], "c" gives 2.
        for (i in 0 until count) {
            if (selection == adapter.getItem(i)) {
                return i
            }
        }
        return 0
    }

    /**
     * Shared by every spinner except the preset one; the selected position is ignored because the
     * presenter reads values back through the getters.
     */
    private fun setSpinnerListener(spinner: AppCompatSpinner) {
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (userInteracted) {
                    presenter.onOptionChanged()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // Do nothing
            }
        }
    }

    private fun setSwitchListener(compat: SwitchCompat) {
        // Ignores the new checked state and only signals a change; the presenter reads it back
        // through the is* getters.
        compat.setOnCheckedChangeListener { _, _ ->
            if (userInteracted) {
                presenter.onOptionChanged()
            }
        }
    }

    override fun setDebugDalValue(value: Boolean?) {
        // Throws on a null value; a non-null value sets the debug DAL switch.
        setDebugDal(value!!)
    }
}
