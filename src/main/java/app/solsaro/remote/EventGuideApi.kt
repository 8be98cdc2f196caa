/*
 * Retrofit definition of a suspend GET for the event guide; the key fills the path, and each
 * filter becomes a repeated Filters query parameter.
 */
package app.solsaro.remote

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import tv.tou.android.datasources.remote.ott.models.EventGuideDto
import java.time.LocalDate

interface EventGuideApi {
    @GET("catalog/v2/gem/solsaro/{Key}")
    suspend fun getEventGuide(
        @Path("Key") key: String,
        @Query("Date") date: LocalDate,
        @Query("Timezone") timezone: String,
        @Query("Filters") filters: List<String>,
    ): Response<EventGuideDto>
}
