package tv.tou.android.datasources.cache.appconfiguration

import app.config2.EnvironmentRepository

/**
 * Names the stored configuration after the selected environment, so each environment keeps its
 * own copy.
 */
class ConfigurationCacheKeyNameProvider(private val environmentRepository: EnvironmentRepository) {
    fun getKeyName(): String = "$KEY_PREFIX${environmentRepository.environmentKey}"

    companion object {
        private const val KEY_PREFIX = "appConfiguration_"
    }
}
