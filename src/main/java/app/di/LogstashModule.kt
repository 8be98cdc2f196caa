/*
 * Wires the pipeline that ships log events to a Logstash endpoint. A singleton API service builder
 * over the shared OkHttpClient is exposed as a ServiceProvider. A sink pairs that service with an
 * event buffer and a metadata factory, and a sender wraps the sink with a clock and a flush
 * interval from settings. Power-state, storage, initializer and WorkManager scheduling bindings
 * sit alongside them. The metadata is provided as a lambda, so device, session and user details
 * are gathered again each time the sink invokes it.
 */
package app.di

import android.content.Context
import android.os.Build
import androidx.work.WorkManager
import com.syvetro.fx.logstash.models.DefaultLogstashInfo
import com.syvetro.fx.logstash.models.LogstashAction
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import activity.AppStateService
import logstash.LogstashApiServiceBuilder
import app.database.DatabaseEventHandler
import logstash.DatabaseEventLogger
import logstash.PowerStateServiceImpl
import javax.inject.Named
import javax.inject.Singleton
import logstash.PowerStateService
import app.settings.AppSettings
import app.history.api.HistoryRepository
import app.logging2.Logger
import login.UserLoggedState
import app.network.ConfigurableService
import logstash.EventBufferImpl
import logstash.LogstashSenderImpl
import logstash.LogstashSinkImpl
import app.logging3.EventBuffer
import app.logging3.LogstashSender
import app.logging3.LogstashSink
import app.instanceid.AppInstanceIdRepository
import licensing.LicenseApi
import logstash.LogstashInitializerService
import app.player.logstash.SubscriptionPlanProvider
import app.player.logstash.UserExtendedInfoProvider
import app.player.logstash.UserIdProvider
import logstash.WorkManagerLogstashScheduler
import logstash.LogstashWorkScheduler
import app.config2.AppInfo
import app.config2.DeviceTypeProvider
import app.config2.EnvironmentRepository
import app.network.services.ServiceProvider
import okhttp3.OkHttpClient
import app.device.PlatformDetector
import app.device.PlatformDetector.isFireTv

@Module
@InstallIn(SingletonComponent::class)
internal class LogstashModule {

    /**
     * The user id is queried only while logged in; otherwise the field is null and getUserId is
     * never called.
     */
    private fun userIdIfLoggedIn(isUserLoggedIn: UserLoggedState, getUserId: UserIdProvider): String? {
        return if (isUserLoggedIn.isLoggedIn()) getUserId.get() else null
    }

    /**
     * This follows the same rule as the user id: the plan is read only while logged in, and is
     * null otherwise.
     */
    private fun subscriptionPlanIfLoggedIn(
        isUserLoggedIn: UserLoggedState,
        getUserSubscriptionPlan: SubscriptionPlanProvider,
    ): String? {
        return if (isUserLoggedIn.isLoggedIn()) getUserSubscriptionPlan.get() else null
    }

    /**
     * The returned lambda reads all of its sources again on each invocation. Values such as the
     * timestamp, session id, foreground state and history therefore reflect the moment of the
     * call, not the moment of injection.
     */
    @Provides
    fun provideLogstashInfoProvider(
        @ApplicationContext context: Context,
        apiEnvironmentService: EnvironmentRepository,
        getUserSubscriptionPlan: SubscriptionPlanProvider,
        deviceConfigurationService: DeviceTypeProvider,
        preferences: AppSettings,
        appInstanceIdRepository: AppInstanceIdRepository,
        buildConfigurationService: AppInfo,
        powerStateServiceInterface: PowerStateService,
        appStateServiceInterface: AppStateService,
        getUserId: UserIdProvider,
        historyRepository: HistoryRepository,
        isUserLoggedIn: UserLoggedState,
        getUserExtendedInfo: UserExtendedInfoProvider
    ): () -> DefaultLogstashInfo {
        return {
            val userAgent = buildConfigurationService.userAgent
            val deviceId = buildConfigurationService.deviceId
            val appVersion = buildConfigurationService.appVersion
            val environment = apiEnvironmentService.selectedEnvironment.name
            // Fire TV detection takes precedence over the device type reported by
            // DeviceTypeProvider.
            val deviceType = if (with(PlatformDetector) { context.isFireTv() }) {
                "FIRE_TV"
            } else {
                deviceConfigurationService.getDeviceType().toString()
            }
            val osVersion = Build.VERSION.RELEASE
            // The timestamp is whole seconds since the epoch, as a string. Integer division
            // truncates, so 12345 ms becomes "12".
            val timestamp = (System.currentTimeMillis() / 1000).toString()
            // A missing session id and a missing app instance id both become empty strings. The
            // user id and plan, by contrast, stay nullable.
            val sessionId = preferences.sessionId.getValue() ?: ""
            val appInstanceId = appInstanceIdRepository.getAppInstanceId().orEmpty()
            // The format is DEVICE|BRAND_MANUFACTURER_MODEL, joining four Build fields with a pipe
            // and underscores.
            val deviceName = "${Build.DEVICE}|${Build.BRAND}_${Build.MANUFACTURER}_${Build.MODEL}"
            // Each helper checks login state on its own, so isLoggedIn() is evaluated twice per
            // invocation.
            val userId = userIdIfLoggedIn(isUserLoggedIn, getUserId)
            val subscriptionPlan = subscriptionPlanIfLoggedIn(isUserLoggedIn, getUserSubscriptionPlan)
            // The action holds both the most recent history entry and the full entry list, read at
            // call time.
            val action = LogstashAction(
                last = historyRepository.lastEntry(),
                history = historyRepository.getEntries(),
            )
            // The three power flags and the foreground flag are sampled on every invocation, so
            // each reflects the device state at that moment.
            val isBackgroundRestricted = powerStateServiceInterface.isBackgroundRestricted()
            val isDeviceIdleMode = powerStateServiceInterface.isDeviceIdleMode()
            val isIgnoringBatteryOptimizations = powerStateServiceInterface.isIgnoringBatteryOptimizations()
            val isAppRunningInForeground = appStateServiceInterface.isAppRunningInForeground()
            val extendedInfo = getUserExtendedInfo.get()
            DefaultLogstashInfo(
                userAgent = userAgent,
                osVersion = osVersion,
                deviceId = deviceId,
                appVersion = appVersion,
                appEnv = environment,
                isAppRunningInForeground = isAppRunningInForeground,
                isBackgroundRestricted = isBackgroundRestricted,
                isDeviceIdleMode = isDeviceIdleMode,
                isIgnoringBatteryOptimizations = isIgnoringBatteryOptimizations,
                deviceHardwareName = deviceName,
                deviceTimestamp = timestamp,
                appName = appInstanceId,
                deviceType = deviceType,
                sessionId = sessionId,
                rcId = userId,
                subscriptionPlan = subscriptionPlan,
                action = action,
                extendedInfo = extendedInfo
            )
        }
    }

