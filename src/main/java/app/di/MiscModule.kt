/*
 * Binds favorite-event, favorite and live-status implementations to the interfaces they are
 * injected under, one instance each for the app.
 */
package app.di

import ui2.LiveStatusService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import app.favorites.service.FavoriteEventRegistry
import app.favorites.service.FavoriteEventRegistryImpl
import app.favorites.service.FavoriteService
import app.favorites.service.FavoriteServiceImpl
import tracking.SessionTracker
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class MiscModule {

    @Singleton
    @Provides
    fun provideSessionTracker(): FavoriteEventRegistry {
        // The registry is built here directly, with no dependencies, rather than through injection
        // of the implementation.
        return FavoriteEventRegistryImpl()
    }

    @Singleton
    @Provides
    fun provideProgressService(service: FavoriteServiceImpl): FavoriteService {
        return service
    }

    /**
     * LiveStatusService is injected by its own constructor and exposed as SessionTracker.
     */
    @Singleton
    @Provides
    fun provideLiveStatusService(service: LiveStatusService): SessionTracker {
        return service
    }
}
