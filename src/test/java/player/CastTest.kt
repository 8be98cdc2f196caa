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
 * player: the receiver (the device, which can't be had here) is handed the show's episodes, from the tapped one on, as CastMedia
 * after the user-info message.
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
        assertTrue(StartSupport.idleUntil { loaded.isNotEmpty() })
        assertNull(shadowOf(main).peekNextStartedActivity())
        // The receiver gets the show's episodes from the one tapped on, after the user-info message.
        assertEquals(listOf(CastMessageKeys.USER_INFO_CHANNEL), channels)
        assertEquals(listOf("1011", "1012", "1021"), loaded.map { it.url })
        assertEquals("Harbour Lights", loaded.first().title)
        assertEquals("gem", loaded.first().appCode)
        StartSupport.savePng(main, java.io.File("target/player/cast.png"))
    }
}
