/*
 * The module is taken once at construction. Each get() pulls an AppReviewPromptService from its
 * provider and passes both to the static create.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.review.ReviewPromptState;
import app.review.AppReviewPromptService;

/**
 * ReviewPromptState is built from AppReviewPromptService through AppReviewModule.provideAppReviewApi.
 */
public final class PlayerRepositoryFactory implements Factory<ReviewPromptState> {
    private final AppReviewModule module;
    private final Provider<AppReviewPromptService> appReviewPromptServiceProvider;

    public PlayerRepositoryFactory(AppReviewModule module, Provider<AppReviewPromptService> appReviewPromptServiceProvider) {
        this.module = module;
        this.appReviewPromptServiceProvider = appReviewPromptServiceProvider;
    }

    /**
     * Static so callers already holding the module and service can build the state directly. A
     * null from provideAppReviewApi ends in an exception.
     */
    public static ReviewPromptState create(AppReviewModule module, AppReviewPromptService playerConfig) {
        return Preconditions.checkNotNullFromProvides(module.provideAppReviewApi(playerConfig));
    }

    @Override
    public ReviewPromptState get() {
        return create(this.module, this.appReviewPromptServiceProvider.get());
    }
}
