package ottapi

import retrofit2.Response
import retrofit2.http.GET
import tv.tou.android.datasources.remote.mock.models.MockDto

/**
 * The Postman mock server's API (OttApiModule2.provideTimeoutApiBuilder): the collection of mocked
 * calls and their saved responses that the easter egg lists.
 */
interface StreamController {

    @GET("collection")
    suspend fun getMocks(): Response<MockDto>
}
