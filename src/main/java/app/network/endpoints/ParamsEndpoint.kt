/*
 * Retrofit GET on a path supplied by the caller; Retrofit URL-encodes the value, and the body is
 * ignored.
 */
package app.network.endpoints

import retrofit2.http.GET
import retrofit2.Response
import retrofit2.http.Path

internal interface ParamsEndpoint {
    @GET("{params}")
    suspend fun fetchParams(@Path(value = "params", encoded = false) params: String): Response<Void?>
}
