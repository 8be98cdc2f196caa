package player

import start.StartSupport
import advertising.AdvertisingClient
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import api.error.ApiError
import app.ads.Ad2
import app.video.usecase.GetMediaMetadataUseCase
import auth.claims.UserClaimsService
import com.syvetro.fx.player.controller.models.PlayerConfiguration
import com.syvetro.fx.player.controller.models.PlayerControllerState
import com.syvetro.fx.player.controller.models.PlayerDebugConfiguration
import com.syvetro.fx.player.media.models.MediaRequest
import com.syvetro.fx.player.media.models.PlaylistInfo
import java.io.IOException
import logcat.LogcatLogger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import player.core.MetaMediaDatasource
import player.core.MetaMediaRepositoryImpl
import player.core.MetaMediaStoreImpl
import player.core.OttMediaInfo
import player.core.StreamTech
import player.core.StreamType
import player.core.VideoMetadata
import player.tracks.OttMediaContentProviderService
import result.ApiResult
import result.Result
import services.PlayerController
import stubbackend.StubBackend
import userdata.UserRepository

/**
 * Playing an episode: the program's PlayerController asks for the episode, its content provider
 * has the media validated by the backend stand-in, and the validated stream plays, as the
 * controller's own state listener sees it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayEpisodeTest {

    @Test
    fun validatedEpisodePlays() {
        val backend = StubBackend()
        val base = backend.start()
        try {
            // The program's content provider, signed out (no claims) and with no ads for the episode.
            val signedOut = object : UserRepository {
                override suspend fun fetchRemoteProfile() = ApiResult.Failure(ApiError.Unknown(401, "signed out"))
                override suspend fun fetchCachedProfile() = fetchRemoteProfile()
            }
            val noMeta = object : MetaMediaDatasource {
                override suspend fun fetchMetaGroup(mediaId: String, appCode: String) = Result.error<VideoMetadata>(IOException("no meta"))
            }
            val noAds = object : AdvertisingClient {
                override suspend fun getAd(mediaInfo: OttMediaInfo): Ad2? = null
            }
            val provider = OttMediaContentProviderService(
                UserClaimsService(signedOut), validationOn(base), GetMediaMetadataUseCase(MetaMediaRepositoryImpl(noMeta)),
                noAds, MetaMediaStoreImpl(), LogcatLogger(),
            )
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
        assertTrue("timed out", StartSupport.runFor(10_000, done))
    }
}
