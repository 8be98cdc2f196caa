/*
 * Exposes the show repository implementation, imported under an alias, as the app-wide
 * ProgramSource.
 */
package app.di

import app.playback.ProgramSource
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import app.repository.show.ShowRepositoryImpl as DownloadServiceImpl
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class PlayerModule {

    @Singleton
    @Provides
    fun provideDownloadService(impl: DownloadServiceImpl): ProgramSource {
        return impl
    }
}
