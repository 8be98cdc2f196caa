/*
 * Produces a LineupRefresher from an OttConfigRepository through
 * ProfileServiceModule.provideProfileService. The repository is resolved from its provider on each
 * get().
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import prinotro.LineupRefresher;
import ott.config.OttConfigRepository;

public final class ContentServiceFactory implements Factory<LineupRefresher> {
    private final ProfileServiceModule module;
    private final Provider<OttConfigRepository> ottConfigRepositoryProvider;

    public ContentServiceFactory(ProfileServiceModule module, Provider<OttConfigRepository> ottConfigRepositoryProvider) {
        this.module = module;
        this.ottConfigRepositoryProvider = ottConfigRepositoryProvider;
    }

    /**
     * Static entry point that get() also uses. The module's result goes through
     * checkNotNullFromProvides, which throws on null.
     */
    public static LineupRefresher create(ProfileServiceModule module, OttConfigRepository ottConfigRepository) {
        return Preconditions.checkNotNullFromProvides(module.provideProfileService(ottConfigRepository));
    }

    @Override
    public LineupRefresher get() {
        return create(this.module, this.ottConfigRepositoryProvider.get());
    }
}
