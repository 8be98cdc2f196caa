/*
 * Creates a UriInterpreter through NavigationModule's provideUriInterpreter from a
 * ResourceProvider and a DefaultRouteMapper, both read from their providers at each get(). A null
 * result throws a NullPointerException.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.deeplink.DefaultRouteMapper;
import app.resources.ResourceProvider;
import deeplink.UriInterpreter;

/**
 * NavigationActionsProviderFactory takes this UriInterpreter type as its third input.
 */
public final class UriInterpreterProviderFactory
    implements Factory<UriInterpreter> {
  private final NavigationModule module;

  private final Provider<ResourceProvider> resourceProviderProvider;

  private final Provider<DefaultRouteMapper> defaultRouteMapperProvider;

  public UriInterpreterProviderFactory(NavigationModule module,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<DefaultRouteMapper> defaultRouteMapperProvider) {
    this.module = module;
    this.resourceProviderProvider = resourceProviderProvider;
    this.defaultRouteMapperProvider = defaultRouteMapperProvider;
  }

  public static UriInterpreter provide(NavigationModule instance,
      ResourceProvider resourceProvider, DefaultRouteMapper defaultRouteMapper) {
    return Preconditions.checkNotNullFromProvides(instance.provideUriInterpreter(resourceProvider, defaultRouteMapper));
  }

  @Override
  public UriInterpreter get() {
    // The resource provider is resolved before the route mapper; if it throws, the route mapper is
    // never asked.
    return provide(module, resourceProviderProvider.get(), defaultRouteMapperProvider.get());
  }
}
