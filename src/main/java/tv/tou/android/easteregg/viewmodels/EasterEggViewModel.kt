/*
 * Backs a hidden settings screen that shows build, environment, cast receiver, push channel, token
 * and instance-id values, most of them read once when the view model is built. Button actions copy
 * values to the clipboard and confirm with a toast, or emit internal navigation events to the
 * sub-menus. Selecting an environment or receiver writes through to its service, and switching
 * between environments with different login requirements triggers a logout. Reset and logout
 * clicks only fire one-shot signals, so the observing view does that work. The screen can also
 * schedule a test crash and save the session timeout and log upload interval preferences.
 */
package tv.tou.android.easteregg.viewmodels

import account.LogoutReason
import activity.TopActivityService
import airship.UrbanAirshipService
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import auth.AuthenticationServiceProvider
import auth.UserAccountServiceProvider
import chromecast.ChromeCastReceiver
import chromecast.ChromeCastReceiversService
import config.ApiEnvironmentService
import config.BuildConfigurationService
import environment.EnvironmentChecks
import events.SingleLiveEvent
import instance.AppInstanceIdRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import listeners.FlagListener
import logstash.LogstashIntervalUploader
import navigation.NavigationEmitter
import preferences.Preferences
import res.ScreenIds
import app.databinding3.StringResources
import resources.ResourcesService
import scopes.AvailableCoroutineScopes
import time.toTimeInMilliseconds
import time.toTimeInSeconds
import timing.CrashDelayConverter
import toast.ToastService
import tv.tou.android.interactors.environment.models.Environment
import tv.tou.android.interactors.navigation.models.InternalNavigationModel
import tv.tou.android.interactors.navigation.models.contract.NavigationEvent
import tv.tou.android.shared.exceptions.TestCrashException

/**
 * buildConfigurationService and urbanAirshipService are constructor parameters only, read during
 * initialisation and not kept as properties.
 */
