package remoteconfig

import mapping.DtoMapper
import app.network.LazyApiService
import datasource.AppConfigurationRemote
import domain.model.NamedTimestamp
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import result.Result
import tv.tou.android.datasources.remote.appconfiguration.models.SettingsDto
import tv.tou.android.domain.appconfiguration.models.ApiConfiguration

/**
 * Fetches the settings of the selected environment and maps them to the app's configuration. A
 * failed call or mapping gives a failure, which the repository retries.
 */
class RemoteConfigurationDataSource(
    private val configuration: NamedTimestamp,
    private val okHttpClient: OkHttpClient,
    private val httpLoggingInterceptor: Interceptor,
    private val settingsDtoMapper: DtoMapper<SettingsDto, ApiConfiguration>,
) : AppConfigurationRemote {

    override suspend fun getConfiguration(): Result<ApiConfiguration> =
        try {
            // Built on each call, so the environment selected at that moment is the one asked.
            val api = LazyApiService(
                SettingsApi::class.java,
                configuration.label,
                configuration.timestamp,
                okHttpClient,
                listOf(httpLoggingInterceptor),
            ).fetchService()
            Result.success(requireNotNull(settingsDtoMapper.map(api.getSettings())))
        } catch (e: Exception) {
            Result.failure(e)
        }
}
