/*
 * Builds the settings screen's item list and handles each item's action. getListOfSettings
 * assembles switch, notification, accessibility and link entries, each holding a function
 * reference as its action. Inside a coroutine it then adds a logout entry only for a logged-in
 * session and the version entry last, and publishes the result through settingsItems. Link actions
 * fetch the app configuration again and open the URL picked by a string key. A successful logout
 * emits true on logoutEvents.
 */
package tv.tou.android.settings.viewmodels

import activation.Activatable
import androidx.lifecycle.viewModelScope
import app.lormelia.WifiOnlyInteractor
import result.Result
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.resources.ResourceProvider
import session.LogoutReason
import settings.models.AccessibilitySettingsModel
import settings.models.LinkSettingsModel
import settings.models.NotificationSettingsModel
import settings.models.SettingsModel
import settings.models.SwitchSettingsModel
import settings.models.VersionSettingsModel
import auth.AuthProvider
import ott.android.component.shared.viewmodels.OttBaseViewModel
import tv.tou.android.repositories.configuration.AppConfigurationRepository
import tv.tou.android.domain.appconfiguration.models.ApiConfiguration
import app.config2.AppInfo
import autoplay.chaining.AutoplayDisabler
import autoplay.chaining.AutoplayEnabler
import autoplay.chaining.AutoplayStatusReader
import theme.ColorIds2
import app.databinding3.DimenIds
import app.databinding3.StringResources

