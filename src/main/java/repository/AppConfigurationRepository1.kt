package repository

import result.Result
import tv.tou.android.domain.appconfiguration.models.ApiConfiguration

/**
 * The app's configuration, from memory, the cache or the remote settings.
 */
interface AppConfigurationRepository1 {
    suspend fun refreshConfigurationIfStale(): Result<ApiConfiguration>

    suspend fun getConfiguration(): Result<ApiConfiguration>
}
