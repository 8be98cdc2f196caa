package remote

import com.syvetro.gemanalyticslibrary.gem.analytics.api.models.AnalyticsUser
import com.syvetro.gemanalyticslibrary.gem.analytics.api.models.AppSession
import com.syvetro.gemanalyticslibrary.gem.analytics.api.models.AppSessionBody
import com.syvetro.gemanalyticslibrary.gem.analytics.api.models.GemAppAnalyticsRequest
import com.syvetro.gemanalyticslibrary.gem.analytics.api.models.GeoData
import com.syvetro.gemanalyticslibrary.gem.analytics.api.models.MediaSession
import com.syvetro.gemanalyticslibrary.gem.analytics.api.models.MediaSessionBody
import com.syvetro.gemanalyticslibrary.gem.analytics.api.models.User as AnalyticsUserIds
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The app's own analytics API, one Retrofit service per host (AnalyticsModule3 builds each):
 * the events ([Analytics]), the user's analytics id ([User]), the device's location ([Geo], the
 * geo file GeoApiModule names on the same host) and the app and media sessions ([Session]).
 * Nothing in the program states the events, user and session paths: these are the plainest ones
 * for what each call sends.
 */
class AnalyticsApi(
    val events: Analytics,
    val user: User,
    val geo: Geo,
    val sessions: Session,
) {
    interface Analytics {
        @POST("events")
        suspend fun send(@Body request: GemAppAnalyticsRequest): Response<Unit>
    }

    /** Looks up the ids of a visitor and member; the answer carries the user's analytics id ("lr"). */
    interface User {
        @POST("users")
        suspend fun fetchUserId(@Body user: AnalyticsUser): Response<AnalyticsUserIds.Id>
    }

    interface Geo {
        @GET("network/includes/stats/geo.json")
        suspend fun fetchLocation(): Response<GeoData>
    }

    /** Both kinds of session start at one path; the body's pageview and media flags tell them apart. */
    interface Session {
        @POST("session")
        suspend fun startAppSession(@Body body: AppSessionBody): Response<AppSession>

        @POST("session")
        suspend fun startMediaSession(@Body body: MediaSessionBody): Response<MediaSession>
    }
}
