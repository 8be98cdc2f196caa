package player

import android.content.Context
import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.WorkerParameters
import app.databinding.ShowLayoutBinding
import app.feed.Tier
import app.injection.App
import app.injection.AppComponent
import app.mapper.MediaPlaybackStatusProfilingMapper
import app.mapper.PlaybackStatusMapper
import browse.stubRemote
import com.syvetro.fx.player.controller.models.PlayerControllerState
import dispatch.AvailableDispatchers
import java.io.File
import java.lang.reflect.Proxy
import java.time.Duration
import java.time.ZonedDateTime
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import logcat.LogcatLogger
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import repositories.playbackstatus.PlaybackStatusRepositoryImpl
import resources.AndroidResourceProvider
import session.AppSession
import start.StartSupport
import stubbackend.StubBackend
import tv.tou.android.datasources.cache.database.OttDatabaseBuilder
import tv.tou.android.datasources.cache.playbackstatus.PlaybackStatusCacheImpl
import tv.tou.android.datasources.cache.playbackstatus.VideoStreamCounterMapper
import tv.tou.android.domain.toutvapi.models.MediaPlaybackStatus
import tv.tou.android.domain.toutvapi.models.VideoStreamCounterType
import tv.tou.android.playbackstatusworker.PlaybackStatusWorker
import tv.tou.android.playbackstatusworker.PlaybackStatusWorkerFactory
import tv.tou.android.show.views.OttShowFragment
import tv.tou.android.video.VideoFullscreenActivity

/**
 * Playback and its progress sync: a signed-in viewer plays the selected episode from the show page; the player's progress ticks follow the
 * stream (read on the player's own thread), and once the viewer leaves the player the backend stand-in holds the episode's
 * status at the position reached, which my views lists. Progress saved locally is sent by the program's PlaybackStatusWorker.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlaybackStatusTest {

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    /** Runs the main looper, moving the clock on with it (the player's clock), for [ms] or until [done] holds. */
    private fun runFor(ms: Long, done: () -> Boolean = { false }): Boolean {
        val deadline = System.currentTimeMillis() + ms
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
        return done()
    }

    @Test
    fun watchedEpisodeIsListedInMyViewsAtItsPosition() {
        val app = ApplicationProvider.getApplicationContext<App>()
        account7.ReturningViewer.store(app)
        // The process start's androidx.startup provider (the manifest's), which the host doesn't create: the process lifecycle.
        Robolectric.setupContentProvider(InitializationProvider::class.java, app.packageName + ".androidx-startup")
        val main = StartSupport.startPhone(backend, "https://example.org/harbour-lights")
        val graph = app.generatedComponent() as AppComponent
        val states = mutableListOf<PlayerControllerState>()
        graph.playerController.eventsService.addPlayerStateListener("test") { states += it }
        check(StartSupport.idleUntil {
            StartSupport.shownFragments(main).filterIsInstance<OttShowFragment>().firstOrNull()?.viewModel?.selectedItem?.value != null
        })
        val page = StartSupport.shownFragments(main).filterIsInstance<OttShowFragment>().first()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        DataBindingUtil.getBinding<ShowLayoutBinding>(page.recyclerView()!!.getChildAt(0))!!.headerLayout.performClick()
        assertTrue(StartSupport.idleUntil { shadowOf(main).peekNextStartedActivity() != null })

        val player = Robolectric.buildActivity(VideoFullscreenActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        assertTrue(states.toString(), runFor(15_000) { PlayerControllerState.PLAYING_CONTENT in states })
        graph.playerController.seekTo(600_000)
        runFor(5_000)
        StartSupport.savePng(player.get(), File("target/player/playing.png"))
        player.pause().stop().destroy()
        runFor(3_000)
        // The program's sync of what is saved locally waits in WorkManager for the device's network (JobScheduler runs it there).
        val sync = WorkManager.getInstance(app).getWorkInfosForUniqueWork("playbackStatusWork").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, sync.state)
        assertEquals(NetworkType.CONNECTED, sync.constraints.requiredNetworkType)

        val views = OkHttpClient().newCall(Request.Builder().url(graph.environmentRepository.selectedEnvironment.feedBaseUrl + "profiling/v2/gem/myviews")
            .header("Authorization", "Bearer access-1").build()).execute().body.string()
        val watched = Json.parseToJsonElement(views).jsonObject.getValue("items").jsonArray.single().jsonObject
        assertEquals("1011", watched.getValue("formattedIdMedia").jsonPrimitive.content)
        val seconds = watched.getValue("completionStatus").jsonObject.getValue("seekTimeInSeconds").jsonPrimitive.int
        assertTrue("$seconds", seconds in 600..620)
    }

    /** The collaborators that this path doesn't call; `answers` gives the few calls it does make. */
    private inline fun <reified T> only(vararg answers: Pair<String, Any?>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answers.firstOrNull { it.first == method.name }?.second ?: error("${method.name} is not called here")
        } as T

    @Test
    @Config(application = android.app.Application::class)
    fun savedProgressIsSyncedByTheWorker() = runBlocking {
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
