/*
 * Binds TermSearch, imported under the alias SearchService, to OttSearchRepository, imported as
 * SearchServiceImpl, in the singleton component.
 */
package app.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import search.TermSearch as SearchService
import ott.search.OttSearchRepository as SearchServiceImpl

@Module
@InstallIn(SingletonComponent::class)
internal class SearchServiceModule {
    @Provides
    fun provideSearchService(service: SearchServiceImpl): SearchService = service
}
