/*
 * Backs a hidden debug screen that shows read-only values and handles the screen's actions.
 * Settings, identifiers, environments and Chromecast receivers are read once at construction. The
 * rc id and access token load lazily through liveData builders. Actions write preferences, switch
 * the environment or receiver, copy values to the clipboard, emit navigation events or force a
 * test crash. Most actions end in a toast, and the two clear clicks only fire events that the view
 * observes. Moving between production and non-production logs the user out in a coroutine, while
 * the new selection is stored at once.
 */
package ott.android.feature.easteregg

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import activity.TopActivityService

import datasource.AppConfigurationCache2

import auth.AuthProvider
import auth.UserAccountServiceProvider

import callbacks.BooleanCallback

import chromecast.ChromecastReceiversService
import chromecast.TabItem

import app.config2.AppInfo
import app.config2.EnvironmentRepository

import timeconvert.millisToSeconds
import timeconvert.secondsToMillis

import app.instanceid.AppInstanceIdRepository

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import livedata.SingleLiveEvent

import app.logging3.LogstashSender

import app.navigation4.NavigationEventEmitter

import ott.android.component.shared.exceptions.TestCrashException

import app.push.airship.AirshipManager

import app.resources.ResourceProvider

import scopes.CoroutineScopeFactory

import session.LogoutReason

import app.settings.AppSettings

import resources2.StringIds

import toast.ToastService

import tv.tou.android.interactors.environment.models.Environment
import tv.tou.android.interactors.navigation.models.InternalNavigationModel
import tv.tou.android.interactors.navigation.models.contract.NavigationEvent

