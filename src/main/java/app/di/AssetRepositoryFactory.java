/*
 * Each get() call pulls an AppReviewFeatureApi from its provider and passes it, with the module
 * given at construction, to the static create.
 */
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
    private final Provider<AppReviewFeatureApi> appReviewConfigProvider;

    public AssetRepositoryFactory(AppReviewModule module, Provider<AppReviewFeatureApi> appReviewConfigProvider) {
        this.module = module;
        this.appReviewConfigProvider = appReviewConfigProvider;
    }

    /**
     * Callable without an instance. The module's return value is null-checked, so a null
     * FeatureToggle ends in an exception instead of an injected null.
     */
    public static FeatureToggle create(AppReviewModule module, AppReviewFeatureApi appReviewConfig) {
        return Preconditions.checkNotNullFromProvides(module.provideAppReviewService(appReviewConfig));
    }

    @Override
    public FeatureToggle get() {
        return create(this.module, this.appReviewConfigProvider.get());
    }
}
