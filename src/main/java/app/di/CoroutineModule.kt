/*
 * Provides coroutine infrastructure. It wraps GlobalScope in a scope factory, builds an
 * application scope on the default dispatcher, and exposes the three standard dispatchers under
 * qualifiers so callers and tests can swap them.
 */
package app.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import scopes.CoroutineScopeFactory
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class CoroutineModule {

    @Singleton
    @Provides
    fun provideCoroutineLauncher(): CoroutineScopeFactory {
        // The factory wraps GlobalScope, so coroutines started through it are tied to no lifecycle
        // here.
        return CoroutineScopeFactory(GlobalScope)
    }

    @Singleton
    @Provides
    @ApplicationScope
    fun provideApplicationScope(@DefaultDispatcher defaultDispatcher: CoroutineDispatcher): CoroutineScope {
        // The SupervisorJob keeps one failing child from cancelling its siblings or the scope.
        // Nothing in this module cancels the scope, so it lives as long as the singleton
        // component.
        return CoroutineScope(SupervisorJob() + defaultDispatcher)
    }

    /**
     * The dispatcher bindings are unscoped, but Dispatchers.Main, IO and Default each return the
     * same shared dispatcher every time.
     */
    @Provides
    @MainDispatcher
    fun provideMainDispatcher(): CoroutineDispatcher = Dispatchers.Main

    @Provides
    @IoDispatcher
    fun provideIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

    @Provides
    @DefaultDispatcher
    fun provideDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default
}
