package app.injection

import injection.ApplicationComponentProvider
import activity.AppStateService
import activity.TopActivityService
import app.login.config.SocialLoginConfiguration
import app.social.SocialLoginService
import app.analytics2.ContentMetaSource
import app.analytics2.StateBinder
import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import androidx.work.WorkerFactory
import auth.AuthSession
import com.lannovo.ui.component.ComponentContainer
import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp
import com.google.firebase.installations.FirebaseInstallations
import cm.PauseListenerRegistry
import com.syvetro.fx.logstash.database.models.DatabaseEvent
import app.config2.AppInfo
import app.messaging.callbacks.Callback
import app.database.DatabaseEventHandler
import app.instanceid.AppInstanceIdRepository
import app.settings.AppSettings
import app.device.PlatformDetector
import dagger.Lazy
import dagger.hilt.internal.GeneratedComponentManager
import initialization.AppInitializerActivityLifeCycleTracker
import java.util.Calendar
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.asDeferred
import app.logging2.Logger
import app.analytics3.AnalyticsLifecycleObserver
import scopes.CoroutineScopeFactory
import session.createSessionId

open class App: Application(), Configuration.Provider, GeneratedComponentManager<Any>, ApplicationComponentProvider {

    // ------------------------------------------------------------------------
    // COMPANION
    // ------------------------------------------------------------------------

    companion object {

        private var instance: App? = null

        // Return the application instance or throw a NullPointerException if 'onCreate()' has not been called yet.
        fun getApp() = this.instance!!
    }

    // ------------------------------------------------------------------------
    // PLATFORM
    // ------------------------------------------------------------------------

    @Inject
    lateinit var availableCoroutineScopes: CoroutineScopeFactory

    @Inject
    lateinit var logger: Logger

    // ------------------------------------------------------------------------
    // SERVICES
    // ------------------------------------------------------------------------

    @Inject
    lateinit var appInfo: AppInfo

    @Inject
    lateinit var appStateService: AppStateService

    @Inject
    lateinit var analyticsAppLifecycleObserver: AnalyticsLifecycleObserver


    @Inject
    lateinit var gemAnalyticsAppLifecycleObserver: Lazy<PauseListenerRegistry>

    @Inject
    lateinit var topActivityService: TopActivityService

    @Inject
    lateinit var preferences: AppSettings

    @Inject
    lateinit var ottCrashKeysService: Callback

    @Inject
    lateinit var historicalService: StateBinder

    @Inject
    lateinit var analyticsService: ContentMetaSource

    @Inject
    lateinit var logstashDatabaseEventService: DatabaseEventHandler

    @Inject
    lateinit var appInitializerActivityLifeCycleTracker: AppInitializerActivityLifeCycleTracker

    // ------------------------------------------------------------------------
    // REPOSITORY
    // ------------------------------------------------------------------------

    @Inject
    lateinit var appInstanceIdRepository: AppInstanceIdRepository

    @Inject
    lateinit var workerFactory: WorkerFactory

    // ------------------------------------------------------------------------
    // DEPENDENCY GRAPH
    // ------------------------------------------------------------------------

    // Built on first use; onCreate fills the @Inject fields above from it, and the activities,
    // fragments and view models of the program reach it through generatedComponent().
    private val component by lazy { AppComponent(this) }

    override fun generatedComponent(): Any = this.component

    /** The other version's component: the container this App installs. */
    override fun getApplicationComponent(): ComponentContainer = ComponentContainer.getInstance()

    /** The other version's component (its screens' CBCApp.getAppComponent()), built from the program's services on first use. */
    val appComponent: ComponentContainer by lazy { ComponentContainer(this, Provider<AuthSession> { this.component.authSession }, Provider { this.component.accountService }, Provider { this.component.userRepository }, Provider { this.component.ottRemoteService }) }

    // ------------------------------------------------------------------------
    // APPLICATION INTERFACE
    // ------------------------------------------------------------------------

