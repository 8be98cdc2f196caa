package player

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.feed.Tier
import browse.stubRemote
import app.mapper.MediaPlaybackStatusProfilingMapper
import app.mapper.PlaybackStatusMapper
import dispatch.AvailableDispatchers
import java.lang.reflect.Proxy
import java.time.ZonedDateTime
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import logcat.LogcatLogger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import repositories.playbackstatus.PlaybackStatusRepositoryImpl
import resources.AndroidResourceProvider
import session.AppSession
import stubbackend.StubBackend
import tv.tou.android.datasources.cache.database.OttDatabaseBuilder
import tv.tou.android.datasources.cache.playbackstatus.PlaybackStatusCacheImpl
import tv.tou.android.datasources.cache.playbackstatus.VideoStreamCounterMapper
import tv.tou.android.domain.toutvapi.models.MediaPlaybackStatus
import tv.tou.android.domain.toutvapi.models.VideoStreamCounterType
import tv.tou.android.playbackstatusworker.PlaybackStatusWorker
import tv.tou.android.playbackstatusworker.PlaybackStatusWorkerFactory

/**
 * J21, playback progress sync: progress saved locally is sent by the program's PlaybackStatusWorker
 * (through the repository and OttRemote) to the backend stand-in, whose show status then answers it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PlaybackStatusTest {

    /** The collaborators that this path doesn't call; `answers` gives the few calls it does make. */
    private inline fun <reified T> only(vararg answers: Pair<String, Any?>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answers.firstOrNull { it.first == method.name }?.second ?: error("${method.name} is not called here")
        } as T

    @Test
    fun savedProgressIsSyncedAndReadBack() = runBlocking {
        val backend = StubBackend()
        val base = backend.start()
        try {
            val app = ApplicationProvider.getApplicationContext<Context>()
            val logger = LogcatLogger()
            val io = Dispatchers.IO
            val remote = stubRemote(base, playbackStatusDtoMapper = PlaybackStatusMapper(logger, MediaPlaybackStatusProfilingMapper(logger)),
                resourcesService = AndroidResourceProvider(app))
            val localCache = PlaybackStatusCacheImpl(OttDatabaseBuilder(app).build().playbackStatusQueries, logger, VideoStreamCounterMapper())
            val repository = PlaybackStatusRepositoryImpl(localCache, remote, only("getAppInstanceId" to "device-1"), logger, AvailableDispatchers(io, io, io), only())
            val session = AppSession("rc-1", "viewer@example.com", true, "Ann", "Lee", "Ann Lee", Tier.STANDARD)

            repository.reportPlaybackStatus("rc-1", MediaPlaybackStatus("1012", 50, 720, 1440, ZonedDateTime.now(), 0, 95),
                "1012", "harbour-lights", VideoStreamCounterType.INCREMENT_UPDATE)
            val factory = PlaybackStatusWorkerFactory(repository, only("currentUser" to session), logger)
            val parameters = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
                { it.run() }, io, only(), factory, only(), only())
            val worker = factory.createWorker(app, PlaybackStatusWorker::class.java.name, parameters) as CoroutineWorker

            assertEquals(ListenableWorker.Result.success(), worker.doWork())
            assertTrue(localCache.getUnsyncedPlaybackStatusUpdates("rc-1").getOrThrow().isEmpty())
            val show = remote.getShowPlaybackStatus("harbour-lights").getOrThrow()
            assertEquals(setOf("1012"), show.mediaPlaybackStatuses.keys)
            assertEquals(720, show.mediaPlaybackStatuses.getValue("1012").seekTimeInSeconds)
            assertFalse(show.mediaPlaybackStatuses.getValue("1012").completed)
            assertEquals("1011", show.selectedUrl)
        } finally {
            backend.shutdown()
        }
    }
}
