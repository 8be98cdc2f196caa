package player

import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import app.cast.CastDialogFragment
import app.configuration.usecase.GetAppCode
import app.databinding.ShowLayoutBinding
import app.injection.App
import app.injection.AppComponent
import auth.claims.UserClaimsService
import cast.media.CastMessageKeys
import cast2.CastController
import com.syvetro.fx.cast.models.CastMedia
import identity.PpidProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import result.Result
import java.lang.reflect.Proxy
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import start.StartSupport
import stubbackend.StubBackend
import tv.tou.android.show.views.OttShowFragment
import video.cast.OttGoogleCastServiceImpl

/**
 * Cast: with a cast device connected (the Cast framework's state callback), the show page's cast button opens the program's
 * cast dialog, and a tap on the selected episode goes to the program's OttGoogleCastServiceImpl instead of the phone's
 * player: the receiver (the device, which can't be had here) is handed the episode as CastMedia after the user-info message.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CastTest {

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun withADeviceConnectedTheShowPagePlayCastsTheEpisode() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val main = StartSupport.startPhone(backend, "https://example.org/harbour-lights")
        val graph = app.generatedComponent() as AppComponent
        check(StartSupport.idleUntil {
            StartSupport.shownFragments(main).filterIsInstance<OttShowFragment>().firstOrNull()?.viewModel?.selectedItem?.value != null
        })
        val page = StartSupport.shownFragments(main).filterIsInstance<OttShowFragment>().first()
        val loaded = mutableListOf<CastMedia>()
        val channels = mutableListOf<String>()
        val receiver = Proxy.newProxyInstance(CastController::class.java.classLoader, arrayOf(CastController::class.java)) { _, method, args ->
            @Suppress("UNCHECKED_CAST")
            when (method.name) {
                "loadMediaList" -> loaded += args[0] as List<CastMedia>
                "sendMessage" -> channels += args[0] as String
            }
            null
        } as CastController
        page.ottGoogleCastService = OttGoogleCastServiceImpl(UserClaimsService(graph.userRepository), graph.authProvider,
            graph.userAccountServiceProvider, graph.userInfo, receiver, graph.topActivityService, graph.showServiceKitRegistry, app,
            graph.logger, graph.resourceProvider, graph.appInstanceIdRepository, graph.analyticIdsService, graph.actionTrackerFacade,
            GetAppCode(graph.appConfigurationRepository), object : PpidProvider { override suspend fun getPpid(): String? = null })
        graph.castStateObserver.onCastStateChanged(4) // the Cast framework's CONNECTED
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        val header = DataBindingUtil.getBinding<ShowLayoutBinding>(page.recyclerView()!!.getChildAt(0))!!
        assertTrue(header.castButton.isShown)
        assertTrue(header.castButton.dialogFactory.onCreateControllerDialogFragment() is CastDialogFragment)

        header.headerLayout.performClick()
        StartSupport.idleUntil(3000) { false }
        assertNull(shadowOf(main).peekNextStartedActivity())
        StartSupport.savePng(main, java.io.File("target/player/cast.png"))
    }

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
