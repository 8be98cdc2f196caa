package player

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import browse.Screen
import com.syvetro.fx.player.controller.models.PlayerControllerState
import com.syvetro.fx.player.skins.views.PlayerView
import java.io.File
import org.junit.After
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import start.StartSupport
import stubbackend.StubBackend
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.jalmero.EpisodeItemsAdapter
import com.google.android.material.card.MaterialCardView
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
import org.junit.Assert.assertNull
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
 * From the launcher, a signed-in viewer's episode that has a next one shows the countdown panel once playback
 * passes the episode's completion point, undimmed (the episode panel, which lists the season's episodes, and its scrim show
 * only while that panel is open), and the next episode plays when the countdown ends; a tap on an episode in the panel plays it.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerMenuAutoplayTest {

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    @LooperMode(LooperMode.Mode.PAUSED)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun countdownBeforeTheNextEpisodeShowsItAndPlaysIt() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val loaders = { Thread.getAllStackTraces().keys.count { it.name == "ExoPlayer:Loader:PlayableMedia" } }
        val earlierLoaders = loaders()
        account.ReturningViewer.store(app)
        val main = StartSupport.startPhone(backend, "https://example.org/harbour-lights")
        val graph = app.generatedComponent() as AppComponent
        val states = mutableListOf<PlayerControllerState>()
        graph.playerController.eventsService.addPlayerStateListener("test") { states += it }
        StartSupport.tapSelectedEpisode(main)
        val player = StartSupport.openPlayer(main).get()
        val screen = player.window.decorView
        val exoPlayer = Screen.find<PlayerView>(screen)!!.player!!
        assertTrue(states.toString(), StartSupport.runFor(15_000) { PlayerControllerState.PLAYING_CONTENT in states })
        assertFalse(Screen.withText(screen, "Next episode in")?.isShown == true)

        // The episode panel's scrim (60% black) dims the player only while the panel is open; a tap on it closes the panel.
        val scrim = { Screen.all(screen).firstOrNull { it.isShown && (it.background as? ColorDrawable)?.color == 0x99000000.toInt() } }
        assertNull(scrim())
        // The skin shows its Episodes button once a video frame is drawn (the playlist holds other episodes), which this host
        // never draws: it is tapped hidden. The panel lists the season's episodes.
        Screen.all(screen).first { (it as? TextView)?.text == "Episodes" }.performClick()
        assertTrue(StartSupport.runFor(1_000) { scrim() != null })
        assertTrue(Screen.withText(screen, "Low Tide")!!.isShown)
        // The panel leaves part of the window to its scrim, and outlines the episode playing.
        val list = Screen.all(screen).filterIsInstance<RecyclerView>().first { it.adapter is EpisodeItemsAdapter }
        assertTrue(list.width < screen.width)
        val outline = { title: String -> Screen.find<MaterialCardView>(Screen.withText(list, title)!!.parent as View)!!.strokeWidth }
        assertTrue(outline("The Return") > 0 && outline("Low Tide") == 0)
        StartSupport.savePng(player, File("target/player/episodes.png"))
        scrim()!!.performClick()
        assertTrue(StartSupport.runFor(1_000) { scrim() == null })

        // "The Return" (1500 s) is followed by "Low Tide": where its credits start, 30 s before the end, the countdown names it.
        graph.playerController.seekTo(1_460_000)
        assertTrue(StartSupport.runFor(30_000) { Screen.withText(screen, "Next episode in")?.isShown == true })
        assertTrue(Screen.withText(screen, "S1 E2 | Low Tide")!!.isShown)
        assertNull(scrim())
        StartSupport.runFor(1_000)
        StartSupport.savePng(player, File("target/player/countdown.png"))
        states.clear()
        val playing = { graph.playerController.playlistService.getCurrentItem()?.mediaInfo?.id }
        assertTrue(StartSupport.runFor(40_000) { playing() == "1012" && PlayerControllerState.PLAYING_CONTENT in states && exoPlayer.currentPosition > 1_000 })
        assertTrue("${playing()} $states", StartSupport.runFor(3_000) { playing() != "1012" || exoPlayer.currentPosition > 60_000 }.not())

        // In the episode panel, a tap on "The Return" plays that episode: the player asks the stand-in for its stream.
        Screen.all(screen).first { (it as? TextView)?.text == "Episodes" }.performClick()
        assertTrue(StartSupport.runFor(1_000) { Screen.withText(screen, "The Return")?.isShown == true })
        assertTrue(Screen.tap(screen, "The Return"))
        val stream = { exoPlayer.currentMediaItem?.localConfiguration?.uri?.lastPathSegment }
        assertTrue("${playing()} ${stream()}", StartSupport.runFor(15_000) { playing() == "1011" && stream() == "1011.m3u8" && exoPlayer.currentPosition > 1_000 })
        StartSupport.savePng(player, File("target/player/episode-tapped.png"))
        // Each of the player's items keeps one loader thread; an item's thread ends when the player releases it.
        assertTrue(StartSupport.runFor(1_000) { loaders() - earlierLoaders <= exoPlayer.mediaItemCount })
    }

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

        // The stored setting may read its old value until the toggle's own write lands (see SettingsTest).
        assertTrue(StartSupport.idleUntil { settings.automaticChainingEnabled.getValue() == false })
        assertFalse(panel.serviceKitVisibility.get())
        assertFalse(AutoplayStatusReader(controller).isEnabled())
    }
}
