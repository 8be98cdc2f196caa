/*
 * Turns mandatory-update callbacks into update dialogs and records analytics for them. The three
 * callback methods look up the matching configured update by id, or build an easter-egg one, and
 * wrap its onboarding, update-required, reminder or OS-update-required content in an
 * AppUpdateMessage. They emit that message on the messages flow from applicationScope.
 * showAppUpdateMessage takes such a message with a FragmentManager, fills in template tokens and
 * shows a modal or fullscreen dialog whose buttons run tracked actions. pendingUrl is shared
 * state: only an UPDATE button action sets it, and both that action on Fire TV and
 * showUpdateDialog's primary button open it.
 */
package app.mandatoryupdate

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.R
import app.device.PlatformDetector
import app.dialog2.AppDialogs
import app.config2.DeviceTypeProvider
import app.logging2.AnalyticsListener
import app.resources.ResourceProvider
import app.update.message.AppUpdateMessage
import app.update.message.ScreenType
import appupdate.ActionType
import displaymode.AppDisplayMode
import com.syvetro.fx.core.services.logging.models.ActionEvent
import com.syvetro.fx.mandatoryupdate.models.MandatoryUpdate
import theme.ButtonLabels
import theme.ColorIds2
import dialogs.DialogButton
import easteregg.FullscreenEasterEggUpdate
import easteregg.ModalEasterEggUpdate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import mandatoryupdate.MandatoryUpdateCallbacks
import navigation.Navigator
import configuration.MailingListHolder
import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppButton
import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppImage
import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppMandatoryUpdate
import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppMandatoryUpdateConfig
import java.util.Date
import java.util.concurrent.TimeUnit

