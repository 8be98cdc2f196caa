/*
 * Builds OttHomeViewModel by hand over a real OttRemote aimed at a started StubBackend, then
 * checks the lineups it publishes. The remote reads its feed address from a NamedTimestamp whose
 * label is the backend's base address. The favorites services are real implementations over that
 * same remote. The session, tier and feature flags are fixed, and two members are set afterwards
 * through ViewModelMembersInjector. The test then idles the main looper and sleeps until
 * lineupsStateFlow holds a non-empty list.
 */
package phone

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.ads.filter.AdsFilter
import app.config.AppConfig
import app.di.ConfigModule
import app.di.LoaderFactory
import app.auth.TierSource
import app.favorites.data.FavoriteRepositoryImpl
import app.favorites.service.AddFavoritesUseCase
import app.favorites.service.FavoriteEventRegistryImpl
import app.favorites.service.FavoriteProgramStatusUseCase
import app.favorites.service.FavoriteServiceImpl
import app.favorites.service.RemoveFavoritesUseCase
import app.feed.FeedItem
import app.feed.Tier
import app.featureflag.FeatureFlagService
import app.logging2.AnalyticsListener
import app.mapper.BadgeMapper
import app.mapper.HomeLineupDtoMapper
import app.mapper.HomeMapper
import app.mapper.ImageDtoMapper
import app.mapper.LineupItemDtoMapper
import app.mapper.NextItemMapper
import auth.AuthSession
import browse.notCalled
import dispatch.AvailableDispatchers
import domain.model.NamedTimestamp
import identity.PpidProvider
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import logcat.LogcatLogger
import login.UserLoggedState
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ott.remote.ApiServiceProvider
import ott.remote.OttRemote
import ott.android.component.shared.viewmodels.ViewModelMembersInjector
import ott.remote3.OttRemoteSource
import resources.AndroidResourceProvider
import stubbackend.StubBackend
import tv.tou.android.home.viewmodels.OttHomeViewModel

/**
 * The home view model builds the phone's home feed from the backend stand-in's home page through the
 * program's home repository, with the viewer's "my lineup" row placed at its position.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HomeFeedTest {

    /** A signed-out viewer: the only session members the home view model reads. */
    private val signedOut = Proxy.newProxyInstance(AuthSession::class.java.classLoader, arrayOf(AuthSession::class.java)) { _, method, _ ->
        when (method.name) {
            "observeAuthSessionTiers" -> flowOf(Tier.STANDARD)
            "isLoggedIn" -> false
            else -> error("${method.name} is not called here")
        }
    } as AuthSession

    @Test
    fun homeFeedIsBuiltFromTheBackend() {
        val backend = StubBackend()
        // Started before the try, so a failure to start skips the shutdown in finally.
        val base = backend.start()
        try {
            val app = ApplicationProvider.getApplicationContext<Context>()
            val logger = LogcatLogger()
            val feed = object : NamedTimestamp {
                // label is the base address returned by start(), which ApiServiceProvider receives
                // below in the place of an environment store.
                override val label = base
                override val timestamp = 10L
            }
            val pass = Interceptor { it.proceed(it.request()) }
            // Both interceptor slots get the pass-through interceptor, so requests go out
            // unchanged.
            val api = ApiServiceProvider<api.SessionController>(feed, OkHttpClient(), pass, pass)
            val lineupItems = LineupItemDtoMapper(logger, BadgeMapper(logger), ImageDtoMapper(logger), NextItemMapper(logger))
            val io = Dispatchers.IO
            val remote = OttRemote(
                api, api, AvailableDispatchers(io, io, io), object : AnalyticsListener {},
                notCalled(), HomeMapper(HomeLineupDtoMapper(logger, lineupItems), logger),
                notCalled(), notCalled(), notCalled(), notCalled(), notCalled(), notCalled(), notCalled(), notCalled(),
                notCalled(), notCalled(), notCalled(), notCalled(), notCalled(), notCalled(), notCalled(),
                logger, AndroidResourceProvider(app), notCalled(),
            )
            val tier = object : TierSource {
                // STANDARD, the same tier the signed-out session's observeAuthSessionTiers
                // reports.
                override val tier = Tier.STANDARD
            }
            // A single repository backs the three use cases and the service. The same event
            // registry goes to both the service and the view model, so favorite events reach the
            // feed.
            val favoriteRepository = FavoriteRepositoryImpl(remote)
            val favoriteEvents = FavoriteEventRegistryImpl()
            val favorites = FavoriteServiceImpl(
                FavoriteProgramStatusUseCase(favoriteRepository), AddFavoritesUseCase(favoriteRepository),
                RemoveFavoritesUseCase(favoriteRepository), favoriteRepository, favoriteEvents,
            )
            // Any call on this proxy returns false, so every boolean flag reads as off.
            val flags = Proxy.newProxyInstance(FeatureFlagService::class.java.classLoader, arrayOf(FeatureFlagService::class.java)) { _, _, _ ->
                false
            } as FeatureFlagService

            // UserLoggedState and the session getter both wrap the same signed-out proxy, which
            // answers only observeAuthSessionTiers and isLoggedIn.
            val home = OttHomeViewModel(
                OttRemoteSource(remote), AndroidResourceProvider(app), UserLoggedState(signedOut), tier, { signedOut },
                flags, AdsFilter(tier), favorites, favoriteEvents,
            )
            // The members the program's view-model injector sets that the feed reads (the build's settings, the ad id).
            ViewModelMembersInjector.injectBuildConfigurationService(home, LoaderFactory.loadAppInfo(ConfigModule(), AppConfig()))
            // getPpid returns null, so the feed is built without an ad identifier value.
            ViewModelMembersInjector.injectPpid(home, object : PpidProvider {
                override suspend fun getPpid(): String? = null
            })
            // Up to 200 rounds, each idling the main looper and then sleeping 10 ms, which is
            // about 2 s of sleep in all. Once the list is non-empty, the remaining rounds do
            // nothing. The sleep gives work on Dispatchers.IO time to post back to the main
            // thread.
            repeat(200) {
                if (home.lineupsStateFlow().value.isEmpty()) {
                    shadowOf(Looper.getMainLooper()).idle()
                    Thread.sleep(10)
                }
            }

            // Read once after the loop; if it is still empty, the assertions below fail.
            val lineups = home.lineupsStateFlow().value
            // Only ContentItem rows are compared by title, so the personalized row is not part of
            // this list.
            assertEquals(listOf("Featured", "New this week", "Kids", "On now"), lineups.filterIsInstance<FeedItem.ContentItem>().map { it.title })
            // Index 1 holds the viewer's lineup row, which sits between Featured and New this
            // week.
            assertTrue(lineups[1] is FeedItem.PersonalizedLineupItem)
        } finally {
            // Runs even when an assertion above fails, so the backend is always stopped.
            backend.shutdown()
        }
    }
}
