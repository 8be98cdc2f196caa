/*
 * Builds the Gem analytics tracker from AnalyticsModule3's own provider methods, with one OkHttp
 * client whose interceptor sends every call to a local MockWebServer. The server's dispatcher
 * records each request's path and JSON body in calls, and answers the geo, session and users calls
 * with fixed bodies. Each test calls tracker() first, which installs the dispatcher and starts the
 * server, then tracks events. It then polls calls through events() until the /events posts arrive,
 * and reads their fields with at().
 */
package analytics

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.analytics.MediaSessionManager
import app.analytics.UserAgentInterceptor
import app.analytics.UserRepository
import app.auth.TierSource
import app.config.AppConfig
import app.di.AnalyticsModule3
import app.di.ConfigModule
import app.di.LoaderFactory
import app.feed.Tier
import events.AnalyticsEventType
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import mockwebserver3.Dispatcher
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import mockwebserver3.RecordedRequest
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import preferences.GemAnalyticsPreferences
import tracker.AnalyticsTracker

/**
 * The app's own analytics API: the Gem plugin that AnalyticsModule3 builds posts each tracked event, starting an app
 * session first (one per five minutes of page and user events), with the ids its user tier allows. The module's hosts are
 * fixed, so the test's client sends their calls to a local server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GemAnalyticsPluginTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = MockWebServer()
    /**
     * Holds each request's path with its parsed body, or null for an empty body. The dispatcher
     * adds to it on the server's threads while the test thread reads it, so it needs a thread-safe
     * list.
     */
    private val calls = CopyOnWriteArrayList<Pair<String, JsonObject?>>()

    @After
    fun stop() = server.close()

    private fun tracker(tier: Tier): AnalyticsTracker {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.url.encodedPath
                // An empty body is kept as null rather than parsed, since an empty string is not
                // JSON.
                calls += path to request.body?.utf8()?.takeIf { it.isNotEmpty() }?.let { Json.parseToJsonElement(it).jsonObject }
                // Every path not listed here, /events among them, gets an empty body.
                val body = when (path) {
                    "/network/includes/stats/geo.json" ->
                        """{"geo":{"city":"Montreal","country":"CA","region":"QC","timezone":"America/Toronto"}}"""
                    "/session" -> """{"ts":1,"id":"app-session"}"""
                    "/users" -> """{"lr":"pp-42"}"""
                    else -> ""
                }
                return MockResponse.Builder().body(body).build()
            }
        }
        server.start()
        // Keeps each request's path and query but swaps the scheme, host and port for the local
        // server's, so calls to the module's hosts reach the dispatcher above.
        val local = OkHttpClient.Builder().addInterceptor { chain ->
            val url = chain.request().url.newBuilder().scheme("http").host(server.hostName).port(server.port).build()
            chain.proceed(chain.request().newBuilder().url(url).build())
        }.build()
        val appInfo = LoaderFactory.loadAppInfo(ConfigModule(), AppConfig())
        val module = AnalyticsModule3()
        // A lambda, so that each of the four APIs below is built from its own call to
        // provideRetrofitBuilder.
        val retrofit = { module.provideRetrofitBuilder(module.provideConverterFactory(), UserAgentInterceptor(appInfo), local) }
        val api = module.provideAnalyticsGateway(module.provideDalAnalyticsApi(retrofit(), appInfo), module.provideUserApi(retrofit(), appInfo),
            module.provideGeoApi(retrofit(), appInfo), module.provideSessionApi(retrofit(), appInfo))
        // The tier fixed here decides which user ids and which tier name the posted events carry,
        // as the two tests check.
        val deviceInfo = module.provideAppDataProvider(app, object : TierSource { override val tier = tier }, appInfo)
        val preferences = GemAnalyticsPreferences(app)
        val plugin = module.provideAnalyticsTracker(api, MediaSessionManager(), UserRepository(api.user, preferences, deviceInfo),
            module.provideCoroutineScope(module.provideDefaultCoroutineContext()), deviceInfo, preferences)
        // Tests track through the bridge that wraps the plugin, the way the app's callers reach
        // it.
        return module.provideAnalyticsBridge(plugin)
    }

    /**
     * Polls every 20 ms for up to 10 s and then returns whatever /events posts arrived. A caller
     * that destructures more items than arrived fails there, and a post with no body fails on the
     * !!.
     */
    private fun events(count: Int): List<JsonObject> {
        val deadline = System.currentTimeMillis() + 10_000
        while (calls.count { it.first == "/events" } < count && System.currentTimeMillis() < deadline) Thread.sleep(20)
        return calls.filter { it.first == "/events" }.map { it.second!! }
    }

    /** The text at [keys] in a posted body; null where the body has no value there. */
    private fun JsonObject.at(vararg keys: String): String? {
        // Walks one key per level: for example, at("user", "id", "cbc") reads body.user.id.cbc. A
        // missing key or a non-object on the way gives null, and so does a JSON null, instead of
        // the text "null".
        var node: JsonElement? = this
        for (key in keys) node = (node as? JsonObject)?.get(key)
        return (node as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content
    }

    @Test
    fun visitorPageViewsShareOneAppSessionAndCarryTheDeviceId() {
        val tracker = tracker(Tier.STANDARD)
        tracker.track(AnalyticsEventType.LOADED)
        tracker.track(AnalyticsEventType.LOADED)

        // Both page views fall in the same session window, so only the first starts an app
        // session.
        val (first, second) = events(2)
        assertEquals(1, calls.count { it.first == "/session" })
        assertEquals("true", calls.first { it.first == "/session" }.second!!.at("pageview"))
        assertEquals("LOADED", first.at("event"))
        assertEquals("free", second.at("user", "tier"))
        // The guest id is the one the plugin stored in the preferences, read back after tracking.
        assertEquals(GemAnalyticsPreferences(app).guestUserId().get(), second.at("user", "id", "cbc"))
        assertNull(second.at("user", "id", "cbcplus"))
        assertEquals("ott-android-app", second.at("app", "name"))
    }

    @Test
    fun memberSignOutCarriesTheMembersIdsAndThenForgetsThem() {
        // Set before the tracker is built, so the member's stored id is there when the sign-out
        // event is posted.
        GemAnalyticsPreferences(app).userRcId.set("rc-7")
        val tracker = tracker(Tier.MEMBER)
        tracker.track(AnalyticsEventType.SIGNED_OUT)

        val signedOut = events(1).single()
        assertEquals("SIGNED OUT", signedOut.at("event"))
        assertEquals("rc-7", signedOut.at("user", "id", "cbcplus"))
        // "pp-42" is the lr id that the dispatcher's /users answer gives.
        assertEquals("pp-42", signedOut.at("user", "id", "lr"))
        assertEquals("authenticated", signedOut.at("user", "tier"))
        assertNull(signedOut.at("user", "id", "cbc"))
        // The stored id is cleared after the post and not within it, so the test polls for up to 5
        // s before it checks.
        val deadline = System.currentTimeMillis() + 5_000
        while (GemAnalyticsPreferences(app).userRcId.get() != null && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertNull(GemAnalyticsPreferences(app).userRcId.get())
    }
}
