/*
 * Returns the validation media endpoint URL from the app configuration, blocking with runBlocking
 * until the repository answers; a null URL passes through unchanged.
 */
package app.configuration.usecase

import kotlinx.coroutines.runBlocking
import repository.AppConfigurationRepository1
import tv.tou.android.domain.appconfiguration.models.ApiConfiguration

class GetValidationMediaEndpointUrl(
    private val apiConfigRepo: AppConfigurationRepository1
)
{
    fun getValidationMediaEndpointUrl(): String? {
        return runBlocking {
            val url = apiConfigRepo.getConfiguration().requireData().endpointValidationMedia
            return@runBlocking url
        }
    }

}
