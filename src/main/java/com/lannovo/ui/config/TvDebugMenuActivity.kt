/*
 * Shows a TV debug settings screen whose spinners and switches a DebugMenuPresenter fills and
 * reads through the DebugMenuView methods. onCreate inflates the layout, gives each spinner its
 * own ArrayAdapter and wires the info and done buttons. The presenter is attached in onResume and
 * detached in onPause, so it only talks to the view while the screen is in the foreground and
 * after every view field has been set. Each options setter replaces a spinner's entries and
 * selects the matching value, falling back to the first entry. showClosingAppDialog lets the
 * presenter ask for a restart, which schedules a relaunch and then kills the process.
 */
package com.lannovo.ui.config

import android.annotation.TargetApi
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import com.lannovo.ui.IdResources
import com.lannovo.ui.LayoutResources
import app.databinding3.StringResources
import com.lannovo.ui.di.ServiceLocator
import java.util.Locale

class TvDebugMenuActivity : FragmentActivity(), DebugMenuView {

    /**
     * Nullable, so every presenter call below uses ?.; it is assigned by initPresenter at the very
     * start of onCreate.
     */
    private var presenter: DebugMenuPresenter? = null
    private lateinit var apiEnvironmentSpinner: AppCompatSpinner
    private lateinit var ibmEnvironmentSpinner: AppCompatSpinner
    private lateinit var liveEnvironmentSpinner: AppCompatSpinner
    private lateinit var liveEventDebugSwitch: SwitchCompat
    private lateinit var apiEnvAdapter: ArrayAdapter<String>
    private lateinit var ibmEnvAdapter: ArrayAdapter<String>
    private lateinit var liveEnvAdapter: ArrayAdapter<String>
    private lateinit var adFormatSpinner: AppCompatSpinner
    private lateinit var adFormatAdapter: ArrayAdapter<String>
    private lateinit var leakCanarySwitch: SwitchCompat
    private lateinit var logBodySwitch: SwitchCompat
    private lateinit var debugDalSwitch: SwitchCompat
    private lateinit var channelRootSpinner: AppCompatSpinner
    private lateinit var channelRootAdapter: ArrayAdapter<String>

    override fun getEmptyValue() = ""

    override fun getDefaultValue() = "default"


    // Schedules a relaunch of the app shortly after killing the current process
    @TargetApi(21)
    private fun restartApp() {
        val pm = baseContext.packageManager
        // The leanback launch intent can be null, and in that case addFlags is skipped by the ?.
        // call.
        val intent = pm.getLeanbackLaunchIntentForPackage(baseContext.packageName)
        intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // FLAG_CANCEL_CURRENT drops any earlier pending intent with the same request code, so a
        // repeated restart replaces it instead of reusing it.
        val restartIntent = PendingIntent.getActivity(context, 123456, intent, PendingIntent.FLAG_CANCEL_CURRENT)
        (context.getSystemService(ALARM_SERVICE) as AlarmManager).set(
            AlarmManager.RTC,
            System.currentTimeMillis() + 100,
            restartIntent
        )
        // finishAffinity closes this task's activities first, and killProcess then ends the
        // process so the relaunch starts in a new process.
        finishAffinity()
        android.os.Process.killProcess(android.os.Process.myPid())
    }

    private fun initPresenter() {
        // Reuses the object retained across a configuration change when it is a
        // DebugMenuPresenter, otherwise creates a new presenter.
        presenter = lastCustomNonConfigurationInstance as? DebugMenuPresenter ?: DebugMenuPresenterImpl()
    }

