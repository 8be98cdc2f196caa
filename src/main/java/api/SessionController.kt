/*
 * Declares the OTT backend's calls for Retrofit as paths relative to the client's base URL:
 * catalog under catalog/v2/gem, viewer data under profiling/v2/gem, the account under
 * id/v3/accounts/me and the subscription under subscription/v2/gem. Each call gives a Response, so
 * a caller reads the status before the body. The getShow and getLive overloads differ by their
 * arguments, and the two closing extensions only reorder the ad calls' arguments.
 */
package api

import app.feed.Tier
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import tv.tou.android.datasources.remote.ott.models.AdDto
import tv.tou.android.datasources.remote.ott.models.CatchUpDto
import tv.tou.android.datasources.remote.ott.models.CollectionDto
import tv.tou.android.datasources.remote.ott.models.HomeDto
import tv.tou.android.datasources.remote.ott.models.LineupV2Dto
import tv.tou.android.datasources.remote.ott.models.LiveDto
import tv.tou.android.datasources.remote.ott.models.LiveEventDto
import tv.tou.android.datasources.remote.ott.models.MediaPlaybackLineupItemDto
import tv.tou.android.datasources.remote.ott.models.MenuDto
import tv.tou.android.datasources.remote.ott.models.MyFavoritesDto
import tv.tou.android.datasources.remote.ott.models.PlaybackStatusDto
import tv.tou.android.datasources.remote.ott.models.PlaybackStatusUpdateDto
import tv.tou.android.datasources.remote.ott.models.ProfileAccountDto
import tv.tou.android.datasources.remote.ott.models.SearchPagedResultDto
import tv.tou.android.datasources.remote.ott.models.ShowDto
import tv.tou.android.datasources.remote.ott.models.SubscribeDto
import tv.tou.android.datasources.remote.ott.models.UserProfileDto
import tv.tou.android.domain.toutvapi.models.MailingListItem
import tv.tou.android.domain.toutvapi.models.MailingListRequest

/**
 * The OTT API that OttRemote calls through ApiServiceProvider: catalog calls answer public
 * content, profiling, account and subscription calls need the user's session.
 */
interface SessionController {

    /**
     * Takes no argument; the home, browse and catchup calls each fetch one fixed path.
     */
    @GET("catalog/v2/gem/home")
    suspend fun getHome(): Response<HomeDto>

    @GET("catalog/v2/gem/browse")
    suspend fun getBrowseMenu(): Response<MenuDto>

    @GET("catalog/v2/gem/catchup")
    suspend fun getCatchup(): Response<CatchUpDto>

    /**
     * The tier goes as a query value, written from the Tier value's string form.
     */
    @GET("catalog/v2/gem/show/{ShowId}")
    suspend fun getShow(@Path("ShowId") showId: String, @Query("tier") tier: Tier): Response<ShowDto>

    /**
     * Adds the season as a second path segment, e.g. show abc and season 2 ask
     * catalog/v2/gem/show/abc/2.
     */
    @GET("catalog/v2/gem/show/{ShowId}/{SeasonId}")
    suspend fun getShow(
        @Path("ShowId") showId: String,
        @Path("SeasonId") seasonId: String,
        @Query("tier") tier: Tier,
    ): Response<ShowDto>

    /**
     * Retrofit leaves out a null query value, so getCategory("x", null, null) asks
     * catalog/v2/gem/category/x with no query string.
     */
    @GET("catalog/v2/gem/category/{Key}")
    suspend fun getCategory(
        @Path("Key") categoryId: String,
        @Query("filter") filter: String?,
        @Query("type") type: String?,
    ): Response<CollectionDto>

    @GET("catalog/v2/gem/collection/{Key}")
    suspend fun getCollection(
        @Path("Key") collectionId: String,
        @Query("filter") filter: String?,
        @Query("type") type: String?,
    ): Response<CollectionDto>

    /**
     * Retrofit encodes the term, so a term with a space, such as "a b", goes as term=a%20b.
     */
    @GET("catalog/v2/gem/search")
    suspend fun getSearchPrograms(@Query("term") query: String): Response<SearchPagedResultDto>

    /**
     * Without an id this asks for the whole live page; the overload below narrows it to one entry.
     */
    @GET("catalog/v2/gem/live")
    suspend fun getLive(): Response<LiveDto>

    /**
     * The Int id is written into the path, e.g. 42 asks catalog/v2/gem/live/42.
     */
    @GET("catalog/v2/gem/live/{Id}")
    suspend fun getLive(@Path("Id") id: Int): Response<LiveDto>

    @GET("catalog/v2/gem/liveevent/{Id}")
    suspend fun getLiveEvent(@Path("Id") id: Int): Response<LiveEventDto>

