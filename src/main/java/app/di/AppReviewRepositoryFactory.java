/*
 * Wraps an AppReviewStorageService into AppReviewStorage by delegating to the stored module. The
 * module instance is fixed at construction, while the storage service is fetched from its provider
 * on each get().
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import reviewstorage.AppReviewStorage;
import tv.tou.android.datasources.cache.appreview.AppReviewStorageService;

/**
 * AppReviewStorage is built over an AppReviewStorageService through
 * AppReviewModule.provideAppReviewStorage.
 */
public final class AppReviewRepositoryFactory implements Factory<AppReviewStorage> {
    private final AppReviewModule module;
    private final Provider<AppReviewStorageService> storageProvider;

    public AppReviewRepositoryFactory(AppReviewModule module, Provider<AppReviewStorageService> storageProvider) {
        this.module = module;
        this.storageProvider = storageProvider;
    }

    /**
     * The module result passes through Preconditions.checkNotNullFromProvides, which throws rather
     * than letting a null storage reach consumers.
     */
    public static AppReviewStorage create(AppReviewModule module, AppReviewStorageService appReviewStorageService) {
        return Preconditions.checkNotNullFromProvides(module.provideAppReviewStorage(appReviewStorageService));
    }

    @Override
    public AppReviewStorage get() {
        return create(this.module, this.storageProvider.get());
    }
}
