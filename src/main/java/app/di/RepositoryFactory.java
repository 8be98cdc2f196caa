package app.di;

import ott.search.OttSearchRepository;
import preconditions.Checks;
import provider.Provider;
import search.TermSearch;

/**
 * TermSearch is produced from OttSearchRepository through
 * SearchRepositoryModule.provideSearchRepository.
 */
public final class RepositoryFactory implements Provider<TermSearch> {
    private final SearchRepositoryModule module;
    private final Provider<OttSearchRepository> provider;

    public RepositoryFactory(SearchRepositoryModule module, Provider<OttSearchRepository> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static TermSearch create(SearchRepositoryModule module, OttSearchRepository ottSearchRepository) {
        return Checks.checkNotNull(module.provideSearchRepository(ottSearchRepository));
    }

    @Override
    public TermSearch get() {
        // Each get() resolves the repository again, so any sharing must come from the upstream
        // provider.
        return create(this.module, this.provider.get());
    }
}