class EasterEggViewModel(
    private val apiEnvironmentService: ApiEnvironmentService,
    private val authenticationServiceProvider: AuthenticationServiceProvider,
    private val userAccountServiceProvider: UserAccountServiceProvider,
    private val topActivityService: TopActivityService,
    private val preferences: Preferences,
    private val resourcesService: ResourcesService,
    private val toastService: ToastService,
    private val logstashIntervalUploader: LogstashIntervalUploader,
    private val appInstanceIdRepository: AppInstanceIdRepository,
    private val chromeCastReceiversService: ChromeCastReceiversService,
    private val availableCoroutineScopes: AvailableCoroutineScopes,
    private val navigationEmitter: NavigationEmitter,
    buildConfigurationService: BuildConfigurationService,
    urbanAirshipService: UrbanAirshipService,
) : ViewModel() {

    /**
     * These values are captured once at construction and never refresh, so later changes made
     * through the services or preferences are not reflected here.
     */
    val appVersion: String = buildConfigurationService.getAppVersion()

    val environments: List<Environment> =
        apiEnvironmentService.getEnvironments()
    val selectedEnvironment: Environment =
        apiEnvironmentService.getSelectedEnvironment()
    val chromeCastReceivers: List<ChromeCastReceiver> =
        chromeCastReceiversService.getReceivers()
    val selectedChromeCastReceiver: ChromeCastReceiver =
        chromeCastReceiversService.getSelectedReceiver()
    val airshipChannelId: String = urbanAirshipService.getChannelId()
    /**
     * Snapshot of the debug flag at construction. flagChangeListener persists new values, but
     * isDebugFlagEnabled keeps returning this original value.
     */
    private val debugFlagEnabled: Boolean = preferences.debugFlag().get()
    private val debugBuild: Boolean = buildConfigurationService.isDebugBuild()
    /**
     * The stored timeout goes through toTimeInSeconds for display. setTimeout does the reverse,
     * passing entered text through toTimeInMilliseconds before it stores the value.
     */
    val sessionTimeout: String = preferences.sessionTimeout().get().toLong().toTimeInSeconds().toString()
    val uploadInterval: String = preferences.uploadInterval().get().toLong().toString()
    /**
     * This is the token held in preferences, with an empty string when none is stored.
     * accessTokenLiveData and onAccessTokenButtonClicked ask the user account service instead.
     */
    val accessToken: String = preferences.accessToken().getOrNull() ?: ""
    val appInstanceId: String = appInstanceIdRepository.getAppInstanceId() ?: ""

    private var pendingRestart: Boolean = false

    /**
     * The liveData block runs when the LiveData gets an active observer and emits a single value.
     * Its value stays null until then.
     */
    val accessTokenLiveData: LiveData<String> =
        liveData {
            val userAccountService = userAccountServiceProvider.get()
            val accessToken = userAccountService.getAccessToken()
            emit(accessToken)
        }
    /**
     * Emits null when the authentication service has no user. copyRcId reads this LiveData's
     * current value, so it copies an empty string before the first emission.
     */
    val rcIdLiveData: LiveData<String?> =
        liveData {
            val authenticationService = authenticationServiceProvider.get()
            val rcId = authenticationService.getUser()?.rcId
            emit(rcId)
        }

    val loginStateListener: FlagListener =
        object : FlagListener {
            override fun onChanged(flag: Boolean) {
                onAuthStateChanged(isLoggedIn = flag)
            }
        }

    /**
     * Writes the new flag straight to preferences without touching debugFlagEnabled.
     */
    val flagChangeListener: FlagListener =
        object : FlagListener {
            override fun onChanged(flag: Boolean) {
                setDebugFlag(enabled = flag)
            }
        }

    /**
     * Calling call() notifies current observers. The view model itself does no reset or logout
     * work.
     */
    private val resetSignal = SingleLiveEvent<Unit>()
    private val logoutSignal = SingleLiveEvent<Unit>()

    /**
     * Event for observing reset tasks.
     */
    val resetSignalLiveData: LiveData<Unit> = resetSignal

    /**
     * Event for observing logout tasks.
     */
    val logoutSignalLiveData: LiveData<Unit> = logoutSignal

    /**
     * Reset related tasks.
     */
    fun onResetClicked() {
        resetSignal.call()
    }

    /**
     * Action executed for clicks on the logout button.
     */
    fun onLogoutClicked() {
        logoutSignal.call()
    }

    private fun onAuthStateChanged(isLoggedIn: Boolean) {
    }

    /**
     * Every menu shortcut goes through here. It wraps the screen id in an internal navigation
     * model with no second argument and emits it.
     */
    private fun navigateToScreen(screenId: Int) {
        val model = InternalNavigationModel(screenId, null)
        val internalNavigationEvent = NavigationEvent.InternalNavigationEvent(model)
        navigationEmitter.emit(internalNavigationEvent)
    }

    /**
     * Shared by all copy actions. A null value becomes an empty string, both in the clip and in
     * the confirmation toast.
     */
    private fun copyToClipboard(@StringRes labelResource: Int, value: String?) {
        val clipboardLabel = resourcesService.getString(labelResource)
        val topActivity = topActivityService.getTopActivity()
        // The clipboard is looked up from whatever activity is on top. If there is none, nothing
        // is copied, but the toast below is still shown.
        val clipboard = topActivity?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        val clip = ClipData.newPlainText(clipboardLabel, value ?: "")
        clipboard?.setPrimaryClip(clip)
        val formattedText =
            resourcesService.getFormattedString(
                StringResources.copiedToClipboardFormat,
                clipboardLabel,
                value ?: ""
            )
        toastService.show(formattedText, 2)
    }

    /**
     * Only persists the flag. Code that already read the preference keeps its old value.
     */
    private fun setDebugFlag(enabled: Boolean) {
        preferences.debugFlag().set(enabled)
    }

    /**
     * Whether a restart is pending.
     */
    fun isPendingRestart(): Boolean {
        return pendingRestart
    }

    /**
     * Whether the debug flag was enabled when this view model was created.
     */
    val isDebugFlagEnabled: Boolean
        get() = debugFlagEnabled

    /**
     * Passes the access token to the clipboard for pasting.
     */
    fun onAccessTokenButtonClicked() {
        // Runs in viewModelScope, so clearing the view model before the token arrives cancels the
        // copy. It copies a freshly fetched token, unlike copyAccessToken, which uses the
        // preference snapshot.
        viewModelScope.launch {
            val userAccountService = userAccountServiceProvider.get()
            val accessToken = userAccountService.getAccessToken()
            copyToClipboard(StringResources.accessTokenLabel, accessToken)
        }
    }

    /**
     * Copies the current app instance ID to the clipboard.
     */
    fun copyAppInstanceId() {
        copyToClipboard(StringResources.appInstanceIdLabel, appInstanceId)
    }

    /**
     * Copies the current app access token to the clipboard.
     */
    fun copyAccessToken() {
        copyToClipboard(StringResources.accessTokenLabel, accessToken)
    }

    /**
     * Copies the current Airship channel ID to the clipboard.
     */
    fun copyAirshipChannelId() {
        copyToClipboard(StringResources.airshipChannelIdLabel, airshipChannelId)
    }

    /**
     * Navigates to the debug menu.
     */
    fun navigateToDebugMenu() {
        navigateToScreen(ScreenIds.debugMenu)
    }

    /**
     * Navigates to the environment menu.
     */
    fun navigateToEnvironmentMenu() {
        navigateToScreen(ScreenIds.environmentMenu)
    }

    /**
     * Navigates to the feature flag menu.
     */
    fun navigateToFeatureMenu() {
        navigateToScreen(ScreenIds.featureMenu)
    }

    /**
     * Navigates to the logger settings menu.
     */
    fun navigateToLogMenu() {
        navigateToScreen(ScreenIds.logMenu)
    }

    /**
     * Navigates to the cast menu.
     */
    fun navigateToCastMenu() {
        navigateToScreen(ScreenIds.castMenu)
    }

    /**
     * Navigates to the crash menu.
     */
    fun navigateToCrashMenu() {
        navigateToScreen(ScreenIds.crashMenu)
    }

    /**
     * Copies current Rc ID to clipboard.
     */
    fun copyRcId() {
        copyToClipboard(StringResources.rcIdLabel, rcIdLiveData.value)
    }

    /**
     * Updates selected chromecast receiver.
     */
    fun selectChromeCastReceiver(index: Int) {
        // Compares against the service's live selection, not the selectedChromeCastReceiver
        // snapshot, so the check is correct after earlier changes on this screen.
        val currentReceiver = chromeCastReceiversService.getSelectedReceiver()
        // index must be within chromeCastReceivers. The comparison is against the service's
        // current selection.
        val requestedReceiver = chromeCastReceivers[index]

        // Choosing the receiver that is already selected changes nothing and shows no toast.
        if (currentReceiver != requestedReceiver) {
            chromeCastReceiversService.setSelectedReceiver(requestedReceiver)

            toastService.show(resourcesService.getString(StringResources.settingChangedMessage), Toast.LENGTH_LONG)
        }
    }

    /**
     * Logout when needed and update selected environment.
     */
    fun selectEnvironment(index: Int) {
        // Read synchronously, before setSelectedEnvironment runs further down, so the coroutine
        // compares against the old selection and not the new one.
        val previousEnvironment = apiEnvironmentService.getSelectedEnvironment()
        val newEnvironment = environments[index]

        // The logout check uses the environment selected before this change as the previous one.
        viewModelScope.launch {
            // A logout happens when moving in either direction between an environment that
            // requires login and one that requires logout. For example, login-required to
            // logout-required logs out, while two login-required environments do not.
            val isRequiringLoginTransition = EnvironmentChecks.requiresLoginState(previousEnvironment) &&
                    EnvironmentChecks.requiresLogoutState(newEnvironment)

            if (isRequiringLoginTransition ||
                EnvironmentChecks.requiresLogoutState(previousEnvironment) &&
                EnvironmentChecks.requiresLoginState(newEnvironment)
            ) {
                val authenticationService = authenticationServiceProvider.get()
                authenticationService.logout(LogoutReason.SYSTEM_LOGOUT)
            }
        }

        // The coroutine above is launched even when the same environment is picked again. The
        // write and the toast only happen when the service's current selection differs.
        if (apiEnvironmentService.getSelectedEnvironment() != environments[index]) {
            apiEnvironmentService.setSelectedEnvironment(environments[index])

            toastService.show(resourcesService.getString(StringResources.settingChangedMessage), Toast.LENGTH_LONG)
        }
    }

    /**
     * Submit a test app crash delay job.
     */
    fun submitAppCrashDelay(delayInSeconds: Int) {
        // Launched on the application scope, so the delay and crash continue after this screen and
        // its view model are gone.
        availableCoroutineScopes.applicationScope.launch {
            // The converted value is passed to delay, which takes milliseconds, and the exception
            // is thrown from the coroutine once it elapses.
            val delay = CrashDelayConverter.toMillis(delayInSeconds)
            delay(delay)
            throw TestCrashException("Test Crash")
        }
    }

    /**
     * Set the timeout duration.
     */
    fun setTimeout(timeoutValue: String) {
        val timeoutDurationConfig = preferences.sessionTimeout()
        // Text that is not a whole number, such as "abc", gives null, and that null is what gets
        // passed to set. Input like "30" is converted by toTimeInMilliseconds first.
        val timeoutDuration = timeoutValue.toLongOrNull()?.toTimeInMilliseconds()
        timeoutDurationConfig.set(timeoutDuration)
    }

    /**
     * Set the upload interval duration.
     */
    fun setUploadInterval(intervalValue: String) {
        val uploadIntervalConfig = preferences.uploadInterval()
        // For example, "15" stores 15, while "x" or an empty field resets the preference.
        val uploadInterval = intervalValue.toLongOrNull()

        if (uploadInterval != null) {
            uploadIntervalConfig.set(uploadInterval)
        } else {
            uploadIntervalConfig.reset()
        }
        // Reads the preference back instead of using the parsed value, so after a reset the
        // uploader receives whatever value the preference now returns.
        logstashIntervalUploader.updateInterval(preferences.uploadInterval().get())
    }
}
