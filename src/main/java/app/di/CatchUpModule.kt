/*
 * Exposes the injected OttRemoteSource as the app-wide CatchUpService, with no wrapping.
 */
package app.di

import app.ott.remote.OttRemoteSource
import catchup.CatchUpService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class CatchUpModule {

    @Singleton
    @Provides
    fun provideCatchUpService(catchUpRepository: OttRemoteSource): CatchUpService {
        return catchUpRepository
    }
}
