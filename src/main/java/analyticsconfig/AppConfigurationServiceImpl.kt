package analyticsconfig

import services.AppConfigurationService

/**
 * The app configuration PlaybackEventListenerModule.provideAppConfigurationService gives: fixed
 * name, version and build number.
 */
class AppConfigurationServiceImpl(
    private val appId: String,
    private val version: String,
    private val build: Int,
) : AppConfigurationService {
    override fun appId(): String = appId

    override fun version(): String = version

    override fun build(): Int = build
}
