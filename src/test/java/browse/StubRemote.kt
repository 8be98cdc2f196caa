package browse

import api.SessionController
import app.auth.TierService
import app.logging2.AnalyticsListener
import app.logging2.Logger
import app.mapper.BadgeMapper
import app.mapper.HomeLineupDtoMapper
import app.mapper.ImageDtoMapper
import app.mapper.LineupItemDtoMapper
import app.mapper.NextItemMapper
import app.mapper.SponsorDtoMapper
import app.mapper.SponsorsDtoMapper
import mapping.DtoMapper
import android.os.Looper
import app.config.AppConfig
import app.feed.Tier
import app.search.ContentItem
import catchup.CatchUp
import auth.AuthSession
import auth.TokenRefreshInterceptor
import dispatch.AvailableDispatchers
import domain.model.NamedTimestamp
import favorites.FavoriteList
import identity.PpidProvider
import user.GetUserUseCase
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import app.settings.AppSettings
import kotlinx.coroutines.CoroutineScope
import preferences.PreferenceDataStoreService
import kotlinx.coroutines.flow.flowOf
import logcat.LogcatLogger
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.robolectric.Shadows.shadowOf
import ott.android.component.shared.viewmodels.OttBaseViewModel
import ott.remote.ApiServiceProvider
import ott.remote.OttRemote
import app.resources.ResourceProvider
import result.ApiResult
import stubbackend.StubBackend
import app.feed.MediaPlaybackState
import app.ui.cards.CardLayout
import tv.tou.android.datasources.remote.ott.models.LineupV2Dto
import tv.tou.android.datasources.remote.ott.models.MediaPlaybackLineupItemDto
import tv.tou.android.datasources.remote.ott.models.CatchUpDto
import tv.tou.android.datasources.remote.ott.models.LiveDto
import live.Live
import app.menu.Menu
import tv.tou.android.datasources.remote.ott.models.MenuDto
import tv.tou.android.datasources.remote.ott.models.ShowDto
import show.Show
import tv.tou.android.datasources.remote.ott.models.FavoriteListDto
import tv.tou.android.datasources.remote.ott.models.PlaybackStatusDto
import tv.tou.android.datasources.remote.ott.models.SearchPagedResultDto

/** A mapper or logger of a call the test doesn't make. */
internal inline fun <reified T> notCalled(): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        error("${method.name} is not called here")
    } as T

/** The stored settings, each preference over one data store as AppComponent.appSettings makes them. */
internal fun appSettings(app: Context): AppSettings {
    val store = PreferenceDataStoreService(PreferenceDataStoreFactory.create { app.preferencesDataStoreFile("settings") })
    val scope = CoroutineScope(Dispatchers.Default)
    val constructor = AppSettings::class.java.constructors.single()
    return constructor.newInstance(*constructor.parameterTypes.map { type ->
        val preference = type.constructors.single()
        if (preference.parameterCount == 3) preference.newInstance(app, store, scope) else preference.newInstance(store, scope)
    }.toTypedArray()) as AppSettings
}

/** The backend stand-in at [base] as the feed setting that ApiServiceProvider reads. */
internal fun feedAt(base: String) = object : NamedTimestamp {
    override val label = base
    override val timestamp = 10L
}

/** The Retrofit service [api] on the backend stand-in at [base], as the program's ApiServiceProvider builds it. */
internal fun <T : Any> serviceOn(base: String, api: Class<T>): ApiServiceProvider<T> {
    val pass = Interceptor { it.proceed(it.request()) }
    return ApiServiceProvider(feedAt(base), OkHttpClient(), pass, pass, api)
}

/** A signed-out viewer's session: no user, the standard tier. */
internal fun signedOutSession(): AuthSession =
    Proxy.newProxyInstance(AuthSession::class.java.classLoader, arrayOf(AuthSession::class.java)) { _, method, _ ->
        when (method.name) {
            "currentUser" -> null
            "observeAuthSessionTiers" -> flowOf(Tier.STANDARD)
            "isUserEmailNeedToBeConfirmed" -> ApiResult.Success(false)
            else -> error("${method.name} is not called here")
        }
    } as AuthSession

