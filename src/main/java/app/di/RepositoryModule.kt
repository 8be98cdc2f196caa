/*
 * Binds repository and service interfaces to their implementations. Each method returns its
 * injected parameter unchanged under the interface type, and no method carries a scope annotation.
 */
package app.di

import app.favorites.data.FavoriteRepository
import app.favorites.data.FavoriteRepositoryImpl
import app.livestream.LiveStreamApi
import mailing.domain.MailingListRepository
import mailinglist.MailingListServiceApi
import app.config2.MailingListRepository as MailingListService
import app.lorrozo.LiveStreamAdapter
import userdata.UserRepository
import userdata.UserRepositoryImpl
import dagger.Module
import dagger.Provides
import mailing.OttMailingListRepository

// This module is used to provide the repositories
@Module
class RepositoryModule {
    @Provides
    fun provideFavoriteRepository(favoriteRepository: FavoriteRepositoryImpl): FavoriteRepository = favoriteRepository

    @Provides
    fun provideAdsRepository(adsRepository: LiveStreamAdapter): LiveStreamApi = adsRepository

    @Provides
    fun provideUserRepository(userRepository: UserRepositoryImpl): UserRepository = userRepository

    /**
     * Two unrelated types share the simple name MailingListRepository. The mailing.domain one is
     * bound here to OttMailingListRepository, and the import alias keeps the other one apart.
     */
    @Provides
    fun provideMailingListRepository(mailingListRepository: OttMailingListRepository): MailingListRepository =
        mailingListRepository

    /**
     * MailingListService is the alias for app.config2.MailingListRepository, so this method binds
     * MailingListServiceApi to that type.
     */
    @Provides
    fun provideMailingListService(mailingListService: MailingListServiceApi): MailingListService =
        mailingListService
}