    override fun onCreate() {
        super.onCreate()
        // Set right after super.onCreate() so getApp() does not throw for anything run in the rest
        // of onCreate().
        App.instance = this
        ComponentContainer.install(this.appComponent)
        // Firebase first: inject() builds the configuration repository (cast), whose feature flags read Remote Config.
        FirebaseApp.initializeApp(applicationContext)
        this.component.inject(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this.analyticsAppLifecycleObserver)
        // The gem observer is only fetched and registered when isStandardDevice holds.
        if (PlatformDetector.isStandardDevice()) {
            ProcessLifecycleOwner.get().lifecycle.addObserver(gemAnalyticsAppLifecycleObserver.get())
        }
        this.historicalService.register()
        this.registerActivityLifecycleCallbacks(this.topActivityService)
        this.registerActivityLifecycleCallbacks(this.analyticsService)
        this.registerActivityLifecycleCallbacks(this.appStateService)
        // Registered before onCreate() returns, so the first activity created starts the run's
        // initialization (on Fire TV, the launcher's channel sync).
        this.registerActivityLifecycleCallbacks(this.appInitializerActivityLifeCycleTracker)
        // Must run before fetchInstanceId(), which stores the id; in the other order, a first
        // launch would read a saved id and set appFirstLaunch to false.
        this.updateInstanceIdFlag()
        this.fetchInstanceId()
        this.applyPreferences()
        this.initCrashKeys()
        this.sendDatabaseSize()
        this.initializeAds()
        // The social sign-in screens read their settings from the service registered here.
        SocialLoginService.create(this, this.socialLoginConfiguration)
    }

    /**
     * The social sign-in library's settings. The product's client ids, secret and key are build settings that
     * this code does not hold (placeholders, as the Adobe ids are); the hosts are the library's defaults.
     */
    private val socialLoginConfiguration = SocialLoginConfiguration(
        googleClientId = "<google-client-id>",
        tvGoogleClientId = "<tv-google-client-id>",
        tvGoogleClientSecret = "<tv-google-client-secret>",
        appleLoginUrl = "https://appleid.example/",
        loginRadiusApiKey = "<loginradius-api-key>",
        loginRadiusSocialAppNameForProvider = emptyMap(),
    )

    // ------------------------------------------------------------------------
    // INITIALIZE
    // ------------------------------------------------------------------------

    // Blocks until the Firebase installation id is known and stores it when none is saved yet.
    private fun fetchInstanceId() {
        val instanceId = this.appInstanceIdRepository.getAppInstanceId()
        if (instanceId.isNullOrEmpty()) {
            // Blocks the calling thread until the Firebase task finishes. On failure the error is
            // logged and no id is saved, so the next launch tries again and still counts as a
            // first launch.
            runBlocking {
                val instanceTask = FirebaseInstallations.getInstance().id
                val taskFuture = instanceTask.asDeferred()
                try {
                    val instance = taskFuture.await()
                    if(instance != null) {
                        this@App.appInstanceIdRepository.setAppInstanceId(instance)
                    } else {
                        null
                    }
                } catch (throwable: Throwable) {
                    this@App.logger.logError("APP", throwable)
                }
            }
        }
    }

    private fun applyPreferences() {
        // A new session id is stored on every process start.
        this.preferences.sessionId.setValue(createSessionId())
    }

    private fun initializeAds() {
        MobileAds.initialize(this)
    }

    private fun initCrashKeys() {
        this.ottCrashKeysService.onDone()
    }

    // Reports the database file size at most once a day.
    private fun sendDatabaseSize() {
        this.availableCoroutineScopes.getScope().launch {
            val timestamp = this@App.preferences.logstashDatabaseTimestamp.getValue()
            val now = Calendar.getInstance().getTimeInMillis()
            // 86400000 ms = 24 h. A missing timestamp means the size was never reported, so it is
            // sent right away.
            if((timestamp == null) || ((now - timestamp) > 86400000L)) {
                // File.length() returns 0 when the database file does not exist yet.
                val size = this@App.applicationContext.getDatabasePath("ott.db").length()
                this@App.logstashDatabaseEventService.handle(DatabaseEvent(size))
                // The timestamp is saved only after the event has been handled.
                this@App.preferences.logstashDatabaseTimestamp.setValue(now)
            }
        }
    }

    private fun updateInstanceIdFlag() {
        val appFirstLaunch = this.appInstanceIdRepository.getAppInstanceId().let {
            it.isNullOrEmpty()
        }
        this.preferences.appFirstLaunch.setValue(appFirstLaunch)
    }

    // ------------------------------------------------------------------------
    // PROVIDER INTERFACE
    // ------------------------------------------------------------------------

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(this.workerFactory).build()
}
