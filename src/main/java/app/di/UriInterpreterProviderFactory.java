package app.di;

import app.deeplink.DefaultRouteMapper;
import lq.a_2;
import qp.c_2;
import app.resources.ResourceProvider;
import uri.UriInterpreter;

public final class UriInterpreterProviderFactory
    implements a_2 {
  private final NavigationModule module;

  private final a_2<ResourceProvider> provider;

  private final a_2<DefaultRouteMapper> secondProvider;

  public UriInterpreterProviderFactory(NavigationModule module,
      a_2<ResourceProvider> provider,
      a_2<DefaultRouteMapper> secondProvider) {
    this.module = module;
    this.provider = provider;
    this.secondProvider = secondProvider;
  }

  /**
   * Resource provider comes first, route mapper second, matching provideUriInterpreter. Each get()
   * resolves both again, so this class fixes neither input between calls.
   */
  public static UriInterpreter provide(NavigationModule instance,
      ResourceProvider resourceProvider, DefaultRouteMapper defaultRouteMapper) {
    return c_2.c(instance.provideUriInterpreter(resourceProvider, defaultRouteMapper));
  }

  @Override
  public UriInterpreter get() {
    return provide(module, provider.get(), secondProvider.get());
  }
}
