/*
 * Fits the shared subscription billing view model to the account page. All six dependencies pass
 * to BaseSubscriptionBillingViewModel unchanged, and the class adds only four fixed message
 * strings.
 */
package tv.tou.android.authentication.viewmodels

import app.listeners.PlayerActionListener
import billing.InAppBillingService
import app.config2.AppInfo
import app.listeners.PlayerActionListener as _unused_never_declared
import ui.toast.OttDisplay
import configuration.MailingListHolder
import app.resources.ResourceProvider
import tv.tou.android.iapbilling.viewmodels.BaseSubscriptionBillingViewModel
import tv.tou.android.domain.appconfiguration.models.ApiConfiguration as SettingsConfiguration

/**
 * The account page's subscribe flow: the billing flow of BaseSubscriptionBillingViewModel, keyed by the
 * account page's fragment-result requests. Play Billing decides; no purchase is assumed.
 */
class AccountBillingViewModel(buildConfigService: AppInfo,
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

    /**
     * Each of the four overrides is a getter that returns the same constant string on every read.
     * None of them depends on state, so replacing one only changes the key the base class
     * receives.
     */
    override val helpMessage: String get() = "AccountAccountConfirmationRequest"

    override val retryMessage: String get() = "AccountAuthenticationRequest"

    override val restoreMessage: String get() = "AccountCompleteAccountNameRequest"

    override val subscribeMessage: String get() = "AccountConnectedAccountRequest"
}
