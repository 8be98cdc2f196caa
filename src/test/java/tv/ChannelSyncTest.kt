package tv

import android.app.Application
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.media.tv.TvContract
import android.net.Uri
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tv.channels.TvContractHelper

/**
 * J31: the launcher's channel sync (what SetupActivity, RichBootReceiver and EpSyncJob run) reads the live channels
 * of the backend stand-in through the live service and writes one preview channel row each into the TV provider,
 * keyed by its Gracenote id and opening the channel's media through the app's internal link; a later sync updates
 * each channel's own row.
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
        Robolectric.setupContentProvider(ChannelTable::class.java, TvContract.AUTHORITY)
        var done = false

        runBlocking { helper.fetchAndInsertChannels(context) { done = true } }

        val rows = shadowOf(context.contentResolver).insertStatements.filter { it.uri == Channels.CONTENT_URI }.map { it.contentValues }
        assertTrue(done)
        assertEquals(listOf("Main channel", "Main channel", "News channel"), rows.map { it.getAsString(Channels.COLUMN_DISPLAY_NAME) })
        assertEquals(listOf(10001, 10002, 10003), rows.map { it.getAsInteger(Channels.COLUMN_ORIGINAL_NETWORK_ID) })
        assertEquals("internal:///9003", rows[2].getAsString(Channels.COLUMN_APP_LINK_INTENT_URI))
        assertEquals("ca.cbc.android.cbctv/tv.tou.launcher.amazon.live.RichTvInputService", rows[0].getAsString(Channels.COLUMN_INPUT_ID))
        assertEquals("TYPE_PREVIEW", rows[0].getAsString(Channels.COLUMN_TYPE))

        runBlocking { helper.fetchAndInsertChannels(context) }
        assertEquals((1L..3L).map(TvContract::buildChannelUri), shadowOf(context.contentResolver).updateStatements.map { it.uri })
    }

    /** The TV provider's channel table (Robolectric has none). */
    class ChannelTable : ContentProvider() {
        private val db = SQLiteDatabase.create(null).apply {
            execSQL("CREATE TABLE channel (_id INTEGER PRIMARY KEY, type, original_network_id, input_id, display_name, internal_provider_data, app_link_intent_uri)")
        }

        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
            db.query("channel", null, selection, args, null, null, order)
        override fun insert(uri: Uri, values: ContentValues?) = TvContract.buildChannelUri(db.insert("channel", null, values))
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) =
            if (uri == Channels.CONTENT_URI) db.update("channel", values, selection, args)
            else db.update("channel", values, "_id = ?", arrayOf(ContentUris.parseId(uri).toString()))
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    }
}
