/*
 * A marketing-screen variant of the base billing view model that passes all of its dependencies to
 * the base class unchanged. It supplies four request keys through overridden message properties,
 * each returning a fixed string. When a restore succeeds, it emits a Unit event on a channel that
 * the screen collects as continueEvents.
 */
package tv.tou.android.iapbilling.viewmodels

import app.listeners.PlayerActionListener
import billing.InAppBillingService
import app.config2.AppInfo
import ui.toast.OttDisplay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import configuration.MailingListHolder
import app.resources.ResourceProvider
import tv.tou.android.domain.appconfiguration.models.ApiConfiguration as SettingsConfiguration

class SubscriptionMarketingBillingViewModel(buildConfigService: AppInfo,
                                            displayMessageService: OttDisplay,
                                            inAppBillingService: InAppBillingService,
                                            analyticsSubscriptionEventSender: PlayerActionListener,
                                            resourcesService: ResourceProvider,
                                            settingsConfigurationProvider: MailingListHolder<SettingsConfiguration>,) : BaseSubscriptionBillingViewModel(
    buildConfigService,
    displayMessageService,
    inAppBillingService,
    analyticsSubscriptionEventSender,
    resourcesService,
    settingsConfigurationProvider) {

    private val accountConfirmationRequest = "SubscriptionMarketingAccountConfirmationRequest"

    private val authenticationRequest = "SubscriptionMarketingAuthenticationRequest"

    private val completeAccountNameRequest = "SubscriptionMarketingCompleteAccountNameRequest"

    private val connectedAccountRequest = "SubscriptionMarketingConnectedAccountRequest"

    /**
     * The getters pair names unevenly: help returns the confirmation key, retry the authentication
     * key, restore the complete-name key and subscribe the connected-account key.
     */
    override val helpMessage: String get() = accountConfirmationRequest

    override val retryMessage: String get() = authenticationRequest

    override val restoreMessage: String get() = completeAccountNameRequest

    override val subscribeMessage: String get() = connectedAccountRequest

    /**
     * The channel has no buffer, so each send waits until a collector takes the event.
     */
    private val continueChannel = Channel<Unit>()

    val continueEvents = continueChannel.receiveAsFlow()

    /**
     * Suspends the caller until the screen collects continueEvents, because the channel cannot
     * hold the event.
     */
    override suspend fun onRestoreSucceeded() {
        continueChannel.send(Unit)
    }

    fun onPurchaseRequested() {
        onSubscribeUserFailure()
    }
}
