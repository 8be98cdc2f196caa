package tv

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.tvprovider.media.tv.TvContractCompat.Channels
import app.configuration.usecase.GetAppCode
import app.live.LiveServiceImpl
import app.mapper.BadgeMapper
import app.mapper.LineupDtoMapper
import app.mapper.LiveFeedDtoMapper
import app.mapper.LiveLineupItemDtoMapper
import app.mapper.LiveMapper
import app.mapper.NextItemMapper
import browse.FeedMappers
import browse.notCalled
import browse.onStubBackend
import browse.stubRemote
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tv.channels.TvContractHelper

/**
 * J31: the launcher's channel sync (what SetupActivity, RichBootReceiver and EpSyncJob run) reads the live channels
 * of the backend stand-in through the live service and writes one preview channel row each into the TV provider,
 * keyed by its Gracenote id and opening the channel's media through the app's internal link.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChannelSyncTest {

    @Test
    fun liveChannelsBecomeLauncherChannels() = onStubBackend { base ->
        val mappers = FeedMappers()
        val logger = mappers.logger
        val items = LiveLineupItemDtoMapper(logger, mappers.images, NextItemMapper(logger), BadgeMapper(logger))
        val remote = stubRemote(base, liveDtoMapper = LiveMapper(logger, LineupDtoMapper(logger, items, mappers.images), LiveFeedDtoMapper(logger)))
        val helper = TvContractHelper().apply { liveService = LiveServiceImpl(remote, notCalled(), GetAppCode(notCalled())) }
        val context = ApplicationProvider.getApplicationContext<Application>()
        var done = false

        runBlocking { helper.fetchAndInsertChannels(context) { done = true } }

        val rows = shadowOf(context.contentResolver).insertStatements.filter { it.uri == Channels.CONTENT_URI }.map { it.contentValues }
        assertTrue(done)
        assertEquals(listOf("Main channel", "Main channel", "News channel"), rows.map { it.getAsString(Channels.COLUMN_DISPLAY_NAME) })
        assertEquals(listOf(10001, 10002, 10003), rows.map { it.getAsInteger(Channels.COLUMN_ORIGINAL_NETWORK_ID) })
        assertEquals("internal:///9003", rows[2].getAsString(Channels.COLUMN_APP_LINK_INTENT_URI))
        assertEquals("ca.cbc.android.cbctv/tv.tou.launcher.amazon.live.RichTvInputService", rows[0].getAsString(Channels.COLUMN_INPUT_ID))
        assertEquals("TYPE_PREVIEW", rows[0].getAsString(Channels.COLUMN_TYPE))
    }
}
