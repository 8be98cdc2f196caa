package app.di

import app.program.source.ProgramSource
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import downloads.DownloadServiceImpl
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
