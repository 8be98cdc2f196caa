package app.di;

import app.review.FeatureToggle;
import preconditions.Checks;
import provider.Provider;
import reviewconfig.AppReviewConfig;

/**
 * FeatureToggle is built from AppReviewConfig through AppReviewModule.provideAppReviewService.
 */
public final class AssetRepositoryFactory implements Provider<FeatureToggle> {
    private final AppReviewModule module;
    private final Provider<AppReviewConfig> provider;

    public AssetRepositoryFactory(AppReviewModule module, Provider<AppReviewConfig> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static FeatureToggle create(AppReviewModule module, AppReviewConfig appReviewConfig) {
        return Checks.checkNotNull(module.provideAppReviewService(appReviewConfig));
    }

    @Override
    public FeatureToggle get() {
        // The config is fetched from its provider on every call. Nothing is stored here.
        return create(this.module, this.provider.get());
    }
}
