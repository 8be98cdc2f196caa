/*
 * Retrofit endpoints for the analytics backend: per-media analytics looked up by live or program
 * URL, navigation analytics keyed by five hierarchy levels and a device, and show analytics.
 * Suspend methods that return a bare model throw on a non-2xx status. Those that return Response
 * hand the status back, so callers read body(), which is null on failure.
 */
package analytics2

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.Response
import tv.tou.android.component.analytics.models.MediaAnalytic
import tv.tou.android.component.analytics.models.NavigationAnalyticsResponse

interface MediaAnalyticApi {

    /**
     * Both this and the program lookup below share one path template. encoded = true inserts the
     * URL unescaped, so any slashes in it become extra path segments.
     */
    @GET("external/v2/gem/MediaAnalytics/{LiveUrl}")
    suspend fun getLiveMediaAnalytic(@Path("LiveUrl", encoded = true) liveUrl: String): MediaAnalytic

    @GET("external/v2/gem/MediaAnalytics/{ProgramUrl}")
    suspend fun getProgramMediaAnalytic(@Path("ProgramUrl", encoded = true) programMediaUrl: String): MediaAnalytic

    @GET("external/v2/gem/NavigationAnalytics")
    suspend fun getNavigationAnalytics(
        @Query("Hierarchy1") hierarchy1: String,
        @Query("Hierarchy2") hierarchy2: String,
        @Query("Hierarchy3") hierarchy3: String,
        @Query("Hierarchy4") hierarchy4: String,
        @Query("Hierarchy5") hierarchy5: String,
        @Query("Device") device: String
    ): NavigationAnalyticsResponse

    /**
     * Same endpoint as the map variant below, but decoded into MediaAnalytic instead. The content
     * segment, unlike programUrl, is percent-encoded.
     */
    @GET("external/v2/gem/mediaanalytics/{programUrl}/{content}")
    suspend fun getMediaAnalyticsByProgram(
        @Path(value = "programUrl", encoded = true) programUrl: String,
        @Path("content") content: String
    ): Response<MediaAnalytic>

    @GET("external/v2/gem/mediaanalytics/{programUrl}/{content}")
    suspend fun getMediaAnalyticsByUrl(
        @Path(value = "programUrl", encoded = true) programUrl: String,
        @Path("content") content: String
    ): Response<Map<String, String>>

    @GET("external/v2/gem/NavigationAnalytics")
    suspend fun fetchNavigationAnalytics(
        @Query("Hierarchy1") hierarchy1: String,
        @Query("Hierarchy2") hierarchy2: String,
        @Query("Hierarchy3") hierarchy3: String,
        @Query("Hierarchy4") hierarchy4: String,
        @Query("Hierarchy5") hierarchy5: String,
        @Query("Device") device: String
    ): Response<Map<String, String>>

    @GET("external/v2/gem/ShowAnalytics/{programUrl}/{content}")
    suspend fun getShowAnalytics(
        @Path(value = "programUrl", encoded = true) programUrl: String,
        @Path("content") content: String
    ): Response<Map<String, String>>

    companion object
}
