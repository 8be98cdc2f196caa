package remoteconfig

import retrofit2.http.GET
import tv.tou.android.datasources.remote.appconfiguration.models.SettingsDto

/**
 * The catalog's settings call, relative to the selected environment's base URL.
 */
interface SettingsApi {
    @GET("catalog/v1/gem/settings")
    suspend fun getSettings(): SettingsDto
}
