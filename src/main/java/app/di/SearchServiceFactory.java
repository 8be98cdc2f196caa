package app.di;

import lq.a_2;
import qp.c_2;
import searchservice.SearchService;
import searchsource.SearchSource;

/**
 * Wraps a SearchSource into a SearchService with SearchServiceModule.provideSearchService.
 */
public final class SearchServiceFactory implements a_2 {
  private final SearchServiceModule module;

  private final a_2<SearchSource> searchSourceProvider;

  public SearchServiceFactory(SearchServiceModule module, a_2<SearchSource> searchSourceProvider) {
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
    return c_2.c(instance.provideSearchService(searchSource));
  }
}
