package app.di;

import lq.a_2;
import qp.c_2;
import app.resources.ResourceProvider;
import url.UrlParser;

public final class UrlParserProviderFactory
    implements a_2 {
  private final NavigationModule module;

  private final a_2<ResourceProvider> provider;

  public UrlParserProviderFactory(NavigationModule module,
      a_2<ResourceProvider> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * The UrlParser comes from provideUriNavigationParser, with the resource provider as its only
   * input besides the module.
   */
  public static UrlParser provide(NavigationModule instance,
      ResourceProvider resourceProvider) {
    return c_2.c(instance.provideUriNavigationParser(resourceProvider));
  }

  @Override
  public UrlParser get() {
    return provide(module, provider.get());
  }
}
