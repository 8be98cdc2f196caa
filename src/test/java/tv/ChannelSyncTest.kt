/*
 * Checks the TV launcher's channel sync end to end against an in-memory TV provider, with each
 * test observing the writes through the shadow content resolver's recorded insert and update
 * statements. Before each test, the stub backend is selected as the program's environment and
 * TvProvider is registered under the TV contract's authority, so every channel write reaches its
 * SQLite tables. The first test drives the sync through the INITIALIZE_PROGRAMS broadcast, then
 * BOOT_COMPLETED, then the setup screen, and checks that the first sync inserts the channels and
 * the later ones only update them. The second test builds the Fire TV start's job by hand and runs
 * it.
 */
package tv

import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.media.tv.TvContract
import android.media.tv.TvInputInfo
import android.media.tv.TvInputService
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import androidx.tvprovider.media.tv.TvContractCompat.Channels
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.injection.App
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartSupport
import stubbackend.StubBackend
import tv.tou.android.home.views.activities.MainActivityTv
import tv.tou.android.launcher.amazon.live.SetupActivity
import tv.tou.android.launcher.scheduler.amazon.EpSyncJob

/**
 * The TV launcher's channels: the platform's broadcasts (the TV input's INITIALIZE_PROGRAMS, BOOT_COMPLETED), the TV
 * input's setup screen and, on Fire TV, the TV start's sync job write one preview channel per live channel of the backend
 * stand-in's default region into the TV provider, under the live TV input's id and opening the channel's media through
 * the app's internal link; a later sync updates each channel's own row.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "television")
class ChannelSyncTest {

    private val app: App get() = ApplicationProvider.getApplicationContext()
    private lateinit var backend: StubBackend
    /**
     * Re-read on each access, so it grows as inserts happen; it keeps only inserts on the channel
     * table's uri, in the order they were made.
     */
    private val channelRows get() = shadowOf(app.contentResolver).insertStatements.filter { it.uri == Channels.CONTENT_URI }.map { it.contentValues }

    @Before
    fun startBackend() {
        // Kept so that stopBackend can shut down the same instance that was started here.
        backend = StartSupport.selectStubBackend()
        // Without this, the sync's resolver calls would have no provider for the TV contract's
        // authority.
        Robolectric.setupContentProvider(TvProvider::class.java, TvContract.AUTHORITY)
    }

    @After
    fun stopBackend() = backend.shutdown()

    @Test
    fun launcherBroadcastsAndSetupSyncTheLiveChannels() {
        // The live TV input as the TV app finds it: its service, permission and setup activity.
        val service = app.packageManager.queryIntentServices(Intent(TvInputService.SERVICE_INTERFACE), PackageManager.GET_META_DATA).single()
        // single() fails unless the manifest declares exactly one TV input service; the id of the
        // input built from it is what every row's input id is compared with.
        val input = TvInputInfo.Builder(app, ComponentName(service.serviceInfo.packageName, service.serviceInfo.name)).build()

        app.sendBroadcast(Intent(TvContract.ACTION_INITIALIZE_PROGRAMS))
        assertTrue(StartSupport.idleUntil { channelRows.size == 2 })
        val rows = channelRows
        assertEquals(listOf("Main channel", "News channel"), rows.map { it.getAsString(Channels.COLUMN_DISPLAY_NAME) })
        assertEquals(listOf(10001, 10003), rows.map { it.getAsInteger(Channels.COLUMN_ORIGINAL_NETWORK_ID) })
        assertEquals("internal:///9003", rows[1].getAsString(Channels.COLUMN_APP_LINK_INTENT_URI))
        assertTrue(rows.all { it.getAsString(Channels.COLUMN_INPUT_ID) == input.id })
        assertEquals("TYPE_PREVIEW", rows[0].getAsString(Channels.COLUMN_TYPE))

        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        // The provider gave the first two inserts _id 1 and 2 (INTEGER PRIMARY KEY in a fresh
        // table), so the second sync's updates go to channel uris 1 and 2 rather than adding rows.
        assertTrue(StartSupport.idleUntil { shadowOf(app.contentResolver).updateStatements.size == 2 })
        assertEquals(listOf(1L, 2L).map(TvContract::buildChannelUri), shadowOf(app.contentResolver).updateStatements.map { it.uri })

        val setup = Robolectric.buildActivity(SetupActivity::class.java, input.createSetupIntent()).setup().get()
        assertTrue(StartSupport.idleUntil { setup.isFinishing })
        // Read just after the setup screen finishes, this expects the two updates from the boot
        // sync plus two from the setup's sync: 2 + 2 = 4.
        assertEquals(4, shadowOf(app.contentResolver).updateStatements.size)
    }

    @Test
    fun fireTvStartEnqueuesTheChannelSyncJob() {
        // Both features are set before the activity starts, so its start sees a Fire TV device.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, true)
        shadowOf(app.packageManager).setSystemFeature("amazon.hardware.fire_tv", true)

        Robolectric.buildActivity(MainActivityTv::class.java).setup()

        val workManager = WorkManager.getInstance(app)
        // WorkManager returns a future; get() blocks, and the poll covers an enqueue that lands
        // after setup() returns.
        assertTrue(StartSupport.idleUntil { workManager.getWorkInfosForUniqueWork("epSyncJob").get().isNotEmpty() })
        val job = workManager.getWorkInfosForUniqueWork("epSyncJob").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, job.state)
        // The job as WorkManager runs it, through the app's worker factory.
        val factory = app.workManagerConfiguration.workerFactory
        // The executor given here runs each task on the calling thread.
        val parameters = WorkerParameters(job.id, Data.EMPTY, job.tags, WorkerParameters.RuntimeExtras(), 0, 0,
            { it.run() }, Dispatchers.IO, browse.notCalled(), factory, browse.notCalled(), browse.notCalled())
        // The app's factory is tried first; WorkManager's default fallback creates the worker by
        // class name only when the factory returns none.
        val worker = factory.createWorkerWithDefaultFallback(app, EpSyncJob::class.java.name, parameters) as EpSyncJob
        assertEquals(ListenableWorker.Result.success(), worker.doWork())
        // The job's result comes once the channels are written.
        assertEquals(2, channelRows.size)
    }

    /** The TV provider's channel and preview program tables (Robolectric has none). */
    class TvProvider : ContentProvider() {
        /**
         * An in-memory database that lives as long as this provider instance; only _id has a
         * declared type.
         */
        private val db = SQLiteDatabase.create(null).apply {
            execSQL("CREATE TABLE channel (_id INTEGER PRIMARY KEY, type, original_network_id, input_id, display_name, internal_provider_data, app_link_intent_uri)")
            execSQL("CREATE TABLE preview_program (_id INTEGER PRIMARY KEY, channel_id, type, internal_provider_id, title, poster_art_uri, intent_uri)")
        }

        private fun table(uri: Uri) = uri.pathSegments[0]

        /** A row's uri selects it; a preview program uri may name its channel. */
        private fun where(uri: Uri, selection: String?, args: Array<out String>?): Pair<String?, Array<out String>?> = when {
            // For .../channel/2 the clause becomes "_id = ?" with "2", and the caller's selection
            // is dropped.
            uri.pathSegments.size > 1 -> "_id = ?" to arrayOf(ContentUris.parseId(uri).toString())
            // For a uri ending in ?channel=1, only the programs whose channel_id is 1 are matched.
            uri.getQueryParameter("channel") != null -> "channel_id = ?" to arrayOf(uri.getQueryParameter("channel")!!)
            else -> selection to args
        }

        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
            where(uri, selection, args).let { (clause, values) -> db.query(table(uri), null, clause, values, null, null, order) }
        /**
         * The new row's id is appended to the uri it was inserted through; a failed insert returns
         * -1, which is appended all the same.
         */
        override fun insert(uri: Uri, values: ContentValues?) = ContentUris.withAppendedId(uri, db.insert(table(uri), null, values))
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) =
            where(uri, selection, args).let { (clause, values2) -> db.update(table(uri), values, clause, values2) }
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) =
            where(uri, selection, args).let { (clause, values) -> db.delete(table(uri), clause, values) }
    }
}