/** Runs [block] with the backend stand-in's base URL and stops the stand-in after it. */
internal fun <T> onStubBackend(block: (base: String) -> T): T {
    val backend = StubBackend()
    try {
        return block(backend.start())
    } finally {
        backend.shutdown()
    }
}

/** The mappers of the home feed's lineups and sponsors, joined as DtoMapperModule joins them. */
internal class FeedMappers(val logger: Logger = LogcatLogger()) {
    val images = ImageDtoMapper(logger)
    val items = LineupItemDtoMapper(logger, BadgeMapper(logger), images, NextItemMapper(logger))
    val lineups = HomeLineupDtoMapper(logger, items)
    val sponsors = SponsorsDtoMapper(logger, SponsorDtoMapper(logger))
}

/** A signed-out viewer's tiers (standard: the ad rows stay). */
internal fun signedOutTiers() = TierService(GetUserUseCase(signedOutSession()))

/** Sets what ViewModelMembersInjector (injectBuildConfigurationService, injectPpid) sets once it compiles. */
internal fun OttBaseViewModel.injectMembers() {
    buildConfigurationService = AppConfig()
    OttBaseViewModel::class.java.getDeclaredField("ppid").apply { isAccessible = true }
        .set(this, object : PpidProvider { override suspend fun getPpid(): String? = null })
}

/** Runs the main looper until [done] holds, for at most 10 s. */
internal fun idleUntil(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/**
 * The program's OttRemote on the backend stand-in at [base], with the mappers of the calls a browse test makes.
 */
internal fun stubRemote(
    base: String,
    catchUpDtoMapper: DtoMapper<CatchUpDto, CatchUp> = notCalled(),
    searchDtoMapper: DtoMapper<SearchPagedResultDto, ContentItem> = notCalled(),
    favoriteListDtoMapper: DtoMapper<FavoriteListDto, FavoriteList> = notCalled(),
    playbackStatusDtoMapper: DtoMapper<PlaybackStatusDto, MediaPlaybackState> = notCalled(),
    resourcesService: ResourceProvider = notCalled(),
    myViewsDtoMapper: DtoMapper<LineupV2Dto<MediaPlaybackLineupItemDto>, CardLayout> = notCalled(),
    liveDtoMapper: DtoMapper<LiveDto, Live> = notCalled(),
    menuDtoMapper: DtoMapper<MenuDto, Menu> = notCalled(),
    showDtoMapper: DtoMapper<ShowDto, Show> = notCalled(),
): OttRemote {
    val feed = feedAt(base)
    val logger = LogcatLogger()
    val pass = Interceptor { it.proceed(it.request()) }
    // The viewer's own calls are refused without a token: the call is sent again with the session's.
    val signedIn = TokenRefreshInterceptor({ ApiResult.Success("viewer-token") }, logger)
    val api = ApiServiceProvider<SessionController>(feed, OkHttpClient(), pass, pass, SessionController::class.java, signedIn)
    val io = Dispatchers.IO
    return OttRemote(
        api, api, AvailableDispatchers(io, io, io), object : AnalyticsListener {},
        catchUpDtoMapper, notCalled(), notCalled(), menuDtoMapper, showDtoMapper, notCalled(), playbackStatusDtoMapper, notCalled(),
        liveDtoMapper, notCalled(), searchDtoMapper = searchDtoMapper, userProfileDtoMapper = notCalled(),
        myViewsDtoMapper = myViewsDtoMapper, myFavoritesDtoMapper = notCalled(), favoriteListDtoMapper = favoriteListDtoMapper,
        profileAccountDtoMapper = notCalled(), subscriptionPromotedProductDtoMapper = notCalled(), logger = logger,
        resourcesService = resourcesService, inAppBillingEventLoggerService = notCalled(),
    )
}
