/*
 * Implements OttRemoteService by calling SessionController endpoints through one of two service
 * providers, an authenticated one and a default one, and turns the replies into domain models or
 * typed errors. Most methods follow one path on dispatchers.io: they call the endpoint inside a
 * try and replace a thrown error with a Failure holding toNetworkingException's result. Next they
 * pass the state to logResponseEvent with an endpoint ServiceType and SERVICE_NAME, then convert
 * it with toResponseResult, toUnitResult or toBooleanResult. Finally they map the body with that
 * method's DtoMapper. Some methods skip logging, some append recover(), and the subscribe paths
 * also write to the in-app billing logger.
 */
package ott.remote

import api.SessionController
import app.subscription2.SubscriptionLogger
import app.ui.cards.CardLayout
import catchup.CatchUp
import collection.Collection2
import com.syvetro.fx.core.network.extensions.models.NetworkingException
import com.syvetro.fx.core.network.extensions.models.toNetworkingException
import api.OttRemoteService
import api.getLiveAds
import api.getLiveEventAds
import dispatch.AvailableDispatchers
import app.service.ServiceType
import api.error.ApiError
import favorites.FavoriteList
import favorites.FavoritesPage
import app.feed.MediaPlaybackState
import app.feed.Tier
import home.HomeSection
import home.MediaPlaybackLineup
import retrofit2.Response
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import live.Live
import live.LiveEvent
import app.logging2.AnalyticsListener
import app.logging2.Logger
import mapping.DtoMapper
import app.menu.Menu
import app.network2.recover
import app.network2.toNetworkResult
import app.network2.toResponseResult
import app.network2.toUnitResult
import playback.PlaybackStatusUpdate
import profile.ProfileAccount
import purchase.Purchase2
import purchase.PurchaseSource
import purchase.PurchaseError.SubscribeError
import res.R
import app.resources.ResourceProvider
import result.ApiResult
import result.Result
import app.search.ContentItem
import app.network.services.ServiceProvider
import show.Show
import tv.tou.android.datasources.remote.ott.models.AdDto
import tv.tou.android.datasources.remote.ott.models.CatchUpDto
import tv.tou.android.datasources.remote.ott.models.CollectionDto
import tv.tou.android.datasources.remote.ott.models.FavoriteListDto
import tv.tou.android.datasources.remote.ott.models.HomeDto
import tv.tou.android.datasources.remote.ott.models.LineupV2Dto
import tv.tou.android.datasources.remote.ott.models.LiveDto
import tv.tou.android.datasources.remote.ott.models.LiveEventDto
import tv.tou.android.datasources.remote.ott.models.MediaPlaybackLineupItemDto
import tv.tou.android.datasources.remote.ott.models.MenuDto
import tv.tou.android.datasources.remote.ott.models.MyFavoritesDto
import tv.tou.android.datasources.remote.ott.models.PlaybackStatusDto
import tv.tou.android.datasources.remote.ott.models.ProfileAccountDto
import tv.tou.android.datasources.remote.ott.models.SearchPagedResultDto
import tv.tou.android.datasources.remote.ott.models.ShowDto
import tv.tou.android.datasources.remote.ott.models.SubscribeErrorDto
import tv.tou.android.datasources.remote.ott.models.SubscribeErrorsDto
import tv.tou.android.datasources.remote.ott.models.SubscriptionPromotedProductDto
import tv.tou.android.datasources.remote.ott.models.UserProfileDto
import tv.tou.android.domain.toutvapi.models.MailingListItem
import tv.tou.android.domain.toutvapi.models.MailingListRequest
import app.subscription.SubscriptionPromotedProduct
import tv.tou.android.domain.subscription.models.UserProfile
import app.ads.Ad2
import collection.withLabel
import java.util.UUID
import app.network2.extractErrorBody
import app.network2.logNetworkEvent
import app.network2.logResponseEvent
import app.network2.toBooleanResult
import billing.BillingError.SubscribeError as BillingSubscribeError
import com.android.billingclient.api.ProductDetails as Product
import com.android.billingclient.api.Purchase as BillingPurchase
import app.service.ServiceType as LoggingServiceType
import tv.tou.android.datasources.remote.ott.models.SubscribeDto
import tv.tou.android.datasources.remote.ott.models.toPlaybackStatusUpdateDto

/**
 * Every network call here goes through one of the two providers. getProfileAccount, the favorites
 * and my-views calls use authenticatedApiServiceBuilder; getLive, getShow, getHome and search use
 * defaultApiServiceBuilder; the ad methods pick one by their authenticated flag. myLineupDtoMapper
 * and myViewsDtoMapper read the same lineup DTO type but produce different models.
 */
