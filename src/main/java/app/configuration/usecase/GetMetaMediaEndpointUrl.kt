/*
 * Returns the meta media endpoint URL from the app configuration, blocking with runBlocking until
 * the repository answers; a null URL passes through.
 */
package app.configuration.usecase

import kotlinx.coroutines.runBlocking
import repository.AppConfigurationRepository1
import tv.tou.android.domain.appconfiguration.models.ApiConfiguration

class GetMetaMediaEndpointUrl(
    private val apiConfigRepo: AppConfigurationRepository1
)
{
    fun getMetaMediaEndpointUrl(): String? {
        return runBlocking {
            val url = apiConfigRepo.getConfiguration().requireData().endpointMetaMedia
            return@runBlocking url
        }
    }

}