class OttSettingsViewModel(
    private val resourcesService: ResourceProvider,
    private val appConfigurationRepository: AppConfigurationRepository,
    private val authenticationService: AuthProvider,
    private val activateAutomaticChaining: AutoplayEnabler,
    private val deactivateAutomaticChaining: AutoplayDisabler,
    private val isAutomaticChainingEnabled: AutoplayStatusReader,
    private val wifiOnlyInteractor: WifiOnlyInteractor,
    private val configurationService: AppInfo,
    private val androidNotificationService: Activatable,
) : OttBaseViewModel() {

    /**
     * Created with no capacity argument, so send suspends until a collector of logoutEvents takes
     * the value, and each value reaches only one collector.
     */
    private val logoutRequests = Channel<Boolean>()
    val logoutEvents: Flow<Boolean> = logoutRequests.receiveAsFlow()

    /**
     * Stays null until getListOfSettings' coroutine publishes a list, so observers can tell "not
     * built yet" apart from a built list.
     */
    private val settingsItemsState = MutableStateFlow<List<SettingsModel>?>(null)
    val settingsItems: StateFlow<List<SettingsModel>?> = settingsItemsState.asStateFlow()

    /**
     * Read once at construction, so the version entry's tablet check uses this captured value.
     */
    private val isTablet = configurationService.isTablet

    /**
     * These URL flows start empty and keep that value if the configuration load in init fails.
     */
    private val privacyPolicyUrlState = MutableStateFlow("")
    private val privacyPolicyUrl = privacyPolicyUrlState.asStateFlow()
    private val termsUrlState = MutableStateFlow("")
    private val termsUrl = termsUrlState.asStateFlow()
    private val helpUrlState = MutableStateFlow("")
    private val helpUrl = helpUrlState.asStateFlow()
    private val accessibilityUrlState = MutableStateFlow("")
    private val accessibilityUrl = accessibilityUrlState.asStateFlow()
    private val accessibilityCommentsUrlState = MutableStateFlow("")
    private val accessibilityCommentsUrl = accessibilityCommentsUrlState.asStateFlow()

    /**
     * Lazy, so the configuration's appVersion is read only on the first read.
     */
    val appVersion: String by lazy { configurationService.appVersion }

    init {
        // Loads the configuration once when the view model is created; on Error every URL flow
        // keeps its initial value and nothing is reported.
        viewModelScope.launch {
            val configResult = appConfigurationRepository.getConfiguration()
            when (configResult) {
                is Result.Success -> {
                    val config = configResult.value
                    termsUrlState.value = config.termsAndConditionsUrl
                    // orEmpty turns a null URL from the configuration into an empty string, so the
                    // String-typed flows always hold a value.
                    privacyPolicyUrlState.value = config.privacyUrl.orEmpty()
                    helpUrlState.value = config.helpUrl.orEmpty()
                    accessibilityUrlState.value = config.accessibilityUrl.orEmpty()
                    accessibilityCommentsUrlState.value = config.accessibilityCommentsUrl
                        .orEmpty()
                }

                is Result.Error -> {}
            }
        }
    }

    /**
     * Fetches the configuration on every tap instead of reading the URL flows filled in init; on
     * Error the tap has no visible effect. The type must be one of the keys matched in
     * openUrlForSetting.
     */
    private fun navigateToType(type: String) {
        viewModelScope.launch {
            val configResult = appConfigurationRepository.getConfiguration()
            when (configResult) {
                is Result.Success -> {
                    val config = configResult.value
                    openUrlForSetting(config, type)
                }

                is Result.Error -> {}
            }
        }
    }

    /**
     * Only tablets react to a tap on the version entry; on other devices the click does nothing.
     */
    private fun onVersionClicked() {
        if (isTablet) {
            navigateToUri("easter-egg-url")
        }
    }

    private fun wifiOnlyChanged(wifiOnly: Boolean) {
        wifiOnlyInteractor.setWifiOnlyEnabled(wifiOnly)
    }

    /**
     * Receives the switch's new state: true calls enable and false calls disable, so exactly one
     * of the two interactors runs per toggle.
     */
    private fun autoplayNextEpisode(automaticChaining: Boolean) {
        if (automaticChaining) {
            activateAutomaticChaining.enable()
        } else {
            deactivateAutomaticChaining.disable()
        }
    }

    /**
     * Read only when the list is built, so the notification entry shows the state from that
     * moment.
     */
    private fun isNotificationsEnabled(): Boolean {
        return androidNotificationService.isActive()
    }

    /**
     * Runs in viewModelScope, so an unfinished logout is cancelled with the view model. Only
     * Success emits on logoutEvents; on Error no event is sent.
     */
    private fun logout() {
        viewModelScope.launch {
            val result = authenticationService.getSession()
                .logout(LogoutReason.USER_LOGOUT)
            when (result) {
                is Result.Success -> {
                    logoutRequests.send(true)
                }

                is Result.Error -> {}
            }
        }
    }

    private fun navigateToAccessibility() {
        navigateToType("accessibility")
    }

    private fun navigateToAccessibilityComments() {
        navigateToType("accessibilityComments")
    }

    /**
     * Uses the same "help" key as navigateToHelp, so Contact us and Help open the same configured
     * URL.
     */
    private fun navigateToContactUs() {
        navigateToType("help")
    }

    /**
     * Maps a string key to a URL field; for example "privacyPolicy" opens
     * configuration.privacyUrl. An unmatched key falls through the when and opens nothing.
     */
    private fun openUrlForSetting(
        configuration: ApiConfiguration,
        setting: String,
    ) {
        when (setting) {
            "accessibility" -> {
                navigateToDeepLink(configuration.accessibilityUrl)
            }

            "help" -> {
                navigateToDeepLink(configuration.helpUrl)
            }

            "accessibilityComments" -> {
                navigateToDeepLink(configuration.accessibilityCommentsUrl)
            }

            "termsAndConditions" -> {
                navigateToDeepLink(configuration.termsAndConditionsUrl)
            }

            "privacyPolicy" -> {
                navigateToDeepLink(configuration.privacyUrl)
            }
        }
    }

    private fun navigateToHelp() {
        navigateToType("help")
    }

    /**
     * Action of the notification entry: it calls deactivate on the notification Activatable rather
     * than opening a URL.
     */
    private fun navigateToOSNotification() {
        androidNotificationService.deactivate()
    }

    private fun navigateToPrivacyPolicy() {
        navigateToType("privacyPolicy")
    }

    private fun navigateToTermsAndConditions() {
        navigateToType("termsAndConditions")
    }

    /**
     * Switch and notification states are read when this runs, so calling it again builds a fresh
     * list from current values. Each call creates its own list and publishes it once its coroutine
     * finishes.
     */
    fun getListOfSettings() {
        val tempList = mutableListOf<SettingsModel>(
            SwitchSettingsModel(
                resourcesService.getString(StringResources.settingsLormeLiaOnly),
                wifiOnlyInteractor.isWifiOnlyEnabled(),
                cta = ::wifiOnlyChanged,
            ),
            SwitchSettingsModel(
                resourcesService.getString(StringResources.settingsAutoplayNextEpisode),
                isAutomaticChainingEnabled.isEnabled(),
                cta = ::autoplayNextEpisode,
            ),
            NotificationSettingsModel(
                isNotificationsEnabled(),
                linkCta = ::navigateToOSNotification,
            ),
            AccessibilitySettingsModel(
                accessibilityCta = ::navigateToAccessibility,
                accessibilityCommentsCta = ::navigateToAccessibilityComments,
            ),
            LinkSettingsModel(
                resourcesService.getString(StringResources.settingsHelp),
                linkIcon = ColorIds2.linkColor,
                linkCta = ::navigateToHelp,
            ),
            LinkSettingsModel(
                resourcesService.getString(StringResources.settingsTermsAndConditions),
                linkIcon = ColorIds2.linkColor,
                linkCta = ::navigateToTermsAndConditions,
            ),
            LinkSettingsModel(
                resourcesService.getString(StringResources.settingsPrivacyPolicy),
                linkIcon = ColorIds2.linkColor,
                linkCta = ::navigateToPrivacyPolicy,
            ),
            LinkSettingsModel(
                resourcesService.getString(StringResources.settingsContactUs),
                linkIcon = ColorIds2.linkColor,
                linkCta = ::navigateToContactUs,
            ),
        )
        // Built on every call but added only when the login check passes.
        val logoutSetting = LinkSettingsModel(
            resourcesService.getString(StringResources.settingsLogout),
            linkIcon = DimenIds.logoutColor,
            linkCta = ::logout,
        )
        // Reading appVersion here is what first triggers the lazy configuration read.
        val versionItem = VersionSettingsModel(
            appVersion,
            linkCta = ::onVersionClicked,
        )
        // the logout entry is only listed for a logged-in user; the version entry always comes last
        viewModelScope.launch {
            if (authenticationService.getSession().isLoggedIn()) {
                tempList.add(logoutSetting)
            }
            tempList.add(versionItem)
            // The list always holds the eight fixed entries plus the version entry, and the logout
            // entry only when logged in: nine entries when logged out and ten when logged in.
            settingsItemsState.value = tempList
        }
    }

    companion object
}
