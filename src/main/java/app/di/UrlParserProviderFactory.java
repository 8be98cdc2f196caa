package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.resources.ResourceProvider;
import url.UrlParser;

public final class UrlParserProviderFactory
    implements Factory<UrlParser> {
  private final NavigationModule module;

  private final Provider<ResourceProvider> provider;

  public UrlParserProviderFactory(NavigationModule module,
      Provider<ResourceProvider> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * The UrlParser comes from provideUriNavigationParser, with the resource provider as its only
   * input besides the module.
   */
  public static UrlParser provide(NavigationModule instance,
      ResourceProvider resourceProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideUriNavigationParser(resourceProvider));
  }

  @Override
  public UrlParser get() {
    return provide(module, provider.get());
  }
}
