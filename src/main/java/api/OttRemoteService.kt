package api

import collection.Collection2
import app.feed.MediaPlaybackState
import app.feed.Tier
import result.ApiResult
import result.Result
import repositories.EmailRepository
import repositories.ProfileAccountRepository
import playback.PlaybackStatusUpdate
import home.HomeSection
import home.MediaPlaybackLineup
import tv.tou.android.domain.subscription.models.UserProfile
import purchase.Purchase2
import purchase.PurchaseError.SubscribeError
import purchase.PurchaseSource
import api.error.ApiError
import live.Live
import live.LiveEvent
import app.menu.Menu
import tv.tou.android.domain.toutvapi.models.MailingListItem
import app.ui.cards.CardLayout
import profile.ProfileAccount
import catchup.CatchUp
import favorites.FavoriteList
import favorites.FavoritesPage
import app.search.ContentItem
import show.Show
import app.ads.Ad2

/**
 * Every call suspends, so each must be made from a coroutine.
 */
interface OttRemoteService : ProfileAccountRepository, EmailRepository {
    /**
     * Only this call and getUserProfileAsync return ApiResult with a typed error; all the others return
     * Result.
     */
    suspend fun subscribe(
        source: PurchaseSource,
        storePurchase: Purchase2
    ): ApiResult<Unit, SubscribeError>

    suspend fun getUserProfileAsync(): ApiResult<UserProfile, ApiError>

    suspend fun updatePlaybackStatus(deviceId: String, playbackStatusUpdate: PlaybackStatusUpdate): Result<Unit>

    suspend fun getCollection(categoryId: String, slug: String?, lang: String?): Result<Collection2>

    suspend fun getCategory(categoryId: String, slug: String?, lang: String?): Result<Collection2>

    /**
     * Fetches one feed by id; getLive() returns all feeds as the same Live type.
     */
    suspend fun getLive(id: Int): Result<Live>

    suspend fun getLive(): Result<Live>

    suspend fun getLiveEvent(id: Int): Result<LiveEvent>

    suspend fun getBrowseMenu(): Result<Menu>

    suspend fun getMyLineup(): Result<MediaPlaybackLineup>

    suspend fun getMailingLists(): Result<List<MailingListItem>>

    suspend fun getMyViews(): Result<CardLayout>

    suspend fun getProgramFavoriteStatus(programId: String): Result<Boolean>

    override suspend fun getProfileAccount(): Result<ProfileAccount>

    suspend fun getCatchup(): Result<CatchUp>

    suspend fun addFavorite(programId: String): Result<Boolean>

    suspend fun getFavorites(): Result<FavoriteList>

    suspend fun getHome(): Result<HomeSection>

    suspend fun getMyFavorites(): Result<FavoritesPage>

    /**
     * Returns Unit, while addFavorite and removeFavorite report a Boolean.
     */
    suspend fun removeMyView(programId: String): Result<Unit>

    suspend fun getSearchPrograms(query: String): Result<ContentItem>

    suspend fun getShow(showId: String, seasonId: String?, tier: Tier): Result<Show>

    suspend fun getShowPlaybackStatus(showId: String): Result<MediaPlaybackState>

    suspend fun removeFavorite(programId: String): Result<Boolean>

    suspend fun updateMailingLists(mailingListId: String, subscribed: Boolean): Result<Unit>

    override suspend fun resendEmailConfirmation(): Result<Unit>

    /**
     * The VOD, live and live event ad calls take the same kind of arguments and the
     * authenticated flag, and all return Ad2.
     */
    suspend fun getVodAds(
        lang: String,
        region: String,
        adId: String,
        contentType: String,
        platform: String,
        authenticated: Boolean
    ): Result<Ad2>

    suspend fun getLiveAds(
        id: Int,
        stream: String,
        channel: String,
        platform: String,
        authenticated: Boolean
    ): Result<Ad2>

    /**
     * Same arguments and return type as getLiveAds; only the name tells the two apart.
     */
    suspend fun getLiveEventAds(
        id: Int,
        stream: String,
        channel: String,
        platform: String,
        authenticated: Boolean
    ): Result<Ad2>
}
