/*
 * Binds logging, analytics, messaging, tracking and view-model caching interfaces to concrete
 * services. Seven of the nine providers return their argument unchanged under a supertype. The
 * other two build composites: one holds a single Logger at DEBUG level, and one holds two
 * analytics listeners in a fixed order.
 */
package app.di

import analytics.TokenStore
import cache.KeyValueCachingService
import app.messaging.callbacks.Callback
import app.messaging.callbacks.EventSink
import com.syvetro.fx.core.models.LogLevel
import com.syvetro.fx.mvvm.viewmodels.ViewModelBase
import composite.CompositeAnalyticsListener
import composite.CompositeLogger
import crashlogging.CrashLoggerService
import app.crashlytics.CrashlyticsKeyLogger
import ott.links.LinkConstants
import ui2.NoOpDeviceProfile
import app.logging2.AnalyticsListener
import app.logging2.Logger
import logstashlogging.DeviceIdProvider
import messaging.service.MessagingService
import messaging.api.MessageBus
import app.logging.BroadcastingLogger
import tracking.TrackingService
import caching.KeyValueCache

class LoggingModule2 {

    fun provideService(
        service: NoOpDeviceProfile
    ): LinkConstants =
        service

    /**
     * The map has exactly one entry, so the CompositeLogger built here contains only the given
     * Logger, paired with LogLevel.DEBUG.
     */
    fun provideLogcatLoggerService(
        logcatLoggerService: Logger
    ): CompositeLogger =
        CompositeLogger(loggersAndLevels = mapOf(logcatLoggerService to LogLevel.DEBUG))

    /**
     * The DeviceIdProvider is placed before the TokenStore, and this list order is the order
     * CompositeAnalyticsListener receives them in.
     */
    fun provideCompositeEventLogger(
        firebaseAnalyticsEventLoggerService: TokenStore,
        logstashLogger: DeviceIdProvider
    ): AnalyticsListener =
        CompositeAnalyticsListener(listOf(logstashLogger, firebaseAnalyticsEventLoggerService))

    fun provideAnalyticsService(
        service: CrashlyticsKeyLogger
    ): EventSink =
        service

    fun provideCrashLogger(
        service: CrashLoggerService
    ): Logger =
        service

    fun provideRemoteLogger(
        service: BroadcastingLogger
    ): Logger =
        service

    fun provideNotificationService(
        service: MessagingService
    ): MessageBus =
        service

    fun provideTrackingService(
        service: TrackingService
    ): Callback =
        service

    fun provideViewModelFactory(
        service: KeyValueCachingService<ViewModelBase>
    ): KeyValueCache<ViewModelBase> =
        service
}
