package pc

import android.content.Context
import app.environment.EnvironmentRegistry
import com.lannovo.ui.component.ComponentContainer
import fe.ConfigStore
import tv.tou.android.interactors.environment.models.Environment

/**
 * The debug menu's settings, shown and saved: the environment preset, or the environment of the API
 * address chosen, is the program's selected environment; the home channel on tablets, the cast
 * receiver and the channel root are the config store's; the rest (other and live environments, live
 * event debug, ad format, your-list override, leak detection, data layer, HTTP body logging) are the
 * menu's own settings, where the program has no such choice they offer only the default.
 * Each takes effect when the app starts again, so done saves them and offers to close it.
 */
class DebugMenuPresenterImpl : DebugMenuPresenter {

    private val container = ComponentContainer.getInstance()
    private val environments = container.getEnvironmentRepository()
    private val configStore: ConfigStore = container.provideConfigStore()
    private val settings = container.getContext().getSharedPreferences(SETTINGS, Context.MODE_PRIVATE)

    private var view: DebugMenuView? = null

    /** The registry's environments, after the selected one when it is none of them (a local backend). */
    private fun environmentList(): List<Environment> {
        val selected = environments.selectedEnvironment
        val registry = EnvironmentRegistry.allEnvironments
        return if (registry.any { it.name == selected.name }) registry else listOf(selected) + registry
    }

    override fun attachView(view: DebugMenuView) {
        this.view = view
        val default = view.getDefaultSpinner()
        val selected = environments.selectedEnvironment
        view.setPresetOptions(selected.name, environmentList().map { it.name })
        showEnvironment(view, selected)
        view.setOtherEnvironments(settings.getString(OTHER_ENVIRONMENT, default), listOf(default))
        view.setLiveEnvironments(settings.getString(LIVE_ENVIRONMENT, default), listOf(default))
        view.setLiveEventDebugEnabled(settings.getBoolean(LIVE_EVENT_DEBUG, false))
        view.setChannelRoot(configStore.channelRoot)
        view.setAdFormatOptions(settings.getString(AD_FORMAT, default), listOf(default))
        view.setYourListOverrides(settings.getString(YOUR_LIST_OVERRIDE, default), listOf(default))
        view.setLeakCanaryEnabled(settings.getBoolean(LEAK_CANARY, false))
        view.setDalEnabled(settings.getBoolean(DAL, false))
        view.setLogBodyEnabled(settings.getBoolean(LOG_BODY, false))
        view.setHomeChannelEnabled(configStore.isTabletHomeChannelEnabled)
        view.setCastReceiverId(configStore.getCastReceiverApplicationId())
    }

    /** The environments' API addresses, [environment]'s chosen. */
    private fun showEnvironment(view: DebugMenuView, environment: Environment) {
        view.setCbcApiEnvironments(environment.feedBaseUrl, environmentList().map { it.feedBaseUrl })
    }

    override fun detachView() {
        view = null
    }

    /** A preset chooses its own API address. */
    override fun onPresetSelected() {
        val view = view ?: return
        val preset = environmentList().firstOrNull { it.name == view.getPresetEnvironment() } ?: return
        showEnvironment(view, preset)
    }

    /** Each setting is read when done is tapped. */
    override fun onSettingChanged() {}

    override fun onDoneClicked() {
        val view = view ?: return
        if (!view.isDebugAllowed()) return
        val list = environmentList()
        environments.selectedEnvironment = list.firstOrNull { it.feedBaseUrl == view.getCbcApiEnvironment() }
            ?: list.firstOrNull { it.name == view.getPresetEnvironment() } ?: environments.selectedEnvironment
        settings.edit()
            .putString(OTHER_ENVIRONMENT, view.getOtherEnvironment())
            .putString(LIVE_ENVIRONMENT, view.getLiveEnvironment())
            .putBoolean(LIVE_EVENT_DEBUG, view.isLiveEventDebugEnabled())
            .putString(AD_FORMAT, view.getAdFormat())
            .putBoolean(LEAK_CANARY, view.isLeakCanaryEnabled())
            .putBoolean(LOG_BODY, view.isLogBodyEnabled())
            .apply {
                view.getYourListOverride()?.let { putString(YOUR_LIST_OVERRIDE, it) }
                view.isDalEnabled()?.let { putBoolean(DAL, it) }
            }
            .apply()
        view.getChannelRoot()?.let { configStore.channelRoot = ConfigStore.ChannelRoot.valueOf(it) }
        // The TV menu shows neither; the tablet home channel and the receiver stay as they are there.
        view.getCastReceiverId()?.let {
            configStore.isTabletHomeChannelEnabled = view.isHomeChannelEnabled()
            configStore.setCastReceiverApplicationId(it)
        }
        view.showClosingAppDialog()
    }

    private companion object {
        const val SETTINGS = "debug_menu"
        const val OTHER_ENVIRONMENT = "other_environment"
        const val LIVE_ENVIRONMENT = "live_environment"
        const val LIVE_EVENT_DEBUG = "live_event_debug"
        const val AD_FORMAT = "ad_format"
        const val YOUR_LIST_OVERRIDE = "your_list_override"
        const val LEAK_CANARY = "leak_canary"
        const val DAL = "dal"
        const val LOG_BODY = "log_body"
    }
}
