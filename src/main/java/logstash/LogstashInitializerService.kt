package logstash

import app.network.ConfigurableService
import licensing.LicenseApi
import repository.AppConfigurationRepository1
import result.Result

/**
 * Points the Logstash service at the endpoint that the app configuration names.
 */
internal class LogstashInitializerService(
    private val configurationRepository: AppConfigurationRepository1,
    private val logstashApiService: ConfigurableService<LicenseApi>,
) {

    /**
     * Without a configuration the endpoint stays unset and events stay buffered.
     */
    suspend fun initialize() {
        val configuration = configurationRepository.getConfiguration()
        if (configuration is Result.Success) {
            logstashApiService.updateTimeout(configuration.value.endpointLogstash, TIMEOUT_SECONDS)
        }
    }

    companion object {
        private const val TIMEOUT_SECONDS = 30L
    }
}
