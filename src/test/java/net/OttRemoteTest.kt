/*
 * Points a BuildConfigStore environment at a freshly started StubBackend and builds OttRemote by
 * hand on an ApiServiceProvider that reads that store. Only the home mappers are real; every other
 * OttRemote collaborator is filled with notCalled(). getHome() is then mapped through HomeMapper,
 * and the test checks the page title, the lineup titles, the first lineup's item ids and one image
 * URL.
 */
package net

import browse.appSettings
import browse.notCalled
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.environment.EnvironmentRegistry
import app.feed.FeedItem
import app.logging2.AnalyticsListener
import app.mapper.BadgeMapper
import app.mapper.HomeLineupDtoMapper
import app.mapper.HomeMapper
import app.mapper.ImageDtoMapper
import app.mapper.LineupItemDtoMapper
import app.mapper.NextItemMapper
import buildconfig.BuildConfigStore
import dispatch.AvailableDispatchers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import logcat.LogcatLogger
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ott.remote.ApiServiceProvider
import ott.remote.OttRemote
import resources.AndroidResourceProvider
import stubbackend.StubBackend

/**
 * The home feed's source: the program's OttRemote reads the home page from the backend stand-in, whose address is
 * selected through the environment setting (BuildConfigStore, the easter egg's environment switch).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OttRemoteTest {

    @Test
    fun homePageComesFromTheSelectedEnvironment() = runBlocking {
        // Created outside the try but started only inside it, so the finally block always has a
        // backend to shut down.
        val backend = StubBackend()
        try {
            val app = ApplicationProvider.getApplicationContext<Context>()
            val environments = BuildConfigStore(appSettings(app))
            // copy keeps the other production settings, but it renames the environment, sets
            // feedBaseUrl to the address returned by start() and marks it as non-production.
            environments.selectedEnvironment = EnvironmentRegistry.productionEnvironment
                .copy(name = "LOCAL", feedBaseUrl = backend.start(), isProd = false)
            val logger = LogcatLogger()
            // Forwards each request unchanged.
            val pass = Interceptor { it.proceed(it.request()) }
            // The provider gets the store rather than a fixed URL, so the base address comes from
            // the environment selected above.
            val api = ApiServiceProvider<api.SessionController>(environments, OkHttpClient(), HttpLoggingInterceptor(), pass)
            // Lineup items are mapped with badge, image and next-item mappers that share one
            // logger.
            val lineupItems = LineupItemDtoMapper(logger, BadgeMapper(logger), ImageDtoMapper(logger), NextItemMapper(logger))
            val io = Dispatchers.IO
            val remote = OttRemote(
                api, api, AvailableDispatchers(io, io, io), object : AnalyticsListener {},
                notCalled(), HomeMapper(HomeLineupDtoMapper(logger, lineupItems), logger),
                notCalled(), notCalled(), notCalled(), notCalled(), notCalled(), notCalled(), notCalled(), notCalled(),
                notCalled(), notCalled(), notCalled(), notCalled(), notCalled(), notCalled(), notCalled(),
                logger, AndroidResourceProvider(app), notCalled(),
            )

            // getOrThrow turns a failed result into a thrown exception, so the test fails with its
            // cause.
            val home = remote.getHome().getOrThrow()

            assertEquals("Home", home.title)
            // Each top-level item is cast to FeedItem.ContentItem, so an item of any other kind
            // fails the test with a ClassCastException.
            assertEquals(listOf("Featured", "New this week", "Kids", "On now"), home.items.map { (it as FeedItem.ContentItem).title })
            val featured = home.items.first() as FeedItem.ContentItem
            assertEquals(listOf("Harbour Lights", "North Kitchen", "Night Shift"), featured.items.map { it.itemId })
            // The image URL is expected to start with environments.label, so the relative image
            // path must be resolved against the selected environment.
            assertEquals(environments.label + "images/harbour-lights", featured.items.first().cardImage?.url)
        } finally {
            backend.shutdown()
        }
    }
}
