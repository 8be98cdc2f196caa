package app.analytics5

import analytics7.MediaEventDTO
import analytics7.SessionIdRequestDTO
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.Response as ApiResponse
import responses.ApiErrorBody

/**
 * Interface for posting analytics events and creating session ids
 */
interface AnalyticsEventApi {

    /** Create a session identifier
     * @param sessionIdRequest [SessionIdRequestDTO] the payload of the session request
     * */
    @POST("sessions")
    suspend fun createSession(@Body sessionIdRequest: SessionIdRequestDTO): ApiResponse<Void>

    /**
     * Send an analytics event for the given session
     */
    @POST("sessions/{sid}/events")
    suspend fun postEvent(
        @Path("sid") sessionId: String,
        @Body event: MediaEventDTO
    ): ApiResponse<ApiErrorBody?>
}
