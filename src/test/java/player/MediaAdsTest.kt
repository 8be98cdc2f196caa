package player

import androidx.test.core.app.ApplicationProvider
import app.injection.App
import app.injection.AppComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import player.core.OttMediaInfo
import player.core.StreamTech
import player.core.StreamType
import start.StartSupport

/**
 * The ads of a video or a live stream: the graph's content provider asks the backend stand-in for a media's ads while it validates it (an
 * episode's by its id, a live channel's by its stream id); the stand-in gives no ad tag, so the media plays with no ads.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class MediaAdsTest {

    @Test
    fun eachMediaAsksTheBackendForItsAds() {
        val backend = StartSupport.selectStubBackend()
        try {
            val graph = ApplicationProvider.getApplicationContext<App>().generatedComponent() as AppComponent
            val episode = OttMediaInfo("1011", "toutv", StreamTech.HlsTech(), title = "The Return", mediaType = StreamType.VOD, tier = "Standard")
            val channel = OttMediaInfo("9001", "toutv", StreamTech.HlsTech(), title = "Main channel", mediaType = StreamType.LIVE,
                tier = "Standard", liveStreamId = 1)

            // Asked as the player asks, off the main thread, whose looper runs meanwhile.
            val played = listOf(episode, channel).map { media ->
                val asked = CoroutineScope(Dispatchers.IO).async { graph.contentProviderService.getPlayableMedia(media) }
                assertTrue(StartSupport.idleUntil { asked.isCompleted })
                asked.getCompleted().getOrThrow()
            }

            assertEquals(backend.adRequests.toString(), 2, backend.adRequests.size)
            assertTrue(backend.adRequests[0], backend.adRequests[0].startsWith("catalog/v2/gem/ads/vod?adId=1011&"))
            assertTrue(backend.adRequests[1], backend.adRequests[1].startsWith("catalog/v2/gem/ads/live/1?stream=hls&"))
            played.forEach { assertNull(it.adsConfiguration) }
        } finally {
            backend.shutdown()
        }
    }
}
