/*
 * Binds billing and subscription types for injection, mostly by returning the received
 * implementation under an interface type. provideBillingRepository instead picks, from
 * AppInfo.isTablet, between wrapping the Google remote and using it directly. The settings
 * provider derives a nullable SubscriptionSettings from the app configuration repository, with
 * work given to the supplied dispatcher.
 */
package app.di

import tv.tou.android.repositories.configuration.AppConfigurationRepository
import configuration.MailingListHolder
import media.repository.MediaRepository
import media.repository.ResponseMessages
import billingimpl.GoogleBillingMediaRepository
import billingimpl.SubscriptionLoggerImpl
import app.subscription2.SubscriptionLogger
import app.config2.AppInfo
import googlebilling.GoogleBillingErrorNames
import billing.google.GoogleInAppBillingRemote
import kotlinx.coroutines.CoroutineDispatcher
import app.subscription.SubscriptionEventHandler
import logstashimpl.SubscriptionEventHandlerImpl
import app.settings.AppSettings
import billing.InAppBillingService as LocalRepository
import billing.InAppBillingServiceImpl as DatabaseProvider
import tv.tou.android.domain.inappbilling.models.SubscriptionSettings

class InAppBillingModule {

    /**
     * GoogleBillingErrorNames is exposed as ResponseMessages so that provideBillingRepository can
     * take it under that type.
     */
    fun provideBillingErrorNameProvider(
        impl: GoogleBillingErrorNames
    ): ResponseMessages =
        impl

    fun provideBillingRepository(
        remote: GoogleInAppBillingRemote,
        appPreferences: AppSettings,
        buildConfigurationService: AppInfo,
        googleBillingErrorNameProvider: ResponseMessages
    ): MediaRepository =
        if (buildConfigurationService.isTablet) {
            // Tablet builds wrap the remote in GoogleBillingMediaRepository with app settings and
            // the error-name provider, so those two arguments are only used on this branch.
            GoogleBillingMediaRepository(remote, appPreferences, googleBillingErrorNameProvider)
        } else {
            // Other builds use the remote itself as the MediaRepository, with no settings or error
            // names attached.
            remote
        }


    fun provideInAppBillingEventLogger(
        logstashEventService: SubscriptionEventHandler
    ): SubscriptionLogger =
        SubscriptionLoggerImpl(logstashEventService)

    fun provideLogstashEventService(
        service: SubscriptionEventHandlerImpl
    ): SubscriptionEventHandler =
        service

    fun provideSubscriptionService(
        subscriptionRepository: DatabaseProvider
    ): LocalRepository =
        subscriptionRepository

    fun provideSubscriptionSettingsProvider(
        appConfigurationRepository: AppConfigurationRepository,
        dispatcher: CoroutineDispatcher
    ): MailingListHolder<SubscriptionSettings?> = MailingListHolder(appConfigurationRepository, dispatcher) {
        // Selects subscriptionSettings from each value the holder hands to this lambda, and the
        // nullable type parameter means consumers must handle null settings.
        it.subscriptionSettings
    }
}
