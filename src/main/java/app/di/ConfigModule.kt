package app.di

import app.config.AppConfig
import app.config2.AppInfo
import app.mediameta.TokenSnapshot
import configuration.MailingListHolder
import floodlight.TrackingConfig
import initialization.AppInitializer
import kotlinx.coroutines.CoroutineDispatcher
import startup.Initializer
import tv.tou.android.interactors.environment.models.MailingListConfiguration
import tv.tou.android.interactors.environment.models.MailingListType
import tv.tou.android.interactors.environment.models.PriceIncreaseConfiguration
import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppMandatoryUpdateConfig
import tv.tou.android.repositories.configuration.AppConfigurationRepository

/**
 * The app's build facts, its once-a-run initializer and the sections of the configuration that
 * the services read (each a [MailingListHolder] over the configuration repository).
 */
class ConfigModule {

    fun provideAppInfo(appConfig: AppConfig): AppInfo = appConfig

    fun provide(appInitializer: AppInitializer): Initializer = appInitializer

    /**
     * The Floodlight endpoint of the settings, called with [timeoutMillis].
     */
    fun provideTrackingConfigHolder(
        repository: AppConfigurationRepository,
        dispatcher: CoroutineDispatcher,
        timeoutMillis: Long,
    ): MailingListHolder<TrackingConfig> = MailingListHolder(repository, dispatcher) { configuration ->
        object : TrackingConfig {
            override fun getEndpoint(): String = configuration.endpointFloodlightUrl.orEmpty()
            override fun getTimeoutMillis(): Long = timeoutMillis
        }
    }

    /**
     * The media validation endpoint of the settings, called with [timeoutMillis].
     */
    fun provideMailingListHolder(
        repository: AppConfigurationRepository,
        dispatcher: CoroutineDispatcher,
        timeoutMillis: Long,
    ): MailingListHolder<TokenSnapshot> = MailingListHolder(repository, dispatcher) { configuration ->
        object : TokenSnapshot {
            override val expiryMillis: Long = timeoutMillis
            override val tokenValue: String = configuration.endpointValidationMedia
        }
    }

    /**
     * The newsletter and partner lists that the settings name (mailingListId, mailingListIdPartner), with their texts and
     * behaviour from mailingListsSettings; a list the settings don't describe is left out.
     */
    fun provideMailingListHolder(
        repository: AppConfigurationRepository,
        dispatcher: CoroutineDispatcher,
    ): MailingListHolder<List<MailingListConfiguration>> = MailingListHolder(repository, dispatcher) { configuration ->
        MailingListType.values().mapNotNull { type ->
            val id = if (type == MailingListType.MAILING_LIST) configuration.mailingListId else configuration.mailingListIdPartner
            configuration.mailingListsSettings.firstOrNull { it?.id == id }?.let { settings ->
                MailingListConfiguration(type, id, settings.title, settings.description, settings.isSelected, settings.behaviour)
            }
        }
    }

    fun provideMandatoryUpdateConfig(
        repository: AppConfigurationRepository,
        dispatcher: CoroutineDispatcher,
    ): MailingListHolder<AppMandatoryUpdateConfig> =
        // No update configured reads as an empty list of updates.
        MailingListHolder(repository, dispatcher) { it.appMandatoryUpdateConfig ?: AppMandatoryUpdateConfig(emptyList()) }

    /**
     * The price change date of the settings (null while they announce none).
     */
    fun providePriceIncreaseConfiguration(
        repository: AppConfigurationRepository,
        dispatcher: CoroutineDispatcher,
    ): MailingListHolder<PriceIncreaseConfiguration> =
        MailingListHolder(repository, dispatcher) { PriceIncreaseConfiguration(it.priceChangeDate) }
}
