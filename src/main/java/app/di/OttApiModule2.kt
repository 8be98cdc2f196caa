/*
 * Assembles the OTT network stack: interceptors, a mock switch, three ServiceProvider builders and
 * the two remote services built on them. AppInfo.isTablet drives three choices: the HTTP logging
 * level, whether the mock switch is a MockCallDataStore or a no-op, and whether a MockInterceptor
 * is placed ahead of the other extra interceptors. The authenticated and default builders share
 * configuration, client and base interceptors and differ only in their extras. The timeout builder
 * feeds PostmanMockApi, and the two session builders feed OttRemote.
 */
package app.di

import app.ads.Ad2
import app.network.services.ServiceProvider
import domain.model.NamedTimestamp
import app.subscription2.SubscriptionLogger
import app.config2.AppInfo
import app.ui.cards.CardLayout
import catchup.CatchUp
import collection.Collection2
import dispatch.AvailableDispatchers
import favorites.FavoriteList
import home.HomeSection
import home.MediaPlaybackLineup
import interceptors.DefaultInterceptor
import interceptors.MockInterceptor
import kotlinx.coroutines.CoroutineScope
import live.Live
import live.LiveEvent
import app.logging2.AnalyticsListener
import app.logging2.Logger
import mapping.DtoMapper
import app.menu.Menu
import mock.MockCallDataStore
import mock.NoOpMockCallDataStore
import mockadapters.MockSwitchAdapter
import mockstore.EventLogger
import favorites.FavoritesPage
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import api.SessionController
import ottapi.StreamController
import ott.remote.ApiServiceProvider
import ottremote.ApiTimeoutServiceProvider
import ott.remote.OttRemote
import ottremote.PostmanMockApi
import app.feed.MediaPlaybackState
import preferences.PreferenceDataStoreService
import profile.ProfileAccount
import api.OttRemoteService
import api.PostmanApi
import app.resources.ResourceProvider
import app.search.ContentItem
import show.Show
import tv.tou.android.datasources.remote.mock.models.MockDto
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
import tv.tou.android.datasources.remote.ott.models.SubscriptionPromotedProductDto
import tv.tou.android.datasources.remote.ott.models.UserProfileDto
import tv.tou.android.domain.mock.models.Mock
import app.subscription.SubscriptionPromotedProduct
import tv.tou.android.domain.subscription.models.UserProfile

class OttApiModule2 {

    /**
     * Takes no dependencies and creates a new DefaultInterceptor on each call.
     */
    fun provideDefaultInterceptor(): Interceptor = DefaultInterceptor()

    /**
     * In OkHttp, BODY logs request and response lines, headers and bodies, while NONE logs
     * nothing, so non-tablet builds emit no HTTP logs from this interceptor.
     */
    fun provideHttpLoggingInterceptor(
        buildConfigurationService: AppInfo
    ): Interceptor =
        HttpLoggingInterceptor().apply {
            // Just log detailed requests for tablet builds
            level = if (buildConfigurationService.isTablet) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        }

    /**
     * The result is the EventLogger that both session builders wrap in MockSwitchAdapter for their
     * MockInterceptor. The tablet store needs the preference data store and coroutine scope, while
     * the no-op variant needs neither.
     */
    fun provideMockSwitch(
        buildConfigurationService: AppInfo,
        preferenceDataStore: PreferenceDataStoreService,
        coroutineScope: CoroutineScope
    ): EventLogger =
        // Just use mock data for tablet builds
        if (buildConfigurationService.isTablet) {
            MockCallDataStore(preferenceDataStore, coroutineScope)
        } else {
            NoOpMockCallDataStore()
        }

    /**
     * Builds the provider for signed-in calls. The extra interceptors are spread into the
     * additionalInterceptors vararg, so the array order below is the order ApiServiceProvider
     * receives them in, after the logging and default query parameter interceptors passed
     * positionally.
     */
    fun provideAuthenticatedApiBuilder(
        configuration: NamedTimestamp,
        okHttpClient: OkHttpClient,
        httpLoggingInterceptor: Interceptor,
        ottDefaultQueryParametersInterceptor: Interceptor,
        authenticationInterceptor: Interceptor,
        refreshTokenInterceptor: Interceptor,
        buildConfigurationService: AppInfo,
        mockSwitch: EventLogger
    ): ServiceProvider<SessionController> {

        // Just use mock data for tablet builds
        val interceptors =
            if (buildConfigurationService.isTablet) {
                // On tablet builds the MockInterceptor comes first, ahead of authentication and
                // refresh-token, which gives three extra interceptors.
                arrayOf(
                    MockInterceptor(MockSwitchAdapter(mockSwitch)),
                    authenticationInterceptor,
                    refreshTokenInterceptor
                )
            } else {
                // Other builds get exactly two extras: authentication, then refresh-token.
                arrayOf(authenticationInterceptor, refreshTokenInterceptor)
            }

        return ApiServiceProvider(
            configuration,
            okHttpClient,
            httpLoggingInterceptor,
            ottDefaultQueryParametersInterceptor,
            additionalInterceptors = *interceptors
        )
    }

    /**
     * Mirrors the authenticated builder but takes no authentication or refresh-token interceptors,
     * so the only possible extra is the MockInterceptor on tablet builds.
     */
    fun provideDefaultApiBuilder(
        configuration: NamedTimestamp,
        okHttpClient: OkHttpClient,
        httpLoggingInterceptor: Interceptor,
        ottDefaultQueryParametersInterceptor: Interceptor,
        buildConfigurationService: AppInfo,
        mockSwitch: EventLogger
    ): ServiceProvider<SessionController> {

        // Just use mock data for tablet builds
        val interceptors =
            if (buildConfigurationService.isTablet) {
                arrayOf(MockInterceptor(MockSwitchAdapter(mockSwitch)))
            } else {
                // The explicit type argument is needed because an empty arrayOf gives the compiler
                // no element to infer the type from. On non-tablet builds this spreads zero extra
                // interceptors.
                arrayOf<Interceptor>()
            }

        return ApiServiceProvider(
            configuration,
            okHttpClient,
            httpLoggingInterceptor,
            ottDefaultQueryParametersInterceptor,
            additionalInterceptors = *interceptors
        )
    }

