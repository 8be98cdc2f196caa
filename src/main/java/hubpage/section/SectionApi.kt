/*
 * Retrofit declaration for fetching one catalog section, with the given key substituted into the
 * request path.
 */
package hubpage.section

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import tv.tou.android.datasources.remote.ott.models.SectionDto

interface SectionApi {
    @GET("catalog/v2/gem/Section/{Key}")
    suspend fun getSection(@Path("Key") key: String): Response<SectionDto>
}
