/*
 * Binds app-wide services to the interfaces they are injected under, mostly by passing the
 * constructor-injected implementation straight through. It also builds the layout configuration,
 * choosing the start tab from login state. It creates an interceptor whose build key is resolved
 * lazily from the environment repository. It supplies the default cache and the top-activity
 * service.
 */
package app.di

import activation.Activatable
import activation.CacheService
import app.config2.AppInfo
import app.config2.EnvironmentRepository
import app.dialog.DialogCallbacks
import app.playservices.GooglePlayServicesAvailabilityChecker
import app.settings.AppSettings
import activity.TopActivityService
import buildconfig.BuildConfigStore
import buildkey.BuildKeyInterceptor
import cache.DefaultCache
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import chromecast.ChromecastReceiversService
import navigationbar.LayoutConfig
import navigationbar.TabProvider
import okhttp3.Interceptor
import platformservices.ClockService
import app.cache.TypedStore
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class ApiServicesModule {

    @Singleton
    @Provides
    fun provideCacheService(service: CacheService): Activatable {
        return service
    }

    @Provides
    @Singleton
    fun provideLayoutRegistry(
        appPreferences: AppSettings,
        buildConfigurationService: AppInfo
    ): ChromecastReceiversService {
        // The four tab items are listed in this order, and the navigation bar receives them in
        // that order.
        val homepageNavItem = TabProvider.homepageNavItem()
        val listenNavItem = TabProvider.listenNavItem()
        val watchNavItem = TabProvider.watchNavItem()
        val exploreNavItem = TabProvider.exploreNavItem()

        val navigationTabs = listOf(
            homepageNavItem,
            listenNavItem,
            watchNavItem,
            exploreNavItem
        )

        // A fresh item is requested from TabProvider for the default tab. A logged-in build starts
        // on explore, and any other build starts on homepage.
        val initialTabItem = if (buildConfigurationService.isLoggedIn) {
            TabProvider.exploreNavItem()
        } else {
            TabProvider.homepageNavItem()
        }

        // LayoutConfig is returned under the ChromecastReceiversService type.
        return LayoutConfig(
            enabledNavigationBarItems = navigationTabs,
            defaultNavigationBarItem = initialTabItem,
            appPreferences = appPreferences
        )
    }

    @Singleton
    @Provides
    fun provideHttpService(service: GooglePlayServicesAvailabilityChecker): DialogCallbacks {
        return service
    }

    @Provides
    @Singleton
    fun provideBuildConfigStore(service: BuildConfigStore): EnvironmentRepository {
        return service
    }

    @Provides
    @Singleton
    fun provideClientKeyInterceptor(
        service: EnvironmentRepository
    ): Interceptor {
        // Both the key and the environment are passed as lambdas. The environment label is
        // therefore read from the repository each time the interceptor asks for it, not fixed at
        // creation.
        val buildEnv = { service.environmentLabel }
        return BuildKeyInterceptor({ "client-key" }, buildEnv)
    }

    @Singleton
    @Provides
    @ExistingCache
    fun provideDefaultCache(): TypedStore {
        // This is a new DefaultCache, held as one instance for the app under the ExistingCache
        // qualifier.
        return DefaultCache()
    }

    @Provides
    @Singleton
    fun provideClock(): TopActivityService {
        // A ClockService instance is what injection points asking for TopActivityService receive,
        // including the snackbar controllers in ConnectivityModule.
        return ClockService()
    }

}
