/*
 * Binds one OttGalritraTracker singleton behind the UserIdentifier, ApplicationInitializer and
 * ContentTracker<ContentMeta> types, and behind one-element lists of the first two. That tracker
 * is built over the single GalritraServiceImpl, which the analytics logger on Android TV also
 * receives. The module also supplies the geo IP client and its configuration, an EventBus with one
 * processor chosen by platform, default analytics settings, and the session, user and geo service
 * bindings.
 */
package app.di

import com.syvetro.fx.api.adobe.models.AdobeAnalyticsGeoData.Provider as AnalyticsGeoService
import geo.AnalyticsGeoServiceImpl
import analyticsservices.AnalyticsSettings
import analyticsservices.AnalyticsSettingsImpl
import analytics.tracking.IdentifiedUserService
import analytics.tracking.IdentifiedUserProvider
import android.content.Context
import com.syvetro.fx.analytics.models.ContentMeta
import dagger.Module
import dagger.Provides
import analytics.GemAnalyticsProcessor
import eventbus.EventBus
import eventbus.EventBusImpl
import app.config3.GeoIpLookup
import app.config3.ServiceConfig
import app.geoip.GeoIpClient
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import app.logging2.Logger
import app.galritra.tracking.GalritraService
import app.galritra.tracking.GalritraServiceImpl
import app.galritra.tracking.OttGalritraTracker
import app.galritra.config.GalritraConfig
import okhttp3.Interceptor
import app.analytics.pageview.PageEventTracker
import app.device.PlatformDetector
import app.analytics2.SessionCallback
import analytics5.ContentTracker
import analytics5.ApplicationInitializer
import analytics5.UserIdentifier
import tv.tou.android.interactors.environment.models.GeoIpConfiguration
import analytics.tracking.LoginTracker

/**
 * Wires Galritra tracking, the geo IP lookup and the routing of page events.
 */
@Module
class TrackingModule2 {

    /**
     * The scope caches the result, so every SessionCallback injection gets the LoginTracker
     * instance resolved the first time.
     */
    @Provides
    @Singleton
    fun bindSessionService(
        service: LoginTracker
    ): SessionCallback = service

    /**
     * A single-element list. Any further Galritra event tracker has to be added to this list.
     */
    @Provides
    @Singleton
    fun provideGalritraEventTrackerList(galritraTracker: UserIdentifier): List<UserIdentifier> {
        return listOf(galritraTracker)
    }

    /**
     * Exposes the OttGalritraTracker singleton as a UserIdentifier. ApplicationInitializer and
     * ContentTracker<ContentMeta> also resolve to that same instance.
     */
    @Provides
    @Singleton
    fun provideGalritraEventTracker(tracker: OttGalritraTracker): UserIdentifier {
        return tracker
    }

    /**
     * The element comes through the ApplicationInitializer binding below, so it is the shared
     * OttGalritraTracker. The list holds only that one initializer, and any further one has to be
     * added here.
     */
    @Provides
    @Singleton
    fun provideGalritraTrackerList(galritraTracker: ApplicationInitializer): List<ApplicationInitializer> {
        return listOf(galritraTracker)
    }

    /**
     * The one OttGalritraTracker instance behind every Galritra tracker binding in this module.
     */
    @Provides
    @Singleton
    fun provideGalritraTracking(
        context: Context,
        config: GalritraConfig,
        logger: Logger,
        dispatcher: CoroutineDispatcher,
        galritraService: GalritraService
    ): OttGalritraTracker {
        // The GalritraService passed in is the singleton from provideGalritraService, and the
        // constructor takes it first, then config, logger and dispatcher.
        return OttGalritraTracker(
            galritraService,
            config,
            logger,
            dispatcher
        )
    }

    @Provides
    @Singleton
    fun provideGalritraTracker(tracker: OttGalritraTracker): ApplicationInitializer {
        return tracker
    }

    @Provides
    @Singleton
    fun provideContentMetaTracker(tracker: OttGalritraTracker): ContentTracker<ContentMeta> =
        tracker

    /**
     * The GalritraService singleton that both the Galritra tracker and the analytics logger receive.
     */
    @Provides
    @Singleton
    fun provideGalritraService(
        context: Context,
        config: GalritraConfig,
        dispatcher: CoroutineDispatcher
    ): GalritraService {
        return GalritraServiceImpl(
            context,
            config,
            dispatcher
        )
    }

    /**
     * The logging interceptor is wrapped in a one-element array. The configuration is the
     * GeoIpConfiguration singleton bound as ServiceConfig below.
     */
    @Provides
    @Singleton
    fun provideGeoIpService(
        httpLoggingInterceptor: Interceptor,
        geoIpConfiguration: ServiceConfig
    ): GeoIpLookup = GeoIpClient(
        interceptors = arrayOf(httpLoggingInterceptor),
        geoIpConfiguration
    )

    @Provides
    @Singleton
    fun provideGeoIpConfiguration(): ServiceConfig = GeoIpConfiguration()

    /**
     * The bus gets exactly one processor: GemAnalyticsProcessor on standard devices and
     * PageEventTracker everywhere else, Android TV included. PageTrackingImpl is built over this
     * same bus.
     */
    @Provides
    @Singleton
    fun provideEventProcessor(
        toutTvEventProcessor: PageEventTracker,
        dalEventProcessor: GemAnalyticsProcessor
    ): EventBus = EventBusImpl().apply {
        addProcessor(
            if (PlatformDetector.isStandardDevice()) {
                dalEventProcessor
            } else {
                toutTvEventProcessor
            }
        )
    }

    @Provides
    @Singleton
    fun provideDefaultAnalyticsService(): AnalyticsSettings = AnalyticsSettingsImpl()

    /**
     * Unscoped binding, so each injection resolves IdentifiedUserProvider on its own.
     */
    @Provides
    fun bindAnalyticsUserService(impl: IdentifiedUserProvider): IdentifiedUserService = impl

    /**
     * Unscoped. AnalyticsServiceLightImpl receives this binding through dagger.Lazy, so
     * AnalyticsGeoServiceImpl is only resolved when get() is called.
     */
    @Provides
    fun bindAnalyticsGeoService(impl: AnalyticsGeoServiceImpl): AnalyticsGeoService = impl
}