    /**
     * Unlike the two session builders, this takes no configuration, no mock switch and no extra
     * interceptors. The timeout value is passed straight to ApiTimeoutServiceProvider, and the
     * result is a ServiceProvider of StreamController rather than SessionController.
     */
    fun provideTimeoutApiBuilder(
        okHttpClient: OkHttpClient,
        httpLoggingInterceptor: Interceptor,
        ottDefaultQueryParametersInterceptor: Interceptor,
        timeout: Long
    ): ServiceProvider<StreamController> =
        ApiTimeoutServiceProvider(
            okHttpClient,
            timeout,
            httpLoggingInterceptor,
            ottDefaultQueryParametersInterceptor
        )

    /**
     * Gets its builder from provideTimeoutApiBuilder, which is the only provider here of
     * ServiceProvider of StreamController. The mapper turns MockDto values into Mock.
     */
    fun provideMockRepository(
        apiBuilder: ServiceProvider<StreamController>,
        dispatchers: AvailableDispatchers,
        eventLoggerService: AnalyticsListener,
        mockDtoMapper: DtoMapper<MockDto, Mock>
    ): PostmanApi =
        PostmanMockApi(
            apiBuilder,
            dispatchers,
            eventLoggerService,
            mockDtoMapper
        )

    /**
     * The first provider becomes defaultApiServiceBuilder and the second
     * authenticatedApiServiceBuilder. They share a type, so swapping them at the call site
     * compiles silently. myLineupDtoMapper and myViewsDtoMapper read the same DTO type but produce
     * different types, so they cannot be mixed up. The subscription mapper is passed on as
     * subscriptionPromotedProductDtoMapper.
     */
    fun provideOttRepository(
        defaultApiServiceBuilder: ServiceProvider<SessionController>,
        authenticatedApiServiceBuilder: ServiceProvider<SessionController>,
        eventLoggerService: AnalyticsListener,
        dispatchers: AvailableDispatchers,
        catchUpDtoMapper: DtoMapper<CatchUpDto, CatchUp>,
        homeDtoMapper: DtoMapper<HomeDto, HomeSection>,
        myLineupDtoMapper: DtoMapper<LineupV2Dto<MediaPlaybackLineupItemDto>, MediaPlaybackLineup>,
        showDtoMapper: DtoMapper<ShowDto, Show>,
        collectionDtoMapper: DtoMapper<CollectionDto, Collection2>,
        playbackStatusDtoMapper: DtoMapper<PlaybackStatusDto, MediaPlaybackState>,
        videoAdDtoMapper: DtoMapper<AdDto, Ad2>,
        liveDtoMapper: DtoMapper<LiveDto, Live>,
        liveEventDtoMapper: DtoMapper<LiveEventDto, LiveEvent>,
        searchDtoMapper: DtoMapper<SearchPagedResultDto, ContentItem>,
        menuDtoMapper: DtoMapper<MenuDto, Menu>,
        userProfileDtoMapper: DtoMapper<UserProfileDto, UserProfile>,
        favoriteListDtoMapper: DtoMapper<FavoriteListDto, FavoriteList>,
        profileAccountDtoMapper: DtoMapper<ProfileAccountDto, ProfileAccount>,
        myViewsDtoMapper: DtoMapper<LineupV2Dto<MediaPlaybackLineupItemDto>, CardLayout>,
        myFavoritesDtoMapper: DtoMapper<MyFavoritesDto, FavoritesPage>,
        subscriptionPromotedProductDtoMapper: DtoMapper<SubscriptionPromotedProductDto, SubscriptionPromotedProduct>,
        logger: Logger,
        resourcesService: ResourceProvider,
        inAppBillingEventLoggerService: SubscriptionLogger,
    ): OttRemoteService =
        OttRemote(
            authenticatedApiServiceBuilder = authenticatedApiServiceBuilder,
            defaultApiServiceBuilder = defaultApiServiceBuilder,
            dispatchers = dispatchers,
            eventLoggerService = eventLoggerService,
            catchUpDtoMapper = catchUpDtoMapper,
            homeDtoMapper = homeDtoMapper,
            myLineupDtoMapper = myLineupDtoMapper,
            menuDtoMapper = menuDtoMapper,
            showDtoMapper = showDtoMapper,
            collectionDtoMapper = collectionDtoMapper,
            playbackStatusDtoMapper = playbackStatusDtoMapper,
            videoAdDtoMapper = videoAdDtoMapper,
            liveDtoMapper = liveDtoMapper,
            liveEventDtoMapper = liveEventDtoMapper,
            searchDtoMapper = searchDtoMapper,
            userProfileDtoMapper = userProfileDtoMapper,
            myViewsDtoMapper = myViewsDtoMapper,
            myFavoritesDtoMapper = myFavoritesDtoMapper,
            favoriteListDtoMapper = favoriteListDtoMapper,
            profileAccountDtoMapper = profileAccountDtoMapper,
            subscriptionPromotedProductDtoMapper = subscriptionPromotedProductDtoMapper,
            logger = logger,
            resourcesService = resourcesService,
            inAppBillingEventLoggerService = inAppBillingEventLoggerService
        )

    companion object
}
