/*
 * Runs the app's one-time startup work under a mutex. It initializes logging and authentication,
 * registers process lifecycle observers, starts a background upload of log events, flushes
 * analytics and schedules sync. The dagger.Lazy dependencies are only resolved inside the guarded
 * block, so nothing runs on later calls.
 */
package initialization

import analytics3.AnalyticsTracker
import androidx.lifecycle.ProcessLifecycleOwner
import authentication.AuthenticationInitializationService
import app.noop.SyncScheduler
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logstash.LogstashInitializerService
import logstash.api.LogstashService
import tv.tou.android.logstash.LogstashApplicationLifecycle
import app.logging3.LogstashSender
import tv.tou.android.playbackstatusworker.PlaybackStatusApplicationLifecycle
import scopes.CoroutineScopeFactory
import startup.Initializer

// Internal: LogstashInitializerService is internal to the module; the graph (same module) builds it.
class AppInitializer internal constructor(
    private val logstashInitializerService: LogstashInitializerService,
    private val logstashIntervalUploader: LogstashSender,
    private val logstashPlayerEventService: LogstashService,
    private val epSyncWorkScheduler: dagger.Lazy<SyncScheduler>,
    private val logstashApplicationLifecycle: dagger.Lazy<LogstashApplicationLifecycle>,
    private val playbackStatusApplicationLifecycle: dagger.Lazy<PlaybackStatusApplicationLifecycle>,
    private val authenticationInitializationService: dagger.Lazy<AuthenticationInitializationService>,
    private val mediaAnalyticsTrackingService: dagger.Lazy<AnalyticsTracker>,
    private val availableCoroutineScopes: CoroutineScopeFactory,
) : Initializer {

    /**
     * Set only after every step has returned. If any step throws, the flag stays false and the
     * next call repeats the whole sequence.
     */
    private var initialized = false

    // Guards against concurrent initialization runs
    private val mutex = Mutex()

    /**
     * Callers may invoke this repeatedly. The mutex makes concurrent callers suspend until the
     * first run ends; they then see initialized as true and return.
     */
    override suspend fun initializeNewRunIfNotInitialized() {
        mutex.withLock {
            if (!initialized) {
                logstashInitializerService.initialize()
                authenticationInitializationService.get().initialize()
                // LifecycleRegistry requires addObserver on the main thread, so this relies on the
                // caller's dispatcher.
                ProcessLifecycleOwner.get().lifecycle.apply {
                    addObserver(logstashApplicationLifecycle.get())
                    addObserver(playbackStatusApplicationLifecycle.get())
                }
                // Fire-and-forget: the job is not awaited, so initialized can be set before the
                // uploads finish. Within the job, the event is sent before pending events.
                availableCoroutineScopes.getScope().launch {
                    logstashIntervalUploader.sendEvent(true)
                    logstashPlayerEventService.sendPendingEvents()
                }

                mediaAnalyticsTrackingService.get().flush()
                epSyncWorkScheduler.get().scheduleSync()

                initialized = true
            }
        }
    }
}
