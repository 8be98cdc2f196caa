package licensing

import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Service posting DRM licence requests.
 */
internal interface LicenseApi {
    /**
     * Request a license.
     * @param body The request body
     * @return The response
     */
    @Headers("Content-Type: application/json")
    @POST("./")
    suspend fun postLicenseRequest(
        @Body body: RequestBody
    ): Response<Unit>
}
