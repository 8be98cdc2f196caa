package app.di

import app.favorites.data.FavoriteRepository
import app.favorites.data.FavoriteRepositoryImpl
import app.livestream.LiveStreamApi
import app.mailinglist.MailingListRepository
import app.mailinglist.remote.MailingListServiceApi
import app.mailinglist.service.MailingListService
import app.lorrozo.LorroZoAdapter
import userdata.UserRepository
import app.user.data.UserRepositoryImpl
import dagger.Module
import dagger.Provides
import mailing.OttMailingListRepository

// This module is used to provide the repositories
@Module
class RepositoryModule {
    /**
     * Unscoped bindings: each consumer gets whatever the implementation's own scope yields, or a
     * new instance when it has none.
     */
    @Provides
    fun provideFavoriteRepository(favoriteRepository: FavoriteRepositoryImpl): FavoriteRepository = favoriteRepository

    @Provides
    fun provideAdsRepository(adsRepository: LorroZoAdapter): LiveStreamApi = adsRepository

    @Provides
    fun provideUserRepository(userRepository: UserRepositoryImpl): UserRepository = userRepository

    /**
     * Consumers see only the interface, so switching implementation means changing just this
     * parameter type.
     */
    @Provides
    fun provideMailingListRepository(mailingListRepository: OttMailingListRepository): MailingListRepository =
        mailingListRepository

    @Provides
    fun provideMailingListService(mailingListService: MailingListServiceApi): MailingListService =
        mailingListService
}