    /**
     * Unscoped, so each injection creates a new EventBufferImpl. The sink built further down
     * constructs its own buffer directly instead of using this binding.
     */
    @Provides
    fun provideLogstashLogger(@ApplicationContext context: Context): EventBuffer =
        EventBufferImpl(context)

    /**
     * This named binding exposes the LogstashSenderImpl instance that Dagger supplies. It is
     * separate from the unnamed LogstashSender built by provideLogstashRepository, and it does not
     * receive that method's setFlushInterval call.
     */
    @Provides
    @Named("logstashSenderImpl")
    fun provideLogstashSender(service: LogstashSenderImpl): LogstashSender = service

    /**
     * The singleton builder is exposed under its ServiceProvider interface, so consumers such as
     * the sink can only fetch the service from it.
     */
    @Provides
    @Singleton
    fun provideLogstashApiService(logstashDynamicApiServiceBuilder: ConfigurableService<LicenseApi>): ServiceProvider<LicenseApi> =
        logstashDynamicApiServiceBuilder

    @Provides
    @Singleton
    fun provideLogstashStorage(service: DatabaseEventLogger): DatabaseEventHandler = service

    /**
     * One LogstashApiServiceBuilder per application component, built on the shared OkHttpClient.
     */
    @Provides
    @Singleton
    fun provideLogstashApiBuilder(okHttpClient: OkHttpClient): ConfigurableService<LicenseApi> =
        LogstashApiServiceBuilder(okHttpClient)

    /**
     * This named binding passes the injected LogstashInitializerService through unchanged.
     */
    @Provides
    @Named("logstashInitializer")
    fun provideLogstashInitializer(logstashInitializerService: LogstashInitializerService): LogstashInitializerService =
        logstashInitializerService

    /**
     * Unscoped, so each injection builds a new sender around a newly provided sink. The clock is
     * passed as a lambda, so the sender reads the current time whenever it needs it.
     */
    @Provides
    fun provideLogstashRepository(
        logstashService: LogstashSink,
        preferences: AppSettings,
    ): LogstashSender =
        LogstashSenderImpl(
            logstashService = logstashService,
            currentTimeProvider = { System.currentTimeMillis() },
        ).also {
            // The upload interval is read from settings and applied once, at creation. Later
            // changes to the setting do not reach an existing sender.
            it.setFlushInterval(preferences.logstashUploadInterval.getUploadInterval())
        }

    /**
     * Also unscoped, so every sender built above gets its own sink, each with its own new
     * EventBufferImpl.
     */
    @Provides
    fun provideLogstashService(
        @ApplicationContext appContext: Context,
        defaultLogstashInfoProvider: () -> DefaultLogstashInfo,
        logstashApiService: ServiceProvider<LicenseApi>,
        logger: Logger
    ): LogstashSink = LogstashSinkImpl(
        defaultLogstashInfoProvider = defaultLogstashInfoProvider,
        apiService = logstashApiService,
        eventBuffer = EventBufferImpl(appContext),
        logger = logger,
    )

    /**
     * WorkManager.getInstance(appContext) returns the process-wide WorkManager, so every scheduler
     * instance enqueues work on the same manager.
     */
    @Provides
    fun provideWorkManager(
        @ApplicationContext appContext: Context,
    ): LogstashWorkScheduler = WorkManagerLogstashScheduler(WorkManager.getInstance(appContext))

    /**
     * A single PowerStateServiceImpl built on the application context is shared by every consumer,
     * including the metadata lambda.
     */
    @Provides
    @Singleton
    fun provideDeviceStateService(
        @ApplicationContext context: Context
    ): PowerStateService {
        return PowerStateServiceImpl(context)
    }
}
