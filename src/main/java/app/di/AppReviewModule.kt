/*
 * A Hilt module in the singleton component. It binds the review-prompt, feature-toggle, storage,
 * repository and cache interfaces to their concrete classes. It also creates the Play Core
 * ReviewManager from the application context.
 */
package app.di

import android.content.Context
import com.google.android.play.core.review.ReviewManagerFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import com.google.android.play.core.review.ReviewManager
import app.review.AppReviewFeatureApi
import app.review.AppReviewPromptService
import app.review.FeatureToggle
import app.review.ReviewPromptState
import tv.tou.android.datasources.cache.appreview.AppReviewStorageService
import tv.tou.android.datasources.cache.appreview.AppReviewCacheImpl
import tv.tou.android.datasources.cache.appreview.AppReviewDataSource
import reviewstorage.AppReviewCache
import reviewstorage.AppReviewRepository
import reviewstorage.AppReviewStorage

@Module
@InstallIn(SingletonComponent::class)
internal class AppReviewModule {
    /**
     * Each binding provider returns the injected implementation unchanged. This module adds no
     * scope, so whether an instance is shared depends only on how the implementation class itself
     * is scoped.
     */
    @Provides
    fun provideAppReviewService(service: AppReviewFeatureApi): FeatureToggle = service

    @Provides
    fun provideAppReviewStorage(service: AppReviewStorageService): AppReviewStorage = service

    @Provides
    fun provideAppReviewApi(service: AppReviewPromptService): ReviewPromptState = service

    @Provides
    fun provideAppReviewRepository(service: AppReviewDataSource): AppReviewRepository = service

    @Provides
    fun provideAppReviewCache(service: AppReviewCacheImpl): AppReviewCache = service

    @Provides
    fun provideReviewManager(
        @ApplicationContext context: Context
    ): ReviewManager = ReviewManagerFactory.create(context)
}
