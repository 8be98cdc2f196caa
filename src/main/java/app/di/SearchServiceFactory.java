/*
 * Resolves an OttSearchRepository on each get() and returns the TermSearch the module builds from
 * it, after a null check in the static proxy.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import search.TermSearch;
import ott.search.OttSearchRepository;

/**
 * Wraps an OttSearchRepository into a TermSearch with SearchServiceModule.provideSearchService.
 */
public final class SearchServiceFactory implements Factory<TermSearch> {
  private final SearchServiceModule module;

  private final Provider<OttSearchRepository> searchSourceProvider;

  public SearchServiceFactory(SearchServiceModule module, Provider<OttSearchRepository> searchSourceProvider) {
    this.module = module;
    this.searchSourceProvider = searchSourceProvider;
  }

  @Override
  public TermSearch get() {
    return proxyProvideSearchService(module, searchSourceProvider.get());
  }

  public static TermSearch proxyProvideSearchService(SearchServiceModule instance,
      OttSearchRepository searchSource) {
    // A null from provideSearchService becomes a NullPointerException here. The proxy can be
    // called directly when a repository is already at hand.
    return Preconditions.checkNotNullFromProvides(instance.provideSearchService(searchSource));
  }
}
