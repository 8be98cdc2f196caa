/*
 * Exposes the injected OttRemoteSource, from the remote2 package, as the app-wide ContentLoader.
 */
package app.di

import app.loader.ContentLoader
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import ott.remote2.OttRemoteSource
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class ExploreModule {
    @Singleton
    @Provides
    fun provideExploreRepository(
        exploreRepository: OttRemoteSource
    ): ContentLoader {
        return exploreRepository
    }
}
