/*
 * A singleton-component Hilt module that binds TermSearch to OttSearchRepository. The binding is
 * unscoped, so sharing depends on OttSearchRepository's own scope.
 */
package app.di

import search.TermSearch
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import ott.search.OttSearchRepository

@Module
@InstallIn(SingletonComponent::class)
internal class SearchRepositoryModule {
    @Provides
    fun provideSearchRepository(searchRepositoryImpl: OttSearchRepository): TermSearch = searchRepositoryImpl
}
