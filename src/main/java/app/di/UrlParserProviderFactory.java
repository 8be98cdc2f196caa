/*
 * Supplies a UrlParser from NavigationModule's provideUriNavigationParser, given a
 * ResourceProvider fetched from its provider on each get(). A null result is rejected.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.resources.ResourceProvider;
import url.UrlParser;

/**
 * NavigationActionsProviderFactory asks for UrlParser as its second input.
 */
public final class UrlParserProviderFactory
    implements Factory<UrlParser> {
  private final NavigationModule module;

  private final Provider<ResourceProvider> resourceProviderProvider;

  public UrlParserProviderFactory(NavigationModule module,
      Provider<ResourceProvider> resourceProviderProvider) {
    this.module = module;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  public static UrlParser provide(NavigationModule instance,
      ResourceProvider resourceProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideUriNavigationParser(resourceProvider));
  }

  @Override
  public UrlParser get() {
    // Makes one resource-provider lookup per call.
    return provide(module, resourceProviderProvider.get());
  }
}
