package browse

import api.SessionController
import auth.TokenRefreshInterceptor
import app.favorites.data.FavoriteRepositoryImpl
import app.favorites.service.AddFavoritesUseCase
import app.favorites.service.FavoriteEventRegistryImpl
import app.favorites.service.FavoriteProgramStatusUseCase
import app.favorites.service.FavoriteServiceImpl
import app.favorites.service.RemoveFavoritesUseCase
import app.logging2.AnalyticsListener
import app.mapper.FavoriteListMapper
import dispatch.AvailableDispatchers
import domain.model.NamedTimestamp
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import logcat.LogcatLogger
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.ApiResult
import ott.remote.ApiServiceProvider
import ott.remote.OttRemote
import stubbackend.StubBackend

/**
 * J16: a show made a favourite through the program's favourite service (as the home and show view
 * models toggle it) is kept by the backend stand-in and read back in the viewer's favourites.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FavoritesTest {

    /** The mappers and loggers of calls this test doesn't make. */
    private inline fun <reified T> notCalled(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            error("${method.name} is not called here")
        } as T

    @Test
    fun favouriteAddedIsReadBack() = runBlocking {
        val backend = StubBackend()
        val base = backend.start()
        try {
            val feed = object : NamedTimestamp {
                override val label = base
                override val timestamp = 10L
            }
            val logger = LogcatLogger()
            val pass = Interceptor { it.proceed(it.request()) }
            // The favourites are the signed-in viewer's: refused without a token, the call is sent again with the session's.
            val signedIn = TokenRefreshInterceptor({ ApiResult.Success("viewer-token") }, logger)
            val api = ApiServiceProvider<SessionController>(feed, OkHttpClient(), pass, pass, SessionController::class.java, signedIn)
            val io = Dispatchers.IO
            val remote = OttRemote(
                api, api, AvailableDispatchers(io, io, io), object : AnalyticsListener {},
                notCalled(), notCalled(), notCalled(), notCalled(), notCalled(), notCalled(), notCalled(), notCalled(),
                notCalled(), notCalled(), notCalled(), notCalled(), notCalled(), notCalled(),
                favoriteListDtoMapper = FavoriteListMapper(logger), profileAccountDtoMapper = notCalled(),
                subscriptionPromotedProductDtoMapper = notCalled(), logger = logger, resourcesService = notCalled(),
                inAppBillingEventLoggerService = notCalled(),
            )
            val repository = FavoriteRepositoryImpl(remote)
            val events = FavoriteEventRegistryImpl()
            var notified = 0
            events.register("home") { notified++ }
            val favorites = FavoriteServiceImpl(
                FavoriteProgramStatusUseCase(repository), AddFavoritesUseCase(repository),
                RemoveFavoritesUseCase(repository), repository, events,
            )

            assertEquals(false, favorites.isFavorite("north-kitchen").getOrThrow())
            assertTrue(favorites.toggleFavorite(false, "north-kitchen").getOrThrow())

            assertEquals(1, notified)
            assertEquals(setOf("north-kitchen"), favorites.getFavorites().getOrThrow().assets)
            assertEquals(true, favorites.isFavorite("north-kitchen").getOrThrow())
        } finally {
            backend.shutdown()
        }
    }
}
