package app.configuration.usecase

import kotlinx.coroutines.runBlocking
import repository.AppConfigurationRepository
import tv.tou.android.domain.appconfiguration.models.ApiConfiguration

class GetValidationMediaEndpointUrl(
    private val apiConfigRepo: AppConfigurationRepository
)
{
    /**
     * Blocks the caller until the configuration loads. Returns null when no validation media
     * endpoint is set.
     */
    fun getValidationMediaEndpointUrl(): String? {
        return runBlocking {
            val url = (apiConfigRepo.getConfiguration().data as ApiConfiguration).endpointValidationMedia
            return@runBlocking url
        }
    }

}
