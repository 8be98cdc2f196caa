package player

import androidx.test.core.app.ApplicationProvider
import app.configuration.usecase.GetAppCode
import app.injection.App
import app.injection.AppComponent
import auth.claims.UserClaimsService
import cast.media.CastMessageKeys
import cast2.CastController
import com.syvetro.fx.cast.models.CastMedia
import identity.PpidProvider
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.Result
import start.StartSupport
import stubbackend.StubBackend
import video.cast.OttGoogleCastServiceImpl

/**
 * J22: casting an episode of a show loaded from the backend stand-in through the program's OttGoogleCastServiceImpl
 * (built from App's component as the graph would): the cast controller is handed the episode as CastMedia — the show's
 * title, the position the player was at, the configuration's VOD app code — after the user-info message.
 */
@RunWith(RobolectricTestRunner::class)
class CastTest {

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun castingAnEpisodeLoadsItsMediaOnTheReceiver() {
        val app = ApplicationProvider.getApplicationContext<App>()
        StartSupport.selectStubBackend(backend)
        val component = app.generatedComponent() as AppComponent
        val loaded = mutableListOf<CastMedia>()
        val channels = mutableListOf<String>()
        // The receiver side: a cast session that takes what the service sends (the Cast SDK needs a device).
        val receiver = Proxy.newProxyInstance(CastController::class.java.classLoader, arrayOf(CastController::class.java)) { _, method, args ->
            @Suppress("UNCHECKED_CAST")
            when (method.name) {
                "loadMediaList" -> loaded += args[0] as List<CastMedia>
                "sendMessage" -> channels += args[0] as String
            }
            null
        } as CastController
        val cast = OttGoogleCastServiceImpl(UserClaimsService(component.userRepository), component.authProvider,
            component.userAccountServiceProvider, component.userInfo, receiver, component.topActivityService,
            component.showServiceKitRegistry, app, component.logger, component.resourceProvider, component.appInstanceIdRepository,
            component.analyticIdsService, component.actionTrackerFacade, GetAppCode(component.appConfigurationRepository),
            object : PpidProvider { override suspend fun getPpid(): String? = null })

        // The show page holds the show's kit while the user watches its first episode; the calls go out off the main
        // thread, whose looper the session's token lookup needs.
        val showService = component.showServiceKitRegistry.acquireShowServiceKit("harbour-lights").showService
        var result: Result<Boolean>? = null
        CoroutineScope(Dispatchers.IO).launch {
            showService.loadShow("harbour-lights").getOrThrow()
            showService.loadShowContent("harbour-lights", "", null).getOrThrow()
            showService.selectItem("1011", autoPlay = false)
            result = cast.castVod("harbour-lights", currentEpisodePosition = 90_000L)
        }
        StartSupport.idleUntil { result != null }

        assertEquals(Result.Success(true), result)
        assertEquals(listOf(CastMessageKeys.USER_INFO_CHANNEL), channels)
        val media = loaded.single()
        assertEquals("Harbour Lights", media.title)
        assertEquals("1011", media.url)
        assertEquals(90_000L, media.currentPosition)
        assertEquals("gem", media.appCode)
    }
}
