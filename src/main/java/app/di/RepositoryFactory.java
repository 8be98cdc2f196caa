/*
 * Produces a TermSearch from an OttSearchRepository by calling
 * SearchRepositoryModule.provideSearchRepository. get() resolves the repository from its provider
 * each time and defers to create.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ott.search.OttSearchRepository;
import search.TermSearch;

public final class RepositoryFactory implements Factory<TermSearch> {
    private final SearchRepositoryModule module;
    private final Provider<OttSearchRepository> ottSearchRepositoryProvider;

    public RepositoryFactory(SearchRepositoryModule module, Provider<OttSearchRepository> ottSearchRepositoryProvider) {
        this.module = module;
        this.ottSearchRepositoryProvider = ottSearchRepositoryProvider;
    }

    /**
     * A null TermSearch from the module throws through checkNotNullFromProvides rather than being
     * returned.
     */
    public static TermSearch create(SearchRepositoryModule module, OttSearchRepository ottSearchRepository) {
        return Preconditions.checkNotNullFromProvides(module.provideSearchRepository(ottSearchRepository));
    }

    @Override
    public TermSearch get() {
        return create(this.module, this.ottSearchRepositoryProvider.get());
    }
}
