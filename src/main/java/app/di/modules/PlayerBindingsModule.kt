/*
 * Dagger module binding player and show playback interfaces to their implementations, plus one
 * provider that builds a ShowServiceManager. Dagger matches bindings by return type, so only the
 * return types decide what each method supplies, and the method names have no effect on
 * resolution.
 */
package app.di.modules

import app.playback.PageCache
import app.playback.ProgramSource
import app.repository.show.ShowRepositoryImpl
import dagger.Module
import dagger.Provides
import playback.listeners.PlaybackStatusListeners
import playback.listeners.PlaybackValidator
import playback.listeners.PlayerEventDispatcher
import playback.listeners.PlayerEventRegistry
import playback.listeners.ShowPlaybackValidatorServiceImpl
import playback.listeners.ShowReceivedListeners
import playback.listeners.ShowService
import playback.listeners.ShowServiceImpl
import playback.listeners.ShowServiceKit
import playback.listeners.ShowServiceKitImpl
import playback.listeners.ShowServiceKitRegistry
import playback.listeners.ShowServiceManager
import playbackstatus2.PlaybackStatusCache

@Module
class PlayerBindingsModule {

    /**
     * No method here carries a scope, so Dagger calls each one per request; whether the same impl
     * instance comes back depends on the impl's own binding.
     */
    @Provides
    fun bindPlaybackState(impl: PlaybackStatusListeners): PlaybackStatusCache = impl

    @Provides
    fun bindPlaybackControls(impl: PlayerEventDispatcher): PlayerEventRegistry = impl

    @Provides
    fun bindDownloadRepository(impl: ShowRepositoryImpl): ProgramSource = impl

    @Provides
    fun bindAnalyticsReporter(impl: ShowReceivedListeners): PageCache = impl

    @Provides
    fun bindPlayerView(impl: ShowServiceImpl): ShowService = impl

    /**
     * The ShowServiceKit resolved through this binding is what the Provider in
     * providePlayerStateStore yields on each get().
     */
    @Provides
    fun bindPlayerEvents(impl: ShowServiceKitImpl): ShowServiceKit = impl

    /**
     * ShowServiceManager gets the Provider wrapper of ShowServiceKit, not an instance. A new manager
     * is built on every request.
     */
    @Provides
    fun providePlayerStateStore(
        provider: javax.inject.Provider<ShowServiceKit>,
    ): ShowServiceKitRegistry = ShowServiceManager(provider)

    @Provides
    fun bindAdsController(impl: ShowPlaybackValidatorServiceImpl): PlaybackValidator = impl
}
