/*
 * Reads the manifest version override from the configuration's feature flags, blocking the caller
 * until loading ends; null when flags or value are absent.
 */
package app.configuration.usecase

import kotlinx.coroutines.runBlocking
import repository.AppConfigurationRepository1 as AppConfigurationRepository

class GetManifestVersionOverrideFlag (private val apiConfigRepo: AppConfigurationRepository){
    fun getManifestVersionOverride() : String? {
        return runBlocking {
            val featureFlag = apiConfigRepo.getConfiguration().requireData().featureFlag
            return@runBlocking featureFlag?.manifestVersionOverride
        }
    }

}
