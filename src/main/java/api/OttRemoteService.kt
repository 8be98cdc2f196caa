package api

import collection.Collection2
import app.feed.MediaPlaybackState
import app.feed.Tier
import result.ApiResult
import result.Result
import playback.PlaybackStatusUpdate
import lineup.HomeSection
import lineup.MediaPlaybackLineup
import user.UserProfile
import purchase.Purchase2
import purchase.PurchaseResult
import purchase.PurchaseSource
import api.error.ApiError
import live.Live
import live.LiveEvent
import menu.Menu2
import tv.tou.android.domain.toutvapi.models.MailingListItem
import app.ui.cards.CardLayout
import profile.ProfileAccount
import catchup.CatchUp
import favorites.FavoriteList
import pages.FavoritesPage
import app.search.ContentItem
import show.Show
import ads.Ad2

/**
 * Every call suspends, so each must be made from a coroutine.
 */
interface OttRemoteService {
    /**
     * Only this call and getAccountInfo return ApiResult with a typed error; all the others return
     * Result.
     */
    suspend fun verifyPurchase(
        source: PurchaseSource,
        storePurchase: Purchase2
    ): ApiResult<Unit, PurchaseResult.Error>

    suspend fun getAccountInfo(): ApiResult<UserProfile, ApiError>

    suspend fun updatePlaybackStatus(deviceId: String, playbackStatusUpdate: PlaybackStatusUpdate): Result<Unit>

    suspend fun getCollection(collectionKey: String, filter: String, sort: String): Result<Collection2>

    suspend fun getCategory(categoryKey: String, filter: String, sort: String): Result<Collection2>

    /**
     * Fetches one feed by id; getLiveFeeds returns all feeds as the same Live type.
     */
    suspend fun getLiveFeed(liveFeedId: Int): Result<Live>

    suspend fun getLiveFeeds(): Result<Live>

    suspend fun getLiveEvent(liveEventId: Int): Result<LiveEvent>

    suspend fun getHome(): Result<Menu2>

    suspend fun getNavigation(): Result<MediaPlaybackLineup>

    suspend fun getMailingLists(): Result<List<MailingListItem>>

    suspend fun getSearchConfig(): Result<CardLayout>

    suspend fun isFavorite(programUrl: String): Result<Boolean>

    suspend fun getMyViews(): Result<ProfileAccount>

    suspend fun getHub(): Result<CatchUp>

    suspend fun isInWatchlist(programUrl: String): Result<Boolean>

    suspend fun getBrowse(): Result<FavoriteList>

    suspend fun getCatchup(): Result<HomeSection>

    suspend fun getAccountSettings(): Result<FavoritesPage>

    /**
     * Returns Unit, while removeFavorite reports a Boolean.
     */
    suspend fun addFavorite(programUrl: String): Result<Unit>

    suspend fun search(term: String): Result<ContentItem>

    suspend fun requestPlaybackAccess(programUrl: String, content: String, tier: Tier): Result<Show>

    suspend fun getShow(showUrl: String): Result<MediaPlaybackState>

    suspend fun removeFavorite(programUrl: String): Result<Boolean>

    suspend fun setSubscriptionRenewal(subscriptionId: String, isEnabled: Boolean): Result<Unit>

    suspend fun logout(): Result<Unit>

    /**
     * The program, live stream and live source calls take the same claims, advertising ids and
     * authenticated flag, and all return Ad2.
     */
    suspend fun getProgramStream(
        showUrl: String,
        content: String,
        claims: String,
        advertisingId: String,
        gaid: String,
        authenticated: Boolean
    ): Result<Ad2>

    suspend fun getLiveStream(
        liveStreamId: Int,
        claims: String,
        advertisingId: String,
        gaid: String,
        authenticated: Boolean
    ): Result<Ad2>

    /**
     * Same arguments and return type as getLiveStream; only the name tells the two apart.
     */
    suspend fun getLiveStreamSource(
        liveStreamId: Int,
        claims: String,
        advertisingId: String,
        gaid: String,
        authenticated: Boolean
    ): Result<Ad2>
}
