/*
 * Dagger module binding two interfaces to their implementations. CollectionRepository and
 * CollectionRepositoryImpl are import aliases, so the first binding hands out an OttRemote
 * wherever OttRemoteService is requested.
 */
package app.di.modules

import app.collection.CollectionService
import app.collection.CollectionServiceImpl
import ott.remote.OttRemote as CollectionRepositoryImpl
import api.OttRemoteService as CollectionRepository
import dagger.Module
import dagger.Provides

@Module
class CollectionBindingsModule {

    @Provides
    fun bindCollectionRepository(collectionRepositoryImpl: CollectionRepositoryImpl): CollectionRepository =
        collectionRepositoryImpl

    @Provides
    fun bindCollectionImpl(impl: CollectionServiceImpl): CollectionService = impl
}