class OttRemote(
    private val authenticatedApiServiceBuilder: ServiceProvider<SessionController>,
    private val defaultApiServiceBuilder: ServiceProvider<SessionController>,
    private val dispatchers: AvailableDispatchers,
    private val eventLoggerService: AnalyticsListener,
    private val catchUpDtoMapper: DtoMapper<CatchUpDto, CatchUp>,
    private val homeDtoMapper: DtoMapper<HomeDto, HomeSection>,
    private val myLineupDtoMapper: DtoMapper<LineupV2Dto<MediaPlaybackLineupItemDto>, MediaPlaybackLineup>,
    private val menuDtoMapper: DtoMapper<MenuDto, Menu>,
    private val showDtoMapper: DtoMapper<ShowDto, Show>,
    private val collectionDtoMapper: DtoMapper<CollectionDto, Collection2>,
    private val playbackStatusDtoMapper: DtoMapper<PlaybackStatusDto, MediaPlaybackState>,
    private val videoAdDtoMapper: DtoMapper<AdDto, Ad2>,
    private val liveDtoMapper: DtoMapper<LiveDto, Live>,
    private val liveEventDtoMapper: DtoMapper<LiveEventDto, LiveEvent>,
    private val searchDtoMapper: DtoMapper<SearchPagedResultDto, ContentItem>,
    private val userProfileDtoMapper: DtoMapper<UserProfileDto, UserProfile>,
    private val myViewsDtoMapper: DtoMapper<LineupV2Dto<MediaPlaybackLineupItemDto>, CardLayout>,
    private val myFavoritesDtoMapper: DtoMapper<MyFavoritesDto, FavoritesPage>,
    private val favoriteListDtoMapper: DtoMapper<FavoriteListDto, FavoriteList>,
    private val profileAccountDtoMapper: DtoMapper<ProfileAccountDto, ProfileAccount>,
    private val subscriptionPromotedProductDtoMapper: DtoMapper<SubscriptionPromotedProductDto, SubscriptionPromotedProduct>,
    private val logger: Logger,
    private val resourcesService: ResourceProvider,
    private val inAppBillingEventLoggerService: SubscriptionLogger,
) : OttRemoteService {

    companion object {
        /**
         * The class's simple name, passed as the service name to every logResponseEvent,
         * logNetworkEvent and toNetworkResult call in this class. Renaming the class changes what
         * is logged.
         */
        private val SERVICE_NAME = OttRemote::class.java.simpleName
    }

    // Reads the account through the authenticated provider. The reply is logged under
    // PROFILE_ACCOUNT, and only a Success from toResponseResult reaches profileAccountDtoMapper.
    // recover() is then applied to the whole when expression, failures included.
    override suspend fun getProfileAccount(): Result<ProfileAccount> {
        return withContext(dispatchers.io) {
            // A Throwable from getting the service or from the request itself becomes a Failure,
            // so neither of these two calls lets an exception escape.
            val response = try {
                Result.Success(authenticatedApiServiceBuilder.fetchService().getProfileAccount())
            } catch (e: Throwable) {
                Result.Failure(e)
            }
            // A Success passes through unchanged; only the error of a Failure is converted, so
            // later steps see a NetworkingException.
            val state = when (response) {
                is Result.Success -> response
                is Result.Failure -> Result.failure(response.error.toNetworkingException())
            }
            when (
                val result = toResponseResult(
                    logResponseEvent(
                        state = state,
                        apiEndPoint = ServiceType.PROFILE_ACCOUNT,
                        serviceName = SERVICE_NAME,
                        logger = eventLoggerService,
                    ),
                )
            ) {
                is Result.Success -> Result.success(profileAccountDtoMapper.map(result.value))
                is Result.Failure -> result
            }
                .recover()
        }
    }

    // Unlike the Result-based methods, this one runs on the caller's coroutine context, catches
    // Exception rather than Throwable, and uses toNetworkResult with the plain logger to build an
    // ApiResult typed by ApiError.
    override suspend fun getUserProfileAsync(): ApiResult<UserProfile, ApiError> {
        return try {
            // with makes the response returned by getUserProfile the receiver of toNetworkResult
            // below.
            with(authenticatedApiServiceBuilder.getService().getUserProfile()) {
                // A Failure is rebuilt with the same error. A Success is mapped, and the mapper's
                // output goes through RemoteResponseHelper.unwrap.
                when (val result = toNetworkResult<UserProfileDto, ApiError>(SERVICE_NAME, logger = logger)) {
                    is ApiResult.Failure -> ApiResult.Failure(result.error)
                    is ApiResult.Success -> ApiResult.Success(RemoteResponseHelper.unwrap(userProfileDtoMapper.map(result.value)))
                }
            }
        } catch (e: Exception) {
            // Only a NetworkingException carries an errorCode, so this check decides whether a
            // status code can be reported at all.
            if (e is NetworkingException) {
                // HTTP 400 is reported separately from every other failure
                if (e.errorCode == 400) {
                    ApiResult.Failure(ApiError.BadRequest(e.localizedMessage ?: ""))
                } else {
                    // A NetworkingException without an error code is reported as -1. For example,
                    // errorCode null with message "x" gives Unknown(-1, "x").
                    ApiResult.Failure(ApiError.Unknown(e.errorCode ?: -1, e.localizedMessage ?: ""))
                }
            } else {
                // Any other exception gets Unknown's default code. A missing message becomes an
                // empty string.
                ApiResult.Failure(ApiError.Unknown(message = e.localizedMessage ?: ""))
            }
        }
    }

    // Fetches the mailing lists through the authenticated provider with no logResponseEvent and no
    // DTO mapper; the items come straight from the response body.
    override suspend fun getMailingLists(): Result<List<MailingListItem>> {
        return withContext(dispatchers.io) {
            val response = try {
                // body() is read inside the try, so its value becomes the Success value even when
                // it is null.
                Result.Success(authenticatedApiServiceBuilder.fetchService().getMailingLists().body())
            } catch (e: Throwable) {
                Result.Failure(e)
            }
            val state = when (response) {
                is Result.Success -> response
                is Result.Failure -> Result.failure(response.error.toNetworkingException())
            }
            // A null body becomes an empty list, so a Success never holds null. Only an error
            // thrown in the try produces a Failure.
            when (state) {
                is Result.Success -> Result.success(state.value ?: emptyList())
                is Result.Failure -> state
            }
        }
    }

    // Returns Unit on success; the response object is dropped once its status code has been
    // checked.
    override suspend fun updateMailingLists(mailingListId: String, subscribed: Boolean): Result<Unit> {
        return withContext(dispatchers.io) {
            val response = try {
                val result = authenticatedApiServiceBuilder.fetchService().updateMailingLists(
                    MailingListRequest(
                        mailingListId = mailingListId,
                        status = if (subscribed) "Subscribed" else "Unsubscribed",
                    ),
                )
                // Only 204 No Content counts as a successful update
                if (result.code() != 204) {
                    // Throwing inside the try sends a bad status through the same catch and
                    // toNetworkingException path as a transport error. For example, a 200 reply
                    // becomes a Failure whose exception carries code 200 and the response message.
                    throw NetworkingException(result.message(), null, result.code())
                }
                Result.Success(result)
            } catch (e: Throwable) {
                Result.Failure(e)
            }
            val state = when (response) {
                is Result.Success -> response
                is Result.Failure -> Result.failure(response.error.toNetworkingException())
            }
            // There is no logResponseEvent call here, so mailing list updates are not reported to
            // eventLoggerService.
            when (state) {
                is Result.Success -> Result.success(Unit)
                is Result.Failure -> state
            }
        }
    }

    // The Boolean is Response.isSuccessful, so any non-2xx status such as 404 gives
    // Success(false). Only a thrown error gives a Failure, and nothing is logged.
    override suspend fun addFavorite(programId: String): Result<Boolean> {
        return withContext(dispatchers.io) {
            val response = try {
                Result.Success(
                    authenticatedApiServiceBuilder.getService().addFavorite(programId),
                )
            } catch (e: Throwable) {
                Result.Failure(e)
            }
            val state = when (response) {
                is Result.Success -> response
                is Result.Failure -> Result.failure(response.error.toNetworkingException())
            }
            when (state) {
                is Result.Success -> Result.success(state.value.isSuccessful)
                is Result.Failure -> state
            }
        }
    }

    // Mirrors addFavorite: Success(true) for a 2xx reply, Success(false) for any other status, and
    // Failure only when the call throws.
    override suspend fun removeFavorite(programId: String): Result<Boolean> {
        return withContext(dispatchers.io) {
            val response = try {
                Result.Success(
                    authenticatedApiServiceBuilder.getService().removeFavorite(programId),
                )
            } catch (e: Throwable) {
                Result.Failure(e)
            }
            val state = when (response) {
                is Result.Success -> response
                is Result.Failure -> Result.failure(response.error.toNetworkingException())
            }
            when (state) {
                is Result.Success -> Result.success(state.value.isSuccessful)
                is Result.Failure -> state
            }
        }
    }

    // Fetches the favorites list through the non-suspending getService and skips logging.
    override suspend fun getFavorites(): Result<FavoriteList> {
        return withContext(dispatchers.io) {
            val response = try {
                Result.Success(authenticatedApiServiceBuilder.getService().getFavorites())
            } catch (e: Throwable) {
                Result.Failure(e)
            }
            val state = when (response) {
                is Result.Success -> response
                is Result.Failure -> Result.failure(response.error.toNetworkingException())
            }
            when (state) {
                is Result.Success -> {
                    // The raw body, which may be null, is wrapped in a FavoriteListDto before
                    // mapping. The HTTP status is not checked on this path.
                    val dto = FavoriteListDto(state.value.body())
                    // The mapper output goes through RemoteResponseHelper.unwrap before it is
                    // wrapped in a Success.
                    Result.success(RemoteResponseHelper.unwrap(favoriteListDtoMapper.map(dto)))
                }
                is Result.Failure -> state
            }
        }
    }

    // Searches through the default provider, forwarding the query unchanged, and logs under
    // SEARCH. Unlike getProfileAccount, the result is not passed through recover().
    override suspend fun getSearchPrograms(query: String): Result<ContentItem> {
        return withContext(dispatchers.io) {
            val response = try {
                Result.Success(
                    defaultApiServiceBuilder.getService().getSearchPrograms(query),
                )
            } catch (e: Throwable) {
                Result.Failure(e)
            }
            val state = when (response) {
                is Result.Success -> response
                is Result.Failure -> Result.failure(response.error.toNetworkingException())
            }
            when (
                val result = toResponseResult(
                    logResponseEvent(
                        state,
                        ServiceType.SEARCH,
                        SERVICE_NAME,
                        eventLoggerService,
                    ),
                )
            ) {
                is Result.Success -> Result.success(RemoteResponseHelper.unwrap(searchDtoMapper.map(result.value)))
                is Result.Failure -> result
            }
        }
    }

    // Fetches one live item by id through the default provider. It logs under LIVE, maps with
    // liveDtoMapper and applies recover().
    override suspend fun getLive(id: Int): Result<Live> {
        return withContext(dispatchers.io) {
            val response = try {
                Result.Success(defaultApiServiceBuilder.fetchService().getLive(id))
            } catch (e: Throwable) {
                Result.Failure(e)
            }
            val state = when (response) {
                is Result.Success -> response
                is Result.Failure -> Result.failure(response.error.toNetworkingException())
            }
            when (
                val result = toResponseResult(
                    logResponseEvent(
                        state,
                        ServiceType.LIVE,
                        SERVICE_NAME,
                        eventLoggerService,
                    ),
                )
            ) {
                is Result.Success -> Result.success(liveDtoMapper.map(result.value))
                is Result.Failure -> result
            }
                .recover()
        }
    }

    // Same flow as getLive(id), but calls the endpoint overload that takes no id. Both overloads
    // log under LIVE.
    override suspend fun getLive(): Result<Live> {
        return withContext(dispatchers.io) {
            val response = try {
                Result.Success(defaultApiServiceBuilder.fetchService().getLive())
            } catch (e: Throwable) {
                Result.Failure(e)
            }
            val state = when (response) {
                is Result.Success -> response
                is Result.Failure -> Result.failure(response.error.toNetworkingException())
            }
            when (
                val result = toResponseResult(
                    logResponseEvent(
                        state = state,
                        apiEndPoint = ServiceType.LIVE,
                        serviceName = SERVICE_NAME,
                        logger = eventLoggerService,
                    ),
                )
            ) {
                is Result.Success -> Result.success(liveDtoMapper.map(result.value))
                is Result.Failure -> result
            }
                .recover()
        }
    }

    // Fetches a live event by id through the default provider. It logs under LIVE_EVENT, maps with
    // liveEventDtoMapper and applies recover().
    override suspend fun getLiveEvent(id: Int): Result<LiveEvent> {
        return withContext(dispatchers.io) {
            val response = try {
                Result.Success(defaultApiServiceBuilder.fetchService().getLiveEvent(id))
            } catch (e: Throwable) {
                Result.Failure(e)
            }
            val state = when (response) {
                is Result.Success -> response
                is Result.Failure -> Result.failure(response.error.toNetworkingException())
            }
            when (
                val result = toResponseResult(
                    logResponseEvent(
                        state,
                        ServiceType.LIVE_EVENT,
                        SERVICE_NAME,
                        eventLoggerService,
                    ),
                )
            ) {
                is Result.Success -> Result.success(liveEventDtoMapper.map(result.value))
                is Result.Failure -> result
            }
                .recover()
        }
    }

    // The endpoint receives adId first and contentType last, an order unlike this method's
    // parameter list, so the two must not be matched by position. Both providers share the SHOW_AD
    // logging and videoAdDtoMapper.
    override suspend fun getVodAds(lang: String, region: String, adId: String, contentType: String, platform: String, authenticated: Boolean): Result<Ad2> {
        return withContext(dispatchers.io) {
            val response = try {
                Result.Success(
                    (
                        if (authenticated) {
                            // authenticated true sends the request through the authenticated
                            // provider and false through the default one; the endpoint call is the
                            // same either way.
                            authenticatedApiServiceBuilder.fetchService()
                        } else {
                            defaultApiServiceBuilder.fetchService()
                        }
                        ).getVodAds(adId, lang, region, platform, contentType),
                )
            } catch (e: Throwable) {
                Result.Failure(e)
            }
            val state = when (response) {
                is Result.Success -> response
                is Result.Failure -> Result.failure(response.error.toNetworkingException())
            }
            when (
                val result = toResponseResult(
                    logResponseEvent(
                        state = state,
                        apiEndPoint = ServiceType.SHOW_AD,
                        serviceName = SERVICE_NAME,
                        logger = eventLoggerService,
                    ),
                )
            ) {
                is Result.Success -> Result.success(videoAdDtoMapper.map(result.value))
                is Result.Failure -> result
            }
                .recover()
        }
    }

    // Same flow as getVodAds, logged under LIVE_AD. The endpoint takes stream first and id second,
    // then platform and channel, which is not this method's parameter order.
    override suspend fun getLiveAds(id: Int, stream: String, channel: String, platform: String, authenticated: Boolean): Result<Ad2> {
        return withContext(dispatchers.io) {
            val response = try {
                Result.Success(
                    (
                        if (authenticated) {
                            authenticatedApiServiceBuilder.fetchService()
                        } else {
                            defaultApiServiceBuilder.fetchService()
                        }
                        ).getLiveAds(stream, id, platform, channel),
                )
            } catch (e: Throwable) {
                Result.Failure(e)
            }
            val state = when (response) {
                is Result.Success -> response
                is Result.Failure -> Result.failure(response.error.toNetworkingException())
            }
            when (
                val result = toResponseResult(
                    logResponseEvent(
                        state = state,
                        apiEndPoint = ServiceType.LIVE_AD,
                        serviceName = SERVICE_NAME,
                        logger = eventLoggerService,
                    ),
                )
            ) {
                is Result.Success -> Result.success(videoAdDtoMapper.map(result.value))
                is Result.Failure -> result
            }
                .recover()
        }
    }

    // Same shape as getLiveAds, including the argument order, but it calls getLiveEventAds and
    // logs under LIVE_EVENT_AD. All three ad methods map with videoAdDtoMapper.
    override suspend fun getLiveEventAds(id: Int, stream: String, channel: String, platform: String, authenticated: Boolean): Result<Ad2> {
        return withContext(dispatchers.io) {
            val response = try {
                Result.Success(
                    (
                        if (authenticated) {
                            authenticatedApiServiceBuilder.fetchService()
                        } else {
                            defaultApiServiceBuilder.fetchService()
                        }
                        ).getLiveEventAds(stream, id, platform, channel),
                )
            } catch (e: Throwable) {
                Result.Failure(e)
            }
            val state = when (response) {
                is Result.Success -> response
                is Result.Failure -> Result.failure(response.error.toNetworkingException())
            }
            when (
                val result = toResponseResult(
                    logResponseEvent(
                        state = state,
                        apiEndPoint = ServiceType.LIVE_EVENT_AD,
                        serviceName = SERVICE_NAME,
                        logger = eventLoggerService,
                    ),
                )
            ) {
                is Result.Success -> Result.success(videoAdDtoMapper.map(result.value))
                is Result.Failure -> result
            }
                .recover()
        }
    }

    // Reads a show's playback status through the authenticated provider. It logs under
    // PLAYBACK_STATUS and applies recover().
    override suspend fun getShowPlaybackStatus(showId: String): Result<MediaPlaybackState> {
        return withContext(dispatchers.io) {
            val response = try {
                Result.Success(
                    authenticatedApiServiceBuilder.getService().getShowPlaybackStatus(showId),
                )
            } catch (e: Throwable) {
                Result.Failure(e)
            }
            val state = when (response) {
                is Result.Success -> response
                is Result.Failure -> Result.failure(response.error.toNetworkingException())
            }
            when (
                val result = toResponseResult(
                    logResponseEvent(
                        state,
                        ServiceType.PLAYBACK_STATUS,
                        SERVICE_NAME,
                        eventLoggerService,
                    ),
                )
            ) {
                is Result.Success -> Result.success(playbackStatusDtoMapper.map(result.value))
                is Result.Failure -> result
            }
                .recover()
        }
    }

    // Loads a collection through the default provider, forwarding slug and lang as given, null
    // included.
    override suspend fun getCollection(categoryId: String, slug: String?, lang: String?): Result<Collection2> {
        return withContext(dispatchers.io) {
            val response = try {
                Result.Success(defaultApiServiceBuilder.getService().getCollection(categoryId, slug, lang))
            } catch (e: Throwable) {
                Result.Failure(e)
            }
            val state = when (response) {
                is Result.Success -> response
                is Result.Failure -> Result.failure(response.error.toNetworkingException())
            }
            // collectionDtoMapper can return null. A null result skips the label step and stays
            // null inside the Success.
            when (
                val result = toResponseResult(
                    logResponseEvent(
                        state,
                        ServiceType.COLLECTION,
                        SERVICE_NAME,
                        eventLoggerService,
                    ),
                )
            ) {
                is Result.Success -> Result.success(
                    collectionDtoMapper.map(result.value)?.let {
                        // The label is applied unless hasLabel() is explicitly false
                        if (it.hasLabel() != false) {
                            // The boolean passed to withLabel is read from a boolean resource on
                            // every successful call, not cached in this class.
                            withLabel(it, resourcesService.getBoolean(R.bool.cic))
                        } else {
                            it
                        }
                    },
                )
                is Result.Failure -> result
            }
                .recover()
        }
    }

    // Same flow and label rule as getCollection, but it calls getCategory and logs under CATEGORY.
    // Both methods share collectionDtoMapper.
    override suspend fun getCategory(categoryId: String, slug: String?, lang: String?): Result<Collection2> {
        return withContext(dispatchers.io) {
            val response = try {
                Result.Success(defaultApiServiceBuilder.getService().getCategory(categoryId, slug, lang))
            } catch (e: Throwable) {
                Result.Failure(e)
            }
            val state = when (response) {
                is Result.Success -> response
                is Result.Failure -> Result.failure(response.error.toNetworkingException())
            }
            when (
                val result = toResponseResult(
                    logResponseEvent(
                        state,
                        ServiceType.CATEGORY,
                        SERVICE_NAME,
                        eventLoggerService,
                    ),
                )
            ) {
                is Result.Success -> Result.success(
                    collectionDtoMapper.map(result.value)?.let {
                        // The label is applied unless hasLabel() is explicitly false
                        if (it.hasLabel() != false) {
                            withLabel(it, resourcesService.getBoolean(R.bool.cic))
                        } else {
                            it
                        }
                    },
                )
                is Result.Failure -> result
            }
                .recover()
        }
    }

    // Loads the my-views lineup through the authenticated provider, logs under MY_VIEWS, and turns
    // it into a CardLayout with myViewsDtoMapper.
    override suspend fun getMyViews(): Result<CardLayout> {
        return withContext(dispatchers.io) {
            val response = try {
                // The 204 check runs before logging, so logResponseEvent sees a successful
                // response holding an empty LineupV2Dto rather than the original 204 reply.
                Result.Success(
                    authenticatedApiServiceBuilder.getService()
                        .getMyViews()
                        // 204 No Content is treated as an empty lineup
                        .let { if (it.code() == 204) Response.success(LineupV2Dto<MediaPlaybackLineupItemDto>()) else it },
                )
            } catch (e: Throwable) {
                Result.Failure(e)
            }
            val state = when (response) {
                is Result.Success -> response
                is Result.Failure -> Result.failure(response.error.toNetworkingException())
            }
            when (
                val result = toResponseResult(
                    logResponseEvent(
                        state,
                        ServiceType.MY_VIEWS,
                        SERVICE_NAME,
                        eventLoggerService,
                    ),
                )
            ) {
                is Result.Success -> Result.success(myViewsDtoMapper.map(result.value))
                is Result.Failure -> result
            }
                .recover()
        }
    }

    // Loads the favorites page through the authenticated provider and logs under MY_FAVORITES. In
    // contrast, getFavorites skips logging and builds its DTO from the raw body.
    override suspend fun getMyFavorites(): Result<FavoritesPage> {
        return withContext(dispatchers.io) {
            val response = try {
                Result.Success(authenticatedApiServiceBuilder.getService().getMyFavorites())
            } catch (e: Throwable) {
                Result.Failure(e)
            }
            val state = when (response) {
                is Result.Success -> response
                is Result.Failure -> Result.failure(response.error.toNetworkingException())
            }
            when (
                val result = toResponseResult(
                    logResponseEvent(
                        state,
                        ServiceType.MY_FAVORITES,
                        SERVICE_NAME,
                        eventLoggerService,
                    ),
                )
            ) {
                is Result.Success -> Result.success(myFavoritesDtoMapper.map(result.value))
                is Result.Failure -> result
            }
                .recover()
        }
    }

    // Removes one entry by programId. toUnitResult reduces the logged response to a Result<Unit>,
    // and no mapper is involved.
    override suspend fun removeMyView(programId: String): Result<Unit> {
        return withContext(dispatchers.io) {
            val response = try {
                Result.Success(authenticatedApiServiceBuilder.getService().removeMyView(programId))
            } catch (e: Throwable) {
                Result.Failure(e)
            }
            val state = when (response) {
                is Result.Success -> response
                is Result.Failure -> Result.failure(response.error.toNetworkingException())
            }
            toUnitResult(
                logResponseEvent(
                    state,
                    ServiceType.REMOVE_MY_VIEW,
                    SERVICE_NAME,
                    eventLoggerService,
                ),
            )
        }
    }

    // Same 204 handling as getMyViews, but it maps with myLineupDtoMapper through
    // RemoteResponseHelper.unwrap, logs under MY_LINEUP, and applies no recover().
    override suspend fun getMyLineup(): Result<MediaPlaybackLineup> {
        return withContext(dispatchers.io) {
            val response = try {
                Result.Success(
                    authenticatedApiServiceBuilder.getService()
                        .getMyLineup()
                        // 204 No Content is treated as an empty lineup
                        .let { if (it.code() == 204) Response.success(LineupV2Dto<MediaPlaybackLineupItemDto>()) else it },
                )
            } catch (e: Throwable) {
                Result.Failure(e)
            }
            val state = when (response) {
                is Result.Success -> response
                is Result.Failure -> Result.failure(response.error.toNetworkingException())
            }
            when (
                val result = toResponseResult(
                    logResponseEvent(
                        state,
                        ServiceType.MY_LINEUP,
                        SERVICE_NAME,
                        eventLoggerService,
                    ),
                )
            ) {
                is Result.Success -> Result.success(RemoteResponseHelper.unwrap(myLineupDtoMapper.map(result.value)))
                is Result.Failure -> result
            }
        }
    }

    // Loads a show through the default provider; tier is passed to both endpoint overloads.
    override suspend fun getShow(showId: String, seasonId: String?, tier: Tier): Result<Show> {
        return withContext(dispatchers.io) {
            val response = try {
                // A null seasonId calls the getShow overload without a season; any non-null
                // seasonId calls the overload that takes it.
                Result.Success(defaultApiServiceBuilder.getService().let { if (seasonId == null) it.getShow(showId, tier) else it.getShow(showId, seasonId, tier) })
            } catch (e: Throwable) {
                Result.Failure(e)
            }
            val state = when (response) {
                is Result.Success -> response
                is Result.Failure -> Result.failure(response.error.toNetworkingException())
            }
            when (
                val result = toResponseResult(
                    logResponseEvent(
                        state = state,
                        apiEndPoint = ServiceType.SHOW,
                        serviceName = SERVICE_NAME,
                        logger = eventLoggerService,
                    ),
                )
            ) {
                is Result.Success -> Result.success(showDtoMapper.map(result.value))
                is Result.Failure -> result
            }
                .recover()
        }
    }

    // There is no withContext here, so the request and the mapping run on the caller's coroutine
    // context. Otherwise it is the usual pipeline, logged under BROWSE_MENU, with unwrap and no
    // recover().
    override suspend fun getBrowseMenu(): Result<Menu> {
        val response = try {
            Result.Success(defaultApiServiceBuilder.getService().getBrowseMenu())
        } catch (e: Throwable) {
            Result.Failure(e)
        }
        val state = when (response) {
            is Result.Success -> response
            is Result.Failure -> Result.failure(response.error.toNetworkingException())
        }
        return when (
            val result = toResponseResult(
                logResponseEvent(
                    state,
                    ServiceType.BROWSE_MENU,
                    SERVICE_NAME,
                    eventLoggerService,
                ),
            )
        ) {
            is Result.Success -> Result.success(RemoteResponseHelper.unwrap(menuDtoMapper.map(result.value)))
            is Result.Failure -> result
        }
    }

    // Checks one program's favorite status through the authenticated provider without logging.
    override suspend fun getProgramFavoriteStatus(programId: String): Result<Boolean> {
        return withContext(dispatchers.io) {
            val response = try {
                Result.Success(authenticatedApiServiceBuilder.getService().getProgramFavoriteStatus(programId))
            } catch (e: Throwable) {
                Result.Failure(e)
            }
            val state = when (response) {
                is Result.Success -> response
                is Result.Failure -> Result.failure(response.error.toNetworkingException())
            }
            // The answer is true only when the body is present and non-empty. A null body gives
            // false, an empty one false, and a body with one entry true.
            when (state) {
                is Result.Success -> Result.success(state.value.body()?.isEmpty() == false)
                is Result.Failure -> state
            }
        }
    }

    // Loads the catchup data through the default provider. It logs under CATCH_UP and uses unwrap
    // with no recover().
    override suspend fun getCatchup(): Result<CatchUp> {
        return withContext(dispatchers.io) {
            val response = try {
                Result.Success(defaultApiServiceBuilder.getService().getCatchup())
            } catch (e: Throwable) {
                Result.Failure(e)
            }
            val state = when (response) {
                is Result.Success -> response
                is Result.Failure -> Result.failure(response.error.toNetworkingException())
            }
            when (
                val result = toResponseResult(
                    logResponseEvent(
                        state,
                        ServiceType.CATCH_UP,
                        SERVICE_NAME,
                        eventLoggerService,
                    ),
                )
            ) {
                is Result.Success -> Result.success(RemoteResponseHelper.unwrap(catchUpDtoMapper.map(result.value)))
                is Result.Failure -> result
            }
        }
    }

    // Loads home through the default provider and logs under HOME. It has the same
    // unwrap-without-recover shape as getCatchup.
    override suspend fun getHome(): Result<HomeSection> {
        return withContext(dispatchers.io) {
            val response = try {
                Result.Success(defaultApiServiceBuilder.getService().getHome())
            } catch (e: Throwable) {
                Result.Failure(e)
            }
            val state = when (response) {
                is Result.Success -> response
                is Result.Failure -> Result.failure(response.error.toNetworkingException())
            }
            when (
                val result = toResponseResult(
                    logResponseEvent(
                        state,
                        ServiceType.HOME,
                        SERVICE_NAME,
                        eventLoggerService,
                    ),
                )
            ) {
                is Result.Success -> Result.success(RemoteResponseHelper.unwrap(homeDtoMapper.map(result.value)))
                is Result.Failure -> result
            }
        }
    }

    // Requests another email confirmation through the authenticated provider and logs under
    // SEND_EMAIL_CONFIRMATION.
    override suspend fun resendEmailConfirmation(): Result<Unit> {
        return withContext(dispatchers.io) {
            val response = try {
                Result.Success(authenticatedApiServiceBuilder.fetchService().resendEmailConfirmation())
            } catch (e: Throwable) {
                Result.Failure(e)
            }
            val state = when (response) {
                is Result.Success -> response
                is Result.Failure -> Result.failure(response.error.toNetworkingException())
            }
            // Any Success from toBooleanResult becomes Unit whatever Boolean it holds, so only a
            // Failure reports a problem to the caller.
            when (
                val result = toBooleanResult(
                    logResponseEvent(
                        state,
                        ServiceType.SEND_EMAIL_CONFIRMATION,
                        SERVICE_NAME,
                        eventLoggerService,
                    ),
                )
            ) {
                is Result.Success -> Result.success(Unit)
                is Result.Failure -> result
            }
        }
    }

    // There is no try here, because the state is built directly with Result.success. An exception
    // from fetchService or from the request therefore propagates out of this method instead of
    // becoming a Failure.
    override suspend fun updatePlaybackStatus(deviceId: String, playbackStatusUpdate: PlaybackStatusUpdate): Result<Unit> {
        return withContext(dispatchers.io) {
            // The DTO is built from deviceId, and the content id comes from
            // playbackStatusUpdate.mediaId(). The call is logged under UPDATE_PLAYBACK_STATUS.
            toUnitResult(
                logResponseEvent(
                    state =
                    Result.success(
                        authenticatedApiServiceBuilder.fetchService().updatePlaybackStatus(
                            playbackStatusUpdate = playbackStatusUpdate.toPlaybackStatusUpdateDto(deviceId),
                            contentId = playbackStatusUpdate.mediaId(),
                        ),
                    ),
                    apiEndPoint = ServiceType.UPDATE_PLAYBACK_STATUS,
                    serviceName = SERVICE_NAME,
                    logger = eventLoggerService,

                ),
            )
        }
    }

    // Registers a store purchase with the backend. The billing log entry is written before the
    // request, so it is recorded even if the request later fails. An exception from the request is
    // not caught here.
    override suspend fun subscribe(source: PurchaseSource, storePurchase: Purchase2): ApiResult<Unit, SubscribeError> {
        return withContext(dispatchers.io) {
            // A fresh UUID for each call tags this billing log entry.
            val returnUUID = UUID.randomUUID().toString()
            val inAppBillingLogParam =
                InAppBillingLogParamsDto(
                    productId = storePurchase.productId,
                    orderId = storePurchase.orderId,
                    subscribeToken = storePurchase.token,
                    source = source.logMessage,
                )

            // The entry carries the fixed GLOGG_ID_IN and SUBSCRIPTION_RETURN_STATUS constants
            // plus the product id, order id, token and the source's logMessage.
            inAppBillingEventLoggerService.logEvent(
                InAppBillingLogDto(
                    gId = SubscriptionLogger.GLOGG_ID_IN,
                    serviceType = ServiceType.SUBSCRIPTION_IN_APP_BILLING.value,
                    returnUUID = returnUUID,
                    returnStatus = SubscriptionLogger.SUBSCRIPTION_RETURN_STATUS,
                    params = inAppBillingLogParam,
                ),
            )

            // An unsuccessful response carries the raw error body. If that body parses into an error list, the
            // caller gets SubscribeErrors with that list, even when the list is empty. If parsing
            // yields null, the caller gets the generic SubscribeFailure.
            val response = authenticatedApiServiceBuilder.fetchService()
                .subscribe(SubscribeDto(storePurchase.package2, storePurchase.token, storePurchase.productId))
            // Only isSuccessful decides the branch. On success the response body is ignored and
            // Unit is returned.
            when {
                !response.isSuccessful -> {
                    ApiResult.Failure(
                        parseSubscribeErrors(response.errorBody()?.string().orEmpty())?.let { errors ->
                            SubscribeError.SubscribeErrors(errors)
                        } ?: SubscribeError.SubscribeFailure,
                    )
                }
                else -> {
                    ApiResult.Success(Unit)
                }
            }
        }
    }

    // Decodes with the default Json instance rather than the lenient one in ApiServiceProvider, so
    // unknown keys make decoding fail. Any Throwable, malformed input included, yields null
    // instead of propagating.
    private fun parseSubscribeErrors(errorBodyString: String): List<SubscribeErrorDto>? =
        try {
            Json.decodeFromString<SubscribeErrorsDto>(errorBodyString).errors
        } catch (e: Throwable) {
            null
        }

    // Subscribe path for a billing library Purchase that returns BillingSubscribeError messages. A
    // success, an HTTP error or an error thrown inside the try is each reported once through
    // logSubscribeInternal.
    private suspend fun subscribe(
        purchase: BillingPurchase,
        product: Product
    ): ApiResult<Unit, BillingSubscribeError> {
        // Requires purchase.products to be non-empty: first() throws NoSuchElementException
        // otherwise, and this line sits before the try. Only the first product id is sent.
        val subscribeDto = SubscribeDto(
            purchaseToken = purchase.purchaseToken,
            packageName = purchase.packageName,
            subscriptionId = purchase.products.first()
        )
        return try {
            val response =
                authenticatedApiServiceBuilder.fetchService().subscribe(
                    subscribeDto
                ).apply {
                    // apply logs every response under SUBSCRIPTION, successful or not, before its
                    // status is examined, and then yields the response itself.
                    eventLoggerService.logNetworkEvent(
                        serviceName = SERVICE_NAME,
                        loggingModelName = LoggingServiceType.SUBSCRIPTION,
                        response = this
                    )
                }

            // This return inside the try exits the method directly. On success the HTTP code is
            // logged with isSuccess true.
            return if (response.isSuccessful) {
                inAppBillingEventLoggerService.logSubscribeInternal(
                    source = PurchaseSource.PURCHASE,
                    isSuccess = true,
                    productId = purchase.products.first(),
                    httpCode = response.code()
                )
                ApiResult.Success(Unit)
            } else {
                val errorBody = response.extractErrorBody()
                val errorResponseMessage = errorBody?.string()
                // Only the first parsed error is used. For example, an empty error list or an
                // unparseable body leaves subscribeError null. The failure message then falls back
                // to response.message(), and the internal code and message are logged as null.
                val subscribeError =
                    errorResponseMessage?.let { parseSubscribeErrors(it)?.firstOrNull() }
                inAppBillingEventLoggerService.logSubscribeInternal(
                    source = PurchaseSource.PURCHASE,
                    isSuccess = false,
                    productId = purchase.products.first(),
                    httpCode = response.code(),
                    errorMessage = errorResponseMessage,
                    internalErrorCode = subscribeError?.code,
                    internalErrorMessage = subscribeError?.message
                )
                ApiResult.Failure(
                    BillingSubscribeError(
                        message = subscribeError?.message ?: response.message(),
                    )
                )
            }
        } catch (exception: Throwable) {
            // A thrown error is logged with a null HTTP code and the exception's message. The
            // returned error instead uses toString(), which also includes the exception's class
            // name.
            inAppBillingEventLoggerService.logSubscribeInternal(
                source = PurchaseSource.PURCHASE,
                isSuccess = false,
                productId = purchase.products.first(),
                httpCode = null,
                errorMessage = exception.message
            )
            return ApiResult.Failure(
                BillingSubscribeError(
                    message = exception.toString()
                )
            )
        }
    }


    /**
     * Provides an API to update content's playback status
     * By default there is no retry and it's a responsibility of a caller
     * to control that
     * @param playbackStatusUpdate - playback status info
     * @param streamId - the stream id
     * @return proper basic api result
     */
    suspend fun updatePlaybackStatus(
        playbackStatusUpdate: PlaybackStatusUpdate,
        streamId: String
    ): Result<Unit> {

        // Builds the DTO from streamId; inside run, that DTO is this, the body sent to the
        // endpoint. The method has no withContext, so it runs on the caller's coroutine context.
        return playbackStatusUpdate
            .toPlaybackStatusUpdateDto(streamId)
            .run {
                // Uses the non-suspending getService and catches any Throwable, unlike the
                // deviceId overload, which has no try.
                val response = try {
                    Result.Success(
                        authenticatedApiServiceBuilder
                            .getService()
                            .updatePlaybackStatus(
                                contentId = playbackStatusUpdate.mediaId(),
                                playbackStatusUpdate = this
                            )
                    )
                } catch (exception: Throwable) {
                    Result.Failure(exception)
                }
                val networkResponse = when (response) {
                    is Result.Success -> response
                    is Result.Failure -> Result.failure(response.error.toNetworkingException())
                }
                // Uses the receiver forms of logResponseEvent and toBooleanResult, and logs under
                // PLAYBACK_STATUS rather than UPDATE_PLAYBACK_STATUS.
                val booleanResult = networkResponse
                    .logResponseEvent(
                        loggingModelName = LoggingServiceType.PLAYBACK_STATUS,
                        serviceName = SERVICE_NAME,
                        eventLogger = eventLoggerService
                    )
                    .toBooleanResult()
                // The Boolean is discarded: any Success becomes Unit, and a Failure is returned as
                // is.
                when (booleanResult) {
                    is Result.Success -> Result.success(Unit)
                    is Result.Failure -> booleanResult
                }
            }
    }
}
