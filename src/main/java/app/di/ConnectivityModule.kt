/*
 * Supplies connectivity and user-feedback bindings. It passes network status through, and builds a
 * connection monitor on the system ConnectivityManager. It creates SnackbarController instances
 * bound to specific container view ids and resolved against the current top activity. Most
 * bindings here are singletons. The qualified Snackbar2 bindings are unscoped, so each injection
 * or Provider.get() creates a new controller.
 */
package app.di

import android.content.Context
import android.net.ConnectivityManager
import app.connectivity.NougatConnectionStatusService
import app.logging2.Logger
import app.resources.ResourceProvider
import ui2.LoggerServiceImpl
import activity.AppStateService
import activity.TopActivityService
import ca.cbc.android.cbctv.R
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import network2.NetworkMonitor
import ott.links.ShowLinkProvider
import platformservices.NetworkStatusImpl
import snackbar2.Snackbar2
import snackbar.SnackbarController
import ui.toast.OttDisplay
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class ConnectivityModule {

    @Singleton
    @Provides
    fun provideNetworkStatus(service: NetworkStatusImpl): AppStateService {
        return service
    }

    @Provides
    @Singleton
    fun provideConnectivityMonitor(
        appContext: Context,
        loggerService: Logger
    ): NetworkMonitor {
        // The cast assumes the system service is present. A null from getSystemService would throw
        // here when the singleton is first created.
        val service =
            appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return NougatConnectionStatusService(
            service,
            loggerService
        )
    }

    @Provides
    @Singleton
    fun provideLoggerService(service: LoggerServiceImpl): OttDisplay {
        return service
    }

    /**
     * This method has no Singleton scope, so each request builds a new controller. That lets each
     * request look up the top activity's fullscreen container afresh.
     */
    @Provides
    @FullScreenSnackbar
    fun provideFullscreenContainerProvider(
        topActivityService: TopActivityService,
        resourcesService: ResourceProvider
    ): Snackbar2 {
        return SnackbarController(
            topActivityService,
            resourcesService,
            R.id.fullscreen_container
        )
    }

    /**
     * Targets the same fullscreen container id as the FullScreenSnackbar binding, but under its
     * own qualifier.
     */
    @Provides
    @FullScreenSnackbarLegacy
    fun provideFullscreenContainerLegacyProvider(
        topActivityService: TopActivityService,
        resourcesService: ResourceProvider
    ): Snackbar2 {
        return SnackbarController(
            topActivityService,
            resourcesService,
            R.id.fullscreen_container
        )
    }

    /**
     * Builds the display from resources and the snackbar message provider. That provider is one of
     * the SnackbarMessageRegistry instances assembled in SnackbarModule.
     */
    @Provides
    @Singleton
    fun provideSnackbarPresenter(
        resourceService: ResourceProvider,
        snackbarMessageProvider: ShowLinkProvider
    ): OttDisplay {
        return LoggerServiceImpl(resourceService, snackbarMessageProvider)
    }

    @Provides
    @VideoError
    fun provideVideoErrorLayoutProvider(
        topActivityService: TopActivityService,
        resourcesService: ResourceProvider
    ): Snackbar2 {
        // Unscoped like the other controllers, and attached to the video error layout id rather
        // than the fullscreen container.
        return SnackbarController(topActivityService, resourcesService, R.id.video_error_layout)
    }

}
