package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.review.FeatureToggle;
import reviewconfig.AppReviewConfig;

/**
 * FeatureToggle is built from AppReviewConfig through AppReviewModule.provideAppReviewService.
 */
public final class AssetRepositoryFactory implements Factory<FeatureToggle> {
    private final AppReviewModule module;
    private final Provider<AppReviewConfig> provider;

    public AssetRepositoryFactory(AppReviewModule module, Provider<AppReviewConfig> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static FeatureToggle create(AppReviewModule module, AppReviewConfig appReviewConfig) {
        return Preconditions.checkNotNullFromProvides(module.provideAppReviewService(appReviewConfig));
    }

    @Override
    public FeatureToggle get() {
        // The config is fetched from its provider on every call. Nothing is stored here.
        return create(this.module, this.provider.get());
    }
}
