package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.review.FeatureToggle;
import app.review.AppReviewFeatureApi;

/**
 * FeatureToggle is built from AppReviewFeatureApi through AppReviewModule.provideAppReviewService.
 */
public final class AssetRepositoryFactory implements Factory<FeatureToggle> {
    private final AppReviewModule module;
    private final Provider<AppReviewFeatureApi> provider;

    public AssetRepositoryFactory(AppReviewModule module, Provider<AppReviewFeatureApi> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static FeatureToggle create(AppReviewModule module, AppReviewFeatureApi appReviewConfig) {
        return Preconditions.checkNotNullFromProvides(module.provideAppReviewService(appReviewConfig));
    }

    @Override
    public FeatureToggle get() {
        // The config is fetched from its provider on every call. Nothing is stored here.
        return create(this.module, this.provider.get());
    }
}
