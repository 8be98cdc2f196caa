package player

import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import app.autoplay.AutoplayFactory
import app.injection.App
import app.injection.AppComponent
import app.player.menu.PlayerMenuViewModel
import app.player.menu.SwitchItemViewModel
import app.veldatec.AutomaticChainingViewModel
import autoplay.chaining.AutoplayDisabler
import autoplay.chaining.AutoplayEnabler
import autoplay.chaining.AutoplayStatusReader
import com.syvetro.fx.player.analytics.models.AnalyticsPageContext
import com.syvetro.fx.player.controller.models.PlayerConfiguration
import com.syvetro.fx.player.controller.models.PlayerDebugConfiguration
import content.ContentProviderService
import history.AddAutochainHistoryAction
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import player.core.Bitrate
import player.core.CountdownClock
import player.core.OttMediaInfo
import player.core.PlaybackController
import player.core.PlayerSession
import player.core.Track2
import player.core.VideoEventListeners
import player.core.VideoPlayerProvider
import player.fitscreen.PlayerFitScreenStatus
import services.PlayerController
import tv.tou.android.video.VideoMenuTitles

/**
 * The autoplay switch of the player menu writes the setting through the factory's controller,
 * whose change notice reaches the autochain panel (and the stored preference the next episode reads).
 */
@RunWith(RobolectricTestRunner::class)
class PlayerMenuAutoplayTest {

    /** The player's collaborators: `answers` gives the calls this path makes, void calls do nothing. */
    private inline fun <reified T> only(vararg answers: Pair<String, Any?>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answers.firstOrNull { it.first == method.name }?.second
                ?: if (method.returnType == Void.TYPE) null else error("${method.name} is not called here")
        } as T

    @Test
    fun autoplaySwitchInTheMenuReachesTheChainingPanel() {
        val settings = (ApplicationProvider.getApplicationContext<App>().generatedComponent() as AppComponent).appSettings
        val registration = AutoplayFactory.createEventNotifier()
        val controller = AutoplayFactory.createAutoplayController(settings, registration)
        val track = Track2("a1", "English", Track2.TrackKind.AUDIO, null, bitrate = Bitrate(1, 1280, 720, Bitrate.Quality.HD_720P))
        val tracker = only<PlaybackController>("getAudioTracks" to listOf(track), "getVideoTracks" to listOf(track), "getCaptionTracks" to emptyList<Track2>(),
            "isBuffering" to false, "getCurrentTrack" to track, "isPlaybackEnded" to false, "getDefaultTrack" to track)
        val session = only<PlayerSession>("getPlayerTracker" to tracker, "isAdPlaying" to false, "getListeners" to only<VideoEventListeners>())
        val players = only<VideoPlayerProvider>("findByUniqueId" to session)

        val menu = PlayerMenuViewModel(players, registration, AutoplayStatusReader(controller), AutoplayEnabler(controller),
            AutoplayDisabler(controller), PlayerFitScreenStatus(settings.playerFitScreen))
        menu.onArgumentsReceived(Bundle(), only("isAvailable" to false))
        menu.bindPlayer("menu", "media-1")
        menu.observeChainingAutoplay()

        val config = PlayerConfiguration("test", debugConfiguration = PlayerDebugConfiguration({ false }, { false }, { false }))
        val player = PlayerController(ApplicationProvider.getApplicationContext(), config, only<ContentProviderService<OttMediaInfo>>())
        val panel = AutomaticChainingViewModel(player, only("acquireSession" to only<veldatec.AutomaticChainingSession>(
                "getEventRegistration" to only<veldatec.AutomaticChainingEventRegistration>())),
            AutoplayStatusReader(controller), AutoplayEnabler(controller), AutoplayDisabler(controller), registration, players,
            only(), only(), AddAutochainHistoryAction(only()), AnalyticsPageContext(), only("acquireShowServiceKit" to only<playback.listeners.ShowServiceKit>()),
            CountdownClock(), Dispatchers.Unconfined)
        panel.start("harbour-lights", "media-1")
        assertTrue(panel.serviceKitVisibility.get())

        // The menu's autoplay row: titled autoplay, kept in step with the setting by observeChainingAutoplay.
        val autoplayRow = menu.getMenuItemsState().value[3] as SwitchItemViewModel
        assertEquals(VideoMenuTitles.chainingAutoplay, autoplayRow.labelRes)
        assertTrue(autoplayRow.checked.value)
        autoplayRow.toggle()

        assertFalse(panel.serviceKitVisibility.get())
        assertFalse(AutoplayStatusReader(controller).isEnabled())
        assertEquals(false, settings.veldatecEnabled.getValue())
    }
}
