package browse

import app.configuration.usecase.GetAppCode
import app.live.LiveServiceImpl
import app.mapper.BadgeMapper
import app.mapper.LineupDtoMapper
import app.mapper.LiveFeedDtoMapper
import app.mapper.LiveLineupItemDtoMapper
import app.mapper.LiveMapper
import app.mapper.NextItemMapper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.Result

/**
 * The live service loads the live channels through OttRemote on the backend stand-in, with no region named those of
 * its default region: the first free channel is the current one, the others follow, the regions and the event lineup
 * come with them; choosing a region reloads its channels, and a region the backend doesn't know keeps what was shown.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LiveTest {

    @Test
    fun liveChannelsAndRegions() = onStubBackend { base ->
        val mappers = FeedMappers()
        val logger = mappers.logger
        val items = LiveLineupItemDtoMapper(logger, mappers.images, NextItemMapper(logger), BadgeMapper(logger))
        val remote = stubRemote(base, liveDtoMapper = LiveMapper(logger, LineupDtoMapper(logger, items, mappers.images), LiveFeedDtoMapper(logger)))
        val live = LiveServiceImpl(remote, notCalled(), GetAppCode(notCalled()))

        runBlocking {
            assertTrue(live.fetchCurrentLive() is Result.Success)
            assertEquals("Live", live.title)
            assertEquals("main-east", live.currentFeedItem?.id)
            assertEquals(listOf("news"), live.feedItems.map { it.id })
            assertEquals(listOf("East", "West"), live.similarItems.map { it.label })
            assertEquals("East", live.sessionId)
            assertEquals(listOf("Events"), live.relatedItems.map { it.title })

            live.fetchRegion(2)
            assertEquals("main-west", live.currentFeedItem?.id)
            assertEquals(listOf("news"), live.feedItems.map { it.id })
            assertEquals("West", live.sessionId)

            assertTrue(live.fetchRegion(9) is Result.ErrorReport)
            assertEquals("main-west", live.currentFeedItem?.id)
            assertTrue(live.refresh() is Result.ErrorReport)
        }
    }
}
