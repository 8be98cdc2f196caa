package app.di;

import app.review.ReviewPromptState;
import preconditions.Checks;
import provider.Provider;
import reviewconfig.PlayerConfig;

/**
 * ReviewPromptState is built from PlayerConfig through AppReviewModule.provideAppReviewApi.
 */
public final class PlayerRepositoryFactory implements Provider<ReviewPromptState> {
    private final AppReviewModule module;
    private final Provider<PlayerConfig> provider;

    public PlayerRepositoryFactory(AppReviewModule module, Provider<PlayerConfig> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ReviewPromptState create(AppReviewModule module, PlayerConfig playerConfig) {
        return Checks.checkNotNull(module.provideAppReviewApi(playerConfig));
    }

    @Override
    public ReviewPromptState get() {
        // The config is resolved on each call. Nothing is stored.
        return create(this.module, this.provider.get());
    }
}
