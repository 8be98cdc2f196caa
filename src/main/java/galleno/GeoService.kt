/*
 * Retrofit API that GETs a GeoDto from a full URL given on each call.
 */
package galleno

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url
import tv.tou.android.datasources.remote.geo.models.GeoDto

interface GeoService {

    @GET
    suspend fun fetchGeoDto(@Url url: String): Response<GeoDto>
}
