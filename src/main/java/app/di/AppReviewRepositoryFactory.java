package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import appreview.AppReviewRepository;
import tv.tou.android.datasources.cache.appreview.AppReviewStorageService;

/**
 * AppReviewRepository is built over an AppReviewStorageService through
 * AppReviewModule.provideAppReviewStorage.
 */
public final class AppReviewRepositoryFactory implements Factory<AppReviewRepository> {
    private final AppReviewModule module;
    private final Provider<AppReviewStorageService> storageProvider;

    public AppReviewRepositoryFactory(AppReviewModule module, Provider<AppReviewStorageService> storageProvider) {
        this.module = module;
        this.storageProvider = storageProvider;
    }

    public static AppReviewRepository create(AppReviewModule module, AppReviewStorageService appReviewStorageService) {
        return Preconditions.checkNotNullFromProvides(module.provideAppReviewStorage(appReviewStorageService));
    }

    @Override
    public AppReviewRepository get() {
        // The storage service is resolved on every call, so whether it is shared is decided by its
        // provider.
        return create(this.module, this.storageProvider.get());
    }
}
