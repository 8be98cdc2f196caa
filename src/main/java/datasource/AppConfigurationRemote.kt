package datasource

import result.Result
import tv.tou.android.domain.appconfiguration.models.ApiConfiguration

/**
 * The configuration from the catalog's settings call.
 */
interface AppConfigurationRemote {
    suspend fun getConfiguration(): Result<ApiConfiguration>
}
