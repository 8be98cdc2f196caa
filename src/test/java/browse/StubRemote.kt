package browse

import api.SessionController
import app.logging2.AnalyticsListener
import mapping.DtoMapper
import app.search.ContentItem
import auth.TokenRefreshInterceptor
import dispatch.AvailableDispatchers
import domain.model.NamedTimestamp
import favorites.FavoriteList
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import logcat.LogcatLogger
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import ott.remote.ApiServiceProvider
import ott.remote.OttRemote
import result.ApiResult
import tv.tou.android.datasources.remote.ott.models.FavoriteListDto
import tv.tou.android.datasources.remote.ott.models.SearchPagedResultDto

/** A mapper or logger of a call the test doesn't make. */
internal inline fun <reified T> notCalled(): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        error("${method.name} is not called here")
    } as T

/**
 * The program's OttRemote on the backend stand-in at [base], with the mappers of the calls a browse test makes
 * (App is not in the build yet: take OttRemote from its component once it is).
 */
internal fun stubRemote(
    base: String,
    searchDtoMapper: DtoMapper<SearchPagedResultDto, ContentItem> = notCalled(),
    favoriteListDtoMapper: DtoMapper<FavoriteListDto, FavoriteList> = notCalled(),
): OttRemote {
    val feed = object : NamedTimestamp {
        override val label = base
        override val timestamp = 10L
    }
    val logger = LogcatLogger()
    val pass = Interceptor { it.proceed(it.request()) }
    // The viewer's own calls are refused without a token: the call is sent again with the session's.
    val signedIn = TokenRefreshInterceptor({ ApiResult.Success("viewer-token") }, logger)
    val api = ApiServiceProvider<SessionController>(feed, OkHttpClient(), pass, pass, SessionController::class.java, signedIn)
    val io = Dispatchers.IO
    return OttRemote(
        api, api, AvailableDispatchers(io, io, io), object : AnalyticsListener {},
        notCalled(), notCalled(), notCalled(), notCalled(), notCalled(), notCalled(), notCalled(), notCalled(),
        notCalled(), notCalled(), searchDtoMapper = searchDtoMapper, userProfileDtoMapper = notCalled(),
        myViewsDtoMapper = notCalled(), myFavoritesDtoMapper = notCalled(), favoriteListDtoMapper = favoriteListDtoMapper,
        profileAccountDtoMapper = notCalled(), subscriptionPromotedProductDtoMapper = notCalled(), logger = logger,
        resourcesService = notCalled(), inAppBillingEventLoggerService = notCalled(),
    )
}
