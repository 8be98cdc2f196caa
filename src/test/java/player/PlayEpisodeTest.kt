package player

import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.syvetro.fx.player.controller.models.PlayerConfiguration
import com.syvetro.fx.player.controller.models.PlayerControllerState
import com.syvetro.fx.player.controller.models.PlayerDebugConfiguration
import com.syvetro.fx.player.drm.models.DrmInfo
import com.syvetro.fx.player.media.models.MediaContentType
import com.syvetro.fx.player.media.models.MediaRequest
import com.syvetro.fx.player.media.models.PlayableMedia
import com.syvetro.fx.player.media.models.PlaylistInfo
import content.ContentProviderService
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import player.core.OttMediaInfo
import player.core.StreamTech
import player.core.StreamType
import result.Result
import services.PlayerController
import stubbackend.StubBackend

/**
 * J18, playing an episode: the program's PlayerController asks for the episode, its media is
 * validated by the backend stand-in, and the validated stream plays, as the controller's own state
 * listener sees it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayEpisodeTest {

    @Test
    fun validatedEpisodePlays() {
        val backend = StubBackend()
        val base = backend.start()
        try {
            val validate = validationOn(base)
            // The stream of each media is the URL its validation gives (the program's OttMediaContentProviderService does not compile yet).
            val provider = object : ContentProviderService<OttMediaInfo> {
                override suspend fun getPlayableMedia(mediaInfo: OttMediaInfo) = Result.runCatching {
                    val meta = validate(mediaInfo.mediaId, mediaInfo.appCode, mediaInfo.tech, null, mediaInfo.manifestType).getOrThrow()
                    PlayableMedia(Uri.parse(meta.url), contentType = MediaContentType.HLS)
                }

                override fun refreshDrmInfo(mediaInfo: OttMediaInfo): Result<DrmInfo> = error("the episode has no DRM")
            }
            val config = PlayerConfiguration("test", debugConfiguration = PlayerDebugConfiguration({ false }, { false }, { false }))
            val controller = PlayerController(ApplicationProvider.getApplicationContext(), config, provider)
            val states = mutableListOf<PlayerControllerState>()
            controller.eventsService.addPlayerStateListener("test") { states += it }

            val episode = OttMediaInfo("1011", "toutv", StreamTech.HlsTech(), title = "The Return", mediaType = StreamType.VOD, tier = "Standard")
            controller.sendRequest(MediaRequest(PlaylistInfo(listOf(episode))))
            runUntil { PlayerControllerState.PLAYING_CONTENT in states }
            val started = controller.getCurrentPosition()
            runUntil { controller.getCurrentPosition() >= started + 500 }

            assertEquals(listOf(PlayerControllerState.MEDIA_LIST_REQUESTED), states.take(1))
            assertTrue(states.toString(), PlayerControllerState.MEDIA_PLAYABLE in states)
            assertEquals("${base}media/stream/1011.m3u8", controller.playlistService.getCurrentItem()?.playableMedia?.mediaUri.toString())
            assertTrue(controller.isPlaying())
        } finally {
            backend.shutdown()
        }
    }

    /** Runs the main looper, moving the clock on, until [done] holds, for at most 10 s. */
    private fun runUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
        assertTrue("timed out", done())
    }
}