class MandatoryUpdateUIManager(
    resourcesService: ResourceProvider,
    navigationService: Navigator,
    appMandatoryUpdateConfigProvider: MailingListHolder<AppMandatoryUpdateConfig>,
    touTvAppUpdateService: AppUpdateService,
    eventLoggerService: AnalyticsListener,
    deviceConfigurationService: DeviceTypeProvider,
    private val applicationScope: CoroutineScope,
    private val context: Context
) : MandatoryUpdateCallbacks {

    private val resources: ResourceProvider = resourcesService
    private val navigation: Navigator = navigationService
    private val updateConfigProvider: MailingListHolder<AppMandatoryUpdateConfig> = appMandatoryUpdateConfigProvider
    private val appUpdateService: AppUpdateService = touTvAppUpdateService
    private val eventLogger: AnalyticsListener = eventLoggerService
    /**
     * Read once at construction; selectImageUrl uses it to choose between medium and small image
     * URLs.
     */
    private val isTabletLayout: Boolean = deviceConfigurationService.isTabletDevice

    /**
     * With the default arguments there is no replay and no buffer, so a message emitted while
     * nothing collects messages is lost, and emit suspends until every current collector has taken
     * it.
     */
    private val _messages: MutableSharedFlow<AppUpdateMessage> = MutableSharedFlow()
    val messages: SharedFlow<AppUpdateMessage> = _messages.asSharedFlow()

    private val _displayModes: MutableSharedFlow<AppDisplayMode> = MutableSharedFlow()
    val displayModes: SharedFlow<AppDisplayMode> = _displayModes.asSharedFlow()

    /**
     * Stays empty until an UPDATE button action stores the store URL of the update it belongs to.
     */
    private var pendingUrl: String = ""

    /**
     * Relays every display mode from the update service into displayModes for as long as
     * applicationScope is active.
     */
    init {
        applicationScope.launch {
            appUpdateService.displayMode.collect { displayMode ->
                _displayModes.emit(displayMode)
            }
        }
    }

    /**
     * These strings become the display_mode attribute of both analytics events.
     */
    private fun displayModeName(displayMode: AppDisplayMode): String =
        when (displayMode) {
            AppDisplayMode.MODAL -> "modal"
            AppDisplayMode.FULLSCREEN -> "fullscreen"
        }

    /**
     * Emits from a new coroutine so the non-suspending callbacks can publish without waiting for
     * collectors.
     */
    private fun emitAppUpdateMessage(message: AppUpdateMessage) {
        applicationScope.launch {
            _messages.emit(message)
        }
    }

    private fun replaceTemplateTokens(text: String, appMandatoryUpdate: AppMandatoryUpdate): String {
        // The day count is truncated. A target 3.5 days ahead gives 3, and one 10 hours ahead or
        // already past gives 0 or less, which the next line raises to 1.
        val daysDifference = TimeUnit.MILLISECONDS.toDays(appMandatoryUpdate.targetDate.time - Date().time)
        val days = maxOf(daysDifference, 1)

        // Tokens missing from the text are left alone. %NBS% becomes a non-breaking space, which
        // keeps the words on either side of it on one line.
        return text
            .replace("%DAYS%", days.toString())
            .replace("%TARGETVERSION%", appMandatoryUpdate.targetVersion.toString())
            .replace("%NBS%", "\u00A0")
    }

    private fun createButtonAction(
        button: AppButton?,
        screenType: String,
        message: AppUpdateMessage,
        buttonType: String
    ): (() -> Unit)? {
        // A missing button or a button without an action yields no action, so the DialogButton is
        // built with a null action.
        if (button == null) return null
        val actionType = button.action ?: return null

        return when (actionType) {
            // The store URL is saved before branching so Fire TV can open it directly and
            // showUpdateDialog's primary button can open it later. Other devices start the update
            // through appUpdateService in the message's display mode. The tap is logged after
            // either branch.
            ActionType.UPDATE -> ({
                pendingUrl = message.appMandatoryUpdate.storeUrl
                if (with(PlatformDetector) { context.isFireTv() }) {
                    navigateToPendingUrl()
                } else {
                    appUpdateService.launchAppUpdate(message.displayMode)
                }
                trackButtonTap(screenType, message.displayMode, buttonType, "update")
            })
            // Only logs the tap and does nothing else.
            ActionType.DISMISS -> ({
                trackButtonTap(screenType, message.displayMode, buttonType, "dismiss")
            })
            ActionType.OPEN_URL -> ({
                // A missing URL is passed on as empty and takes the openSignIn branch. Only URLs
                // that begin with "deeplink" go to openDeepLink.
                val url = button.url ?: ""
                if (url.startsWith("deeplink")) {
                    navigation.openDeepLink(url)
                } else {
                    navigation.openSignIn(url)
                }
                trackButtonTap(screenType, message.displayMode, buttonType, "openUrl")
            })
        }
    }

    private fun selectImageUrl(image: AppImage?): String? {
        // Returns null when the image itself is absent.
        return if (isTabletLayout) image?.mediumUrl else image?.smallUrl
    }

    private fun findMandatoryUpdate(mandatoryUpdateId: String): AppMandatoryUpdate? {
        // Returns null when the config has no value, has no update list, or has no entry with this
        // id. If several entries share the id, the first one wins.
        return updateConfigProvider.value?.appMandatoryUpdates?.firstOrNull { it.id == mandatoryUpdateId }
    }

    /**
     * actionType is one of "update", "dismiss" or "openUrl", as passed by createButtonAction.
     */
    private fun trackButtonTap(screenType: String, displayMode: AppDisplayMode, buttonType: String, actionType: String) {
        val event = ActionEvent("mandatory_update_button_tapped")
        event.addAttribute("screen_type", screenType)
        event.addAttribute("display_mode", displayModeName(displayMode))
        event.addAttribute("button_type", buttonType)
        event.addAttribute("action_type", actionType)
        eventLogger.onActionEvent(event)
    }

    private fun trackScreenViewed(screenType: String, displayMode: AppDisplayMode) {
        val event = ActionEvent("mandatory_update_screen_viewed")
        event.addAttribute("screen_type", screenType)
        event.addAttribute("display_mode", displayModeName(displayMode))
        eventLogger.onActionEvent(event)
    }

    private fun navigateToPendingUrl() {
        navigation.openUrl(pendingUrl)
    }

    /**
     * Always non-dismissible, with no secondary button and the generic update icon, whatever the
     * caller was about to show.
     */
    private fun showOsUpdateRequired(update: AppMandatoryUpdate) {
        val osUpdateRequired = update.osUpdateRequired
        emitAppUpdateMessage(
            AppUpdateMessage(
                isDismissible = false,
                iconDrawableRes = R.drawable.ic_update,
                title = osUpdateRequired.title,
                message = osUpdateRequired.message,
                imageUrl = selectImageUrl(osUpdateRequired.image),
                imageContentDescription = osUpdateRequired.image?.accessibilityLabel,
                primaryButton = osUpdateRequired.primaryButton,
                secondaryButton = null,
                displayMode = osUpdateRequired.displayMode,
                screenType = ScreenType.OS_UPDATE_REQUIRED,
                appMandatoryUpdate = update
            )
        )
    }

    /**
     * An id with no configured update shows nothing. When the OS needs an update, that screen
     * replaces onboarding. isDismissible is not passed, so it keeps AppUpdateMessage's default.
     */
    override fun showOnboarding(mandatoryUpdate: MandatoryUpdate) {
        val update = findMandatoryUpdate(mandatoryUpdate.appId) ?: return
        if (mandatoryUpdate.isOsUpdateRequired) {
            showOsUpdateRequired(update)
            return
        }
        val onboarding = update.onboarding
        emitAppUpdateMessage(
            AppUpdateMessage(
                iconDrawableRes = ColorIds2.onboardingIcon,
                title = onboarding.title,
                message = onboarding.message,
                imageUrl = selectImageUrl(onboarding.image),
                imageContentDescription = onboarding.image?.accessibilityLabel,
                primaryButton = onboarding.primaryButton,
                secondaryButton = onboarding.secondaryButton,
                displayMode = onboarding.displayMode,
                screenType = ScreenType.ONBOARDING,
                appMandatoryUpdate = update
            )
        )
    }

    /**
     * The fullscreen easter-egg id skips the config lookup and the OS check. Every other id
     * follows the same lookup-then-OS-check path as onboarding, and the resulting message is
     * non-dismissible.
     */
    override fun showForceUpdate(mandatoryUpdate: MandatoryUpdate) {
        val update: AppMandatoryUpdate = when {
            mandatoryUpdate.appId == "EASTER_EGG_FULLSCREEN_IN_APP_UPDATE_ID" -> {
                FullscreenEasterEggUpdate().create()
            }
            else -> {
                val found = findMandatoryUpdate(mandatoryUpdate.appId) ?: return
                if (mandatoryUpdate.isOsUpdateRequired) {
                    showOsUpdateRequired(found)
                    return
                }
                found
            }
        }
        val updateRequired = update.updateRequired
        emitAppUpdateMessage(
            AppUpdateMessage(
                isDismissible = false,
                iconDrawableRes = R.drawable.ic_update,
                title = updateRequired.title,
                message = updateRequired.message,
                imageUrl = selectImageUrl(updateRequired.image),
                imageContentDescription = updateRequired.image?.accessibilityLabel,
                primaryButton = updateRequired.primaryButton,
                secondaryButton = updateRequired.secondaryButton,
                displayMode = updateRequired.displayMode,
                screenType = ScreenType.UPDATE_REQUIRED,
                appMandatoryUpdate = update
            )
        )
    }

    /**
     * Same path as showForceUpdate, but the modal easter-egg id is the special case, the reminder
     * content is used, and dismissibility is left at its default.
     */
    override fun showReminder(mandatoryUpdate: MandatoryUpdate) {
        val update: AppMandatoryUpdate = when {
            mandatoryUpdate.appId == "EASTER_EGG_MODAL_IN_APP_UPDATE_ID" -> {
                ModalEasterEggUpdate().create()
            }
            else -> {
                val found = findMandatoryUpdate(mandatoryUpdate.appId) ?: return
                if (mandatoryUpdate.isOsUpdateRequired) {
                    showOsUpdateRequired(found)
                    return
                }
                found
            }
        }
        val reminder = update.reminder
        emitAppUpdateMessage(
            AppUpdateMessage(
                iconDrawableRes = R.drawable.ic_update,
                title = reminder.title,
                message = reminder.message,
                imageUrl = selectImageUrl(reminder.image),
                imageContentDescription = reminder.image?.accessibilityLabel,
                primaryButton = reminder.primaryButton,
                secondaryButton = reminder.secondaryButton,
                displayMode = reminder.displayMode,
                screenType = ScreenType.REMINDER,
                appMandatoryUpdate = update
            )
        )
    }

    /**
     * Shows a fixed dialog built from string resources instead of configured content. Its primary
     * button opens pendingUrl, which is empty unless an UPDATE action has already run.
     */
    fun showUpdateDialog(displayMode: AppDisplayMode, fm: FragmentManager) {
        val isModalDisplay = displayMode == AppDisplayMode.MODAL

        val primaryButton = DialogButton(
            resources.getString(R.string.app_update_dialog_button),
            action = {
                navigateToPendingUrl()
            }
        )
        // Only the modal dialog gets a Dismiss button. That button carries no action.
        val secondaryButton = if (isModalDisplay) {
            DialogButton(resources.getString(ButtonLabels.dismiss))
        } else {
            null
        }

        when (displayMode) {
            AppDisplayMode.MODAL -> {
                AppDialogs.showDialog(
                    iconResId = R.drawable.ic_update,
                    title = resources.getString(R.string.app_update_dialog_title),
                    message = resources.getString(R.string.app_update_dialog_message),
                    fm = fm,
                    primaryButton = primaryButton,
                    secondaryButton = secondaryButton
                )
            }
            // In this branch isModalDisplay is always false, so the fullscreen dialog is
            // non-dismissible and has no secondary button.
            AppDisplayMode.FULLSCREEN -> {
                AppDialogs.showFullscreen(
                    isDismissible = isModalDisplay,
                    iconResId = R.drawable.ic_update,
                    title = resources.getString(R.string.app_update_dialog_title),
                    message = resources.getString(R.string.app_update_dialog_message),
                    fm = fm,
                    primaryButton = primaryButton,
                    secondaryButton = secondaryButton
                )
            }
        }
    }

    /**
     * Button titles come straight from the configured buttons. Each button's action comes from
     * createButtonAction and is tagged with the screen type and "primary" or "secondary" for
     * analytics.
     */
    fun showAppUpdateMessage(message: AppUpdateMessage, fm: FragmentManager) {
        val primaryButton = DialogButton(
            message.primaryButton.title,
            action = createButtonAction(message.primaryButton, message.screenType.value, message, "primary")
        )
        // Screens without a secondary button get no second button in the dialog.
        val secondaryButton = message.secondaryButton?.let {
            DialogButton(it.title, action = createButtonAction(it, message.screenType.value, message, "secondary"))
        }

        // Modal dialogs show the message's icon and no image and ignore isDismissible. Fullscreen
        // dialogs show the image URL and honour isDismissible. Both fill in the %DAYS% count at
        // the moment the dialog is shown.
        when (message.displayMode) {
            AppDisplayMode.MODAL -> {
                AppDialogs.showDialog(
                    iconResId = message.iconDrawableRes,
                    title = replaceTemplateTokens(message.title, message.appMandatoryUpdate),
                    message = replaceTemplateTokens(message.message, message.appMandatoryUpdate),
                    fm = fm,
                    primaryButton = primaryButton,
                    secondaryButton = secondaryButton
                )
            }
            AppDisplayMode.FULLSCREEN -> {
                AppDialogs.showFullscreen(
                    isDismissible = message.isDismissible,
                    imageUrl = message.imageUrl,
                    title = replaceTemplateTokens(message.title, message.appMandatoryUpdate),
                    message = replaceTemplateTokens(message.message, message.appMandatoryUpdate),
                    fm = fm,
                    primaryButton = primaryButton,
                    secondaryButton = secondaryButton
                )
            }
        }
        // Logged once per call, right after the dialog is requested, whether or not the user
        // interacts with it.
        trackScreenViewed(message.screenType.value, message.displayMode)
    }
}
