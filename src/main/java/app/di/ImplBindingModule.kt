/*
 * Exposes OttRemoteAdapter to Dagger wherever a ContentLoader is requested.
 */
package app.di

import app.coroutine.ContentLoader
import dagger.Module
import dagger.Provides
import ott.OttRemoteAdapter

@Module
class ImplBindingModule {
    @Provides
    fun bindImpl(impl: OttRemoteAdapter): ContentLoader = impl
}
