package datasource

import tv.tou.android.domain.appconfiguration.models.ApiConfiguration

/**
 * The last configuration, kept in memory and in storage.
 */
interface AppConfigurationCache2 {
    val inMemoryConfiguration: ApiConfiguration?

    suspend fun clearCachedConfiguration()

    suspend fun getConfiguration(): ApiConfiguration?

    suspend fun save(config: ApiConfiguration)
}
