package app.configuration.usecase

import kotlinx.coroutines.runBlocking
import repository.AppConfigurationRepository
import tv.tou.android.domain.appconfiguration.models.ApiConfiguration

class GetMetaMediaEndpointUrl(
    private val apiConfigRepo: AppConfigurationRepository
)
{
    /**
     * Blocks the caller until the configuration loads. Returns null when no meta media endpoint is
     * set.
     */
    fun getMetaMediaEndpointUrl(): String? {
        return runBlocking {
            val url = (apiConfigRepo.getConfiguration().data as ApiConfiguration).endpointMetaMedia
            return@runBlocking url
        }
    }

}
