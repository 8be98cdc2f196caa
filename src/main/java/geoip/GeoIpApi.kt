/*
 * Retrofit interface that fetches a GeoIpDto from a full URL given on each call.
 */
package geoip

import com.syvetro.fx.api.geoip.models.GeoIpDto
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

internal interface GeoIpApi {

    @GET
    fun fetchGeoIp(@Url url: String) : Call<GeoIpDto>
}
