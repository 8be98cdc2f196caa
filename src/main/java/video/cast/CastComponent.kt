package video.cast

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * What OttCastOptionsProvider reads the receiver application id through (Hilt's EntryPoints on
 * the application's component).
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface CastComponent {
    fun preferencesService(): CastReceiverPreferences
    fun configurationProvider(): CastReceiverPreferences
}
