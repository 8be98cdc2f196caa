/*
 * Keeps the API configuration as a JSON string under one preference key, read and written on the
 * IO dispatcher, with the last saved value also held in memory.
 */
package tv.tou.android.datasources.cache.appconfiguration

import datasource.AppConfigurationCache2
import dispatch.AvailableDispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import preferences.PreferenceDataStoreService
import tv.tou.android.domain.appconfiguration.models.ApiConfiguration

/**
 * AppConfiguration specific implementation of cache.
 * Helps to 'save' and 'get' [ApiConfiguration]
 *
 * Relies on [PreferenceDataStoreService] for persistence
 */
class AppConfigurationCache(
    private val cacheKey: String,
    private val preferenceDataStoreService: PreferenceDataStoreService,
    private val dispatchers: AvailableDispatchers,
) : AppConfigurationCache2 {

    /**
     * Only save sets this; getConfiguration and clearCachedConfiguration leave it as it was.
     */
    override var inMemoryConfiguration: ApiConfiguration? = null
        private set

    override suspend fun clearCachedConfiguration() {
        preferenceDataStoreService.clearValue(cacheKey, String::class)
    }

    /**
     * Reads the first emitted value; a missing key gives null, and any failure to read or decode
     * clears the key and returns null.
     */
    override suspend fun getConfiguration(): ApiConfiguration? = withContext(dispatchers.io) {
        try {
            preferenceDataStoreService.getValue(cacheKey, String::class)
                .first()
                ?.let { Json.decodeFromString<ApiConfiguration>(it) }
        } catch (e: Exception) {
            // Unreadable cached value: drop it
            clearCachedConfiguration()
            null
        }
    }

    override suspend fun save(config: ApiConfiguration) = withContext(dispatchers.io) {
        // Memory is updated before encoding and writing, so it holds the new value even if the
        // write throws.
        inMemoryConfiguration = config
        val serializedConfig = Json.encodeToString(config)
        preferenceDataStoreService.setValue(cacheKey, serializedConfig)
    }

}
