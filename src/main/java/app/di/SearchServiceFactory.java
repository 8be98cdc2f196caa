package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import searchservice.SearchService;
import searchsource.SearchSource;

/**
 * Wraps a SearchSource into a SearchService with SearchServiceModule.provideSearchService.
 */
public final class SearchServiceFactory implements Factory<SearchService> {
  private final SearchServiceModule module;

  private final Provider<SearchSource> searchSourceProvider;

  public SearchServiceFactory(SearchServiceModule module, Provider<SearchSource> searchSourceProvider) {
    this.module = module;
    this.searchSourceProvider = searchSourceProvider;
  }

  /**
   * The source is fetched from its provider each time get() runs.
   */
  @Override
  public SearchService get() {
    return proxyProvideSearchService(module, searchSourceProvider.get());
  }

  public static SearchService proxyProvideSearchService(SearchServiceModule instance,
      SearchSource searchSource) {
    return Preconditions.checkNotNullFromProvides(instance.provideSearchService(searchSource));
  }
}