    /**
     * All five values go as query parameters; the VOD ads need no path id.
     */
    @GET("catalog/v2/gem/ads/vod")
    suspend fun getVodAds(
        @Query("adId") adId: String,
        @Query("lang") lang: String,
        @Query("region") region: String,
        @Query("platform") platform: String,
        @Query("contentType") contentType: String,
    ): Response<AdDto.VodAdsDto>

    // Retrofit takes a path parameter only before the query parameters; the extensions below keep OttRemote's order.
    @GET("catalog/v2/gem/ads/live/{Id}")
    suspend fun getLiveAds(
        @Path("Id") id: Int,
        @Query("stream") stream: String,
        @Query("platform") platform: String,
        @Query("channel") channel: String,
    ): Response<AdDto.LiveAdsDto>

    /**
     * Same arguments as getLiveAds under the liveevent path, with the same answer type.
     */
    @GET("catalog/v2/gem/ads/liveevent/{Id}")
    suspend fun getLiveEventAds(
        @Path("Id") id: Int,
        @Query("stream") stream: String,
        @Query("platform") platform: String,
        @Query("channel") channel: String,
    ): Response<AdDto.LiveAdsDto>

    @GET("profiling/v2/gem/profile")
    suspend fun getUserProfile(): Response<UserProfileDto>

    /**
     * The me segment stands for the signed-in account, so these account calls take no account id.
     */
    @GET("id/v3/accounts/me")
    suspend fun getProfileAccount(): Response<ProfileAccountDto>

    /**
     * A POST with no body; its Response<Unit> gives only the status.
     */
    @POST("id/v3/accounts/me/email-confirmation")
    suspend fun resendEmailConfirmation(): Response<Unit>

    @GET("id/v3/accounts/me/mailing-lists")
    suspend fun getMailingLists(): Response<List<MailingListItem>>

    /**
     * Sends the mailing-list request as the body; the GET above reads the list back.
     */
    @PUT("id/v3/accounts/me/mailing-lists")
    suspend fun updateMailingLists(@Body request: MailingListRequest): Response<Unit>

    @GET("profiling/v2/gem/favorites")
    suspend fun getFavorites(): Response<Map<String, String>>

    /**
     * The body holds the program's entry when it is a favourite, and is empty otherwise.
     */
    @GET("profiling/v2/gem/favorites/{ProgramId}")
    suspend fun getProgramFavoriteStatus(@Path("ProgramId") programId: String): Response<Map<String, String>>

    /**
     * Adding and removing use one path and differ only by PUT or DELETE; neither answer has a body
     * to read.
     */
    @PUT("profiling/v2/gem/favorites/{ProgramId}")
    suspend fun addFavorite(@Path("ProgramId") programId: String): Response<Unit>

    @DELETE("profiling/v2/gem/favorites/{ProgramId}")
    suspend fun removeFavorite(@Path("ProgramId") programId: String): Response<Unit>

    @GET("profiling/v2/gem/myfavorites")
    suspend fun getMyFavorites(): Response<MyFavoritesDto>

    /**
     * Views and lineup share one lineup type, with media playback items as its entries.
     */
    @GET("profiling/v2/gem/myviews")
    suspend fun getMyViews(): Response<LineupV2Dto<MediaPlaybackLineupItemDto>>

    /**
     * Removes one program from the views list by its id in the path.
     */
    @DELETE("profiling/v2/gem/myviews/{ProgramId}")
    suspend fun removeMyView(@Path("ProgramId") programId: String): Response<Unit>

    @GET("profiling/v2/gem/mylineup")
    suspend fun getMyLineup(): Response<LineupV2Dto<MediaPlaybackLineupItemDto>>

    /**
     * Reads the status of a show as a whole, by show id; the update below works per content id.
     */
    @GET("profiling/v2/gem/playbackstatus/{ShowId}")
    suspend fun getShowPlaybackStatus(@Path("ShowId") showId: String): Response<PlaybackStatusDto>

    /**
     * The update goes as the body, and the content id fills the path.
     */
    @PUT("profiling/v2/gem/mediaplaybackstatus/{ContentId}")
    suspend fun updatePlaybackStatus(
        @Body playbackStatusUpdate: PlaybackStatusUpdateDto,
        @Path("ContentId") contentId: String,
    ): Response<Unit>

    /**
     * The subscription request goes as the body; only the status of the answer comes back.
     */
    @POST("subscription/v2/gem/subscribe")
    suspend fun subscribe(@Body subscribeDto: SubscribeDto): Response<Unit>
}

/** A live channel's ads, its stream first as OttRemote gives it. */
suspend fun SessionController.getLiveAds(stream: String, id: Int, platform: String, channel: String) =
    getLiveAds(id, stream, platform, channel)

/** A live event's ads, its stream first as OttRemote gives it. */
suspend fun SessionController.getLiveEventAds(stream: String, id: Int, platform: String, channel: String) =
    getLiveEventAds(id, stream, platform, channel)