class EasterEggViewModel(
    /**
     * ********************* Services and other dependencies *************************************
     */
    private val apiEnvironmentService: EnvironmentRepository,
    private val authenticationServiceProvider: AuthProvider,
    private val userAccountServiceProvider: UserAccountServiceProvider,
    private val topActivityService: TopActivityService,
    private val preferences: AppSettings,
    private val resourcesService: ResourceProvider,
    private val toastService: ToastService,
    private val logstashIntervalUploader: LogstashSender,
    private val appInstanceIdRepository: AppInstanceIdRepository,
    private val chromeCastReceiversService: ChromecastReceiversService,
    private val availableCoroutineScopes: CoroutineScopeFactory,
    private val navigationEmitter: NavigationEventEmitter,
    private val appConfigurationCache: AppConfigurationCache2,
    buildConfigurationService: AppInfo,
    urbanAirshipService: AirshipManager
) : ViewModel() {
    /**
     * ********************* Live data available to be bound to the view **********************
     */
    private val isPreferenceEnabled = preferences.playerDebugConsoleActivated.isPlayerDebugConsoleActivated()
    private val isDebugBuild: Boolean = buildConfigurationService.isDebugBuild

    /**
     * The stored timeout is shown in seconds; onTimeoutChanged turns edited text back into
     * milliseconds with secondsToMillis.
     */
    val timeoutValue: String =
        millisToSeconds(preferences.automaticChainingInactivityTimeout.getInactivityTimeout()).toString()
    val logstashInterval: String = preferences.logstashUploadInterval.getUploadInterval().toString()
    /**
     * A missing preference becomes an empty string, so the bound text and the copy action never
     * see null.
     */
    val savedValue: String = preferences.sessionId.getValue() ?: ""
    val userAgent: String = buildConfigurationService.userAgent
    val appInstanceId: String = appInstanceIdRepository.getAppInstanceId() ?: ""

    /**
     * Read once; onEnvironmentSelected indexes into this list, so view positions must match its
     * order.
     */
    val environments: List<Environment> =
        apiEnvironmentService.getEnvironments()

    /**
     * Fixed at construction and not updated when onEnvironmentSelected changes the selection.
     */
    val currentEnvironment: Environment =
        apiEnvironmentService.selectedEnvironment

    /**
     * RC Id of the current user, retrieved from the authentication service.
     */
    val rcIdLiveData = liveData {
        // The block runs once the LiveData gets an active observer, and it emits null when
        // currentUser() returns no user.
        val session = authenticationServiceProvider.getSession()
        emit(session.currentUser()?.rcId)
    }

    /**
     * Access token of the current user.
     */
    val accessTokenLiveData = liveData {
        emit(userAccountServiceProvider.get().getAccessToken())
    }

    /**
     * Read once; onChromecastReceiverSelected indexes into this list by position.
     */
    val chromecastReceivers: List<TabItem> = chromeCastReceiversService.getReceivers()
    val currentChromecastReceiver: TabItem = chromeCastReceiversService.getSelectedReceiver()

    /**
     * Urban Airship Id.
     */
    val urbanAirshipId: String = urbanAirshipService.getChannelId()

    /**
     * ********************* Callbacks *******************************************************
     */
    /**
     * Callback for the debug flag toggle
     */
    val debugCallback = object : BooleanCallback {
        override fun onChanged(value: Boolean) = handleDebugFlagChange(value)
    }

    /**
     * Callback persisting the player debug console preference
     */
    val settingsCallback = object : BooleanCallback {
        override fun onChanged(value: Boolean) = persistSettingFlag(value)
    }

    /**
     * ********************* Navigation Signals ***********************************************
     */
    private val clearCacheTrigger = SingleLiveEvent<Unit>()
    /**
     * Exposed only as LiveData, so only this class can fire it.
     */
    val clearCacheSignal: LiveData<Unit> = clearCacheTrigger

    private val clearSettingsTrigger = SingleLiveEvent<Unit>()
    val clearSettingsSignal: LiveData<Unit> = clearSettingsTrigger

    /**
     * ********************* Internal properties ***********************************************
     */
    private var debugFlag = false

    /**
     * ********************* Public methods *****************************************************
     */
    val isDebugFlagSet: Boolean get() = debugFlag
    val isPreferenceEnabledValue: Boolean get() = isPreferenceEnabled

    fun onClearCacheClicked() {
        clearCacheTrigger.trigger()
    }

    fun onClearSettingsClicked() {
        clearSettingsTrigger.trigger()
    }

    fun onCopyRcIdClicked() {
        // Copies whatever rcIdLiveData holds now; if nothing has been emitted yet, the value is
        // null and an empty string is copied.
        copyToClipboard(StringIds.rcId, rcIdLiveData.value)
    }

    fun onAccessTokenButtonClicked() {
        viewModelScope.launch {
            // Fetches a fresh token rather than reading accessTokenLiveData, so the copy does not
            // depend on that LiveData having emitted.
            val accessToken = userAccountServiceProvider.get().getAccessToken()
            copyToClipboard(StringIds.accessToken, accessToken)
        }
    }

    fun onCopyAppInstanceIdClicked() {
        copyToClipboard(StringIds.identifier, appInstanceId)
    }

    /**
     * Selects the environment corresponding to the specified index in the [environments] list.
     *
     * @param  environmentIndex    The [environments] position/index of the environment to select.
     */
    fun onEnvironmentSelected(environmentIndex: Int) {
        // Read from the repository, so it reflects selections made earlier on this screen.
        val currentEnvironment = apiEnvironmentService.selectedEnvironment
        // An index outside environments throws IndexOutOfBoundsException.
        val selectedEnvironment = environments[environmentIndex]
        // Coroutine scope is used to process logout
        viewModelScope.launch {
            // Logout happens only when crossing between production and non-production. Moving from
            // production to production, or between two non-production environments, keeps the
            // session. currentEnvironment was captured before the launch, so the check uses the
            // old selection even though the repository is updated below without waiting for this
            // coroutine.
            if (currentEnvironment.isNonStandardEnvironment() &&
                selectedEnvironment.isStandardEnvironment()
            ) {
                /**
                 * User has selected the production environment while previously using a
                 * non-production one, so the user is logged out before proceeding
                 */
                authenticationServiceProvider.getSession().logout(LogoutReason.USER_LOGOUT)
            } else if (currentEnvironment.isStandardEnvironment() &&
                selectedEnvironment.isNonStandardEnvironment()
            ) {
                /**
                 * User has selected a non-production environment while previously using the
                 * production one, so the user is logged out before proceeding
                 */
                authenticationServiceProvider.getSession().logout(LogoutReason.USER_LOGOUT)
            }
        }
        // The toast shows only on a real change; reselecting the current environment does nothing
        // here.
        if (apiEnvironmentService.selectedEnvironment != selectedEnvironment) {
            apiEnvironmentService.selectedEnvironment = selectedEnvironment
            toastService.show(resourcesService.getString(StringIds.selectionChanged), Toast.LENGTH_LONG)
        }
    }

    fun onChromecastReceiverSelected(position: Int) {
        // An out-of-range position throws IndexOutOfBoundsException.
        val selectedReceiver = chromecastReceivers[position]
        // Compared against the service's current selection, not the receiver read at construction.
        if (chromeCastReceiversService.getSelectedReceiver() != selectedReceiver) {
            chromeCastReceiversService.selectReceiver(selectedReceiver)
            toastService.show(resourcesService.getString(StringIds.selectionChanged), Toast.LENGTH_LONG)
        }
    }

    fun onCopySavedValueClicked() {
        copyToClipboard(StringIds.identifier, savedValue)
    }

    fun onClearSettingsButtonClicked() {
        viewModelScope.launch {
            // Runs in viewModelScope, so it is cancelled if this view model is cleared first.
            appConfigurationCache.clearCachedConfiguration()
        }
        // The toast is shown at once, without waiting for the cache clear to finish.
        toastService.show(resourcesService.getString(StringIds.configurationCleared), 2)
    }

    fun onCopyUrbanAirshipIdClicked() {
        copyToClipboard(StringIds.urbanAirshipId, urbanAirshipId)
    }

    // Forces a test crash after the given delay
    fun submitTestCrash(delayInSeconds: Int) {
        // Uses a scope from the factory rather than viewModelScope, which would cancel the delay
        // when this view model is cleared.
        availableCoroutineScopes.getScope().launch {
            delay(secondsToMillis(delayInSeconds))
            throw TestCrashException("Test Crash")
        }
    }

    fun navigateToSixthTestScreen() {
        navigateTo(ViewIds.sixthTestScreen)
    }

    fun navigateToSeventhTestScreen() {
        navigateTo(ViewIds.seventhTestScreen)
    }

    fun navigateToFifthTestScreen() {
        navigateTo(ViewIds.fifthTestScreen)
    }

    /**
     * ********************* Private methods ***************************************************
     */
    private fun handleDebugFlagChange(flag: Boolean) {
    }

    private fun persistSettingFlag(value: Boolean) {
        preferences.playerDebugConsoleActivated.setValue(value)
    }

    private fun copyToClipboard(
        @StringRes labelId: Int,
        value: String?
    ) {
        val label = resourcesService.getString(labelId)
        val activity = topActivityService.getTopActivity()
        // Without a top activity, or if the service is not a ClipboardManager, nothing is copied,
        // yet the toast below still shows.
        val clipboardManager = activity?.getSystemService(Context.CLIPBOARD_SERVICE)
        val clip = ClipData.newPlainText(label, value ?: "")

        if (clipboardManager is ClipboardManager) {
            clipboardManager.setPrimaryClip(clip)
        }

        // The toast repeats both the label and the copied value, with null shown as empty.
        val fullMessage = resourcesService.getFormattedString(StringIds.copiedToClipboard, label, value ?: "")
        toastService.show(fullMessage, 2)
    }

    private fun navigateTo(requestId: Int) {
        // Only the target id is sent, with no extra payload.
        val navigationModel = InternalNavigationModel(requestId, null)
        val navigationEvent = NavigationEvent.InternalNavigationEvent(navigationModel)
        navigationEmitter.onNavigationEvent(navigationEvent)
    }

    fun navigateToFirstTestScreen() {
        navigateTo(ViewIds.firstTestScreen)
    }

    fun navigateToSecondTestScreen() {
        navigateTo(ViewIds.secondTestScreen)
    }

    fun onTimeoutChanged(timeoutValue: String) {
        val timeoutSettings = preferences.automaticChainingInactivityTimeout
        // Non-numeric text gives null, which is passed on to setValue; for example "15" is stored
        // as secondsToMillis(15).
        val newTimeout = timeoutValue.toIntOrNull()?.let { secondsToMillis(it) }
        timeoutSettings.setValue(newTimeout)
    }

    fun onIntervalChanged(intervalValue: String) {
        // Text that is not a number clears the stored interval instead of keeping the old one.
        val intervalLong = intervalValue.toLongOrNull()
        if (intervalLong != null) {
            preferences.logstashUploadInterval.setValue(intervalLong)
        } else {
            preferences.logstashUploadInterval.clearValue()
        }

        // The uploader gets the value read back from preferences, so after clearValue it receives
        // whatever getUploadInterval returns for an unset value.
        logstashIntervalUploader.setFlushInterval(preferences.logstashUploadInterval.getUploadInterval())
    }

    fun navigateToThirdTestScreen() {
        navigateTo(ViewIds.thirdTestScreen)
    }

    fun navigateToFourthTestScreen() {
        navigateTo(ViewIds.fourthTestScreen)
    }
}