    override fun showClosingAppDialog() {
        AlertDialog.Builder(this)
            .setMessage(StringResources.tv_debug_closing_app_message)
            .setPositiveButton(android.R.string.ok) { _, _ -> restartApp() }
            .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initPresenter()

        setContentView(LayoutResources.layout_debug_menu_tv)

        // Version and build number come from the service locator and are formatted with the
        // default locale into the header text.
        val buildAndVersionInfo = ServiceLocator.getInstance().getBuildInfo()
        findViewById<TextView>(IdResources.debug_app_info).text = String.format(
            Locale.getDefault(),
            "App Version %s | Build Number %s",
            buildAndVersionInfo.getAppVersion(this),
            buildAndVersionInfo.getBuildNumber(this))

        // Each spinner starts with an empty adapter; the presenter fills it later through the
        // matching options setter.
        apiEnvironmentSpinner = findViewById(IdResources.debug_api_environment)
        apiEnvAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item)
        apiEnvAdapter.setDropDownViewResource(LayoutResources.support_simple_spinner_dropdown_item)
        apiEnvironmentSpinner.adapter = apiEnvAdapter

        ibmEnvironmentSpinner = findViewById(IdResources.debug_ibm_environment)
        ibmEnvAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item)
        ibmEnvAdapter.setDropDownViewResource(LayoutResources.support_simple_spinner_dropdown_item)
        ibmEnvironmentSpinner.adapter = ibmEnvAdapter

        liveEnvironmentSpinner = findViewById(IdResources.debug_live_environment)
        liveEnvAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item)
        liveEnvAdapter.setDropDownViewResource(LayoutResources.support_simple_spinner_dropdown_item)
        liveEnvironmentSpinner.adapter = liveEnvAdapter

        liveEventDebugSwitch = findViewById(IdResources.debug_live_event_toggle)
        // Info buttons only show an explanatory dialog and change no setting.
        findViewById<ImageButton>(IdResources.info_button_live_event_debug).setOnClickListener {
            AlertDialog.Builder(this)
                .setMessage(StringResources.debug_live_event_message)
                .show()
        }

        channelRootSpinner = findViewById(IdResources.debug_channel_root)
        channelRootAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item)
        channelRootAdapter.setDropDownViewResource(LayoutResources.support_simple_spinner_dropdown_item)
        channelRootSpinner.adapter = channelRootAdapter

        adFormatSpinner = findViewById(IdResources.debug_ad_format)
        adFormatAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item)
        adFormatAdapter.setDropDownViewResource(LayoutResources.support_simple_spinner_dropdown_item)
        adFormatSpinner.adapter = adFormatAdapter
        findViewById<ImageButton>(IdResources.info_button_ad_format).setOnClickListener {
            AlertDialog.Builder(this)
                .setMessage(getString(StringResources.debug_ad_format_message))
                .show()
        }

        leakCanarySwitch = findViewById(IdResources.debug_leak_canary)
        debugDalSwitch = findViewById(IdResources.debug_dal)
        logBodySwitch = findViewById(IdResources.log_body_switch)

        // The Done click is only forwarded to the presenter; the activity stores nothing itself.
        findViewById<View>(IdResources.debug_done)
            .setOnClickListener { presenter?.onDoneClicked() }

        // Gives this spinner the initial D-pad focus.
        ibmEnvironmentSpinner.requestFocus()

        // With onlySimpleOptions set to true the advanced section is hidden, but its views still
        // exist, so the presenter can still read and set them.
        if (intent.getBooleanExtra("onlySimpleOptions", false)) {
            findViewById<View>(IdResources.layout_debug_advanced).visibility = View.GONE
        }
    }

    /**
     * Pairing detach in onPause with attach in onResume keeps presenter callbacks out of the time
     * before onCreate has set the lateinit fields.
     */
    override fun onPause() {
        super.onPause()
        presenter?.detachView()
    }

    override fun onResume() {
        super.onResume()
        presenter?.attachView(this)
    }

    /**
     * Requires a selected item; with an empty adapter selectedItem is null and the cast throws.
     * The other selected-value getters follow the same rule.
     */
    override fun getSelectedApiEnvironment(): String = apiEnvironmentSpinner.selectedItem as String

    /**
     * Null options act as an empty list. With options [a, b], current b selects index 1, while
     * current c or null selects index 0.
     */
    override fun setApiEnvironmentOptions(current: String?, options: List<String>?) {
        apiEnvAdapter.clear()
        apiEnvAdapter.addAll(options ?: emptyList())
        apiEnvironmentSpinner.setSelection(indexOfValue(apiEnvAdapter, current))
    }

    override fun getSelectedIbmEnvironment(): String = ibmEnvironmentSpinner.selectedItem as String

    override fun setIbmEnvironmentOptions(current: String?, options: List<String>?) {
        ibmEnvAdapter.clear()
        ibmEnvAdapter.addAll(options ?: emptyList())
        ibmEnvironmentSpinner.setSelection(indexOfValue(ibmEnvAdapter, current))
    }

    override fun getSelectedLiveEnvironment(): String = liveEnvironmentSpinner.selectedItem as String

    override fun setLiveEnvironmentOptions(current: String?, options: List<String>?) {
        liveEnvAdapter.clear()
        liveEnvAdapter.addAll(options ?: emptyList())
        liveEnvironmentSpinner.setSelection(indexOfValue(liveEnvAdapter, current))
    }

    override fun setLiveEventDebugChecked(liveEventDebugInfo: Boolean) {
        liveEventDebugSwitch.isChecked = liveEventDebugInfo
    }

    override fun isLiveEventDebugChecked() = liveEventDebugSwitch.isChecked

    override fun setPlaceholderOptions(s: String?, list: MutableList<String>?) {}

    override fun setPlaceholderValue(s: String?) {}

    override fun getSelectedAdFormat(): String = adFormatSpinner.selectedItem as String

    override fun setAdFormatOptions(current: String?, options: List<String>?) {
        adFormatAdapter.clear()
        adFormatAdapter.addAll(options ?: emptyList())
        adFormatSpinner.setSelection(indexOfValue(adFormatAdapter, current))
    }

    override fun isLeakCanaryChecked() = leakCanarySwitch.isChecked

    override fun setLeakCanaryChecked(isChecked: Boolean) {
        leakCanarySwitch.isChecked = isChecked
    }

    override fun getSelectedChannelRoot(): String = channelRootSpinner.selectedItem as String

    override fun setLogBodyChecked(isChecked: Boolean) {
        logBodySwitch.isChecked = isChecked
    }

    override fun isLogBodyChecked() = logBodySwitch.isChecked

    /**
     * Returns the activity itself; restartApp uses it for the pending intent and the alarm
     * service.
     */
    val context: Context get() = this

    /**
     * Never returns null here, despite the nullable return type.
     */
    override fun getDebugDal(): Boolean? {
        return isDebugDalEnabled()
    }

    fun isDebugDalEnabled() = debugDalSwitch.isChecked

    /**
     * A null argument throws NullPointerException at the !! operator.
     */
    override fun applyDebugDal(isChecked: Boolean?) {
        setDebugDalChecked(isChecked!!)
    }

    fun setDebugDalChecked(isChecked: Boolean) {
        debugDalSwitch.isChecked = isChecked
    }

    /**
     * Ignores any presenter-supplied list and always offers every ChannelRoot constant by name, in
     * declaration order. It then selects the given constant, or the first one when the argument is
     * null.
     */
    override fun setChannelRoot(channelRoot: DebugOptions.ChannelRoot?) {
        channelRootAdapter.clear()
        DebugOptions.ChannelRoot.values().forEach {
            channelRootAdapter.add(it.name)
        }
        channelRootSpinner.setSelection(indexOfValue(channelRootAdapter, channelRoot?.name))
    }

    /**
     * Linear search by string equality that returns the first match, so duplicates resolve to the
     * earliest entry. It returns 0 when nothing matches, when the value is null or when the
     * adapter is empty.
     */
    private fun indexOfValue(adapter: ArrayAdapter<String>, value: String?): Int {
        for (i in 0 until adapter.count) {
            if (value == adapter.getItem(i)) {
                return i
            }
        }
        return 0
    }
}
