/*
 * Yields a Snackbar2 from ConnectivityModule's provideFullscreenContainerLegacyProvider. It uses a
 * TopActivityService and a ResourceProvider taken from providers on each get().
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import activity.TopActivityService;
import app.resources.ResourceProvider;
import snackbar2.Snackbar2;

/**
 * ActivitySnackbarProviderFactory and VideoErrorLayoutProviderFactory also build a Snackbar2 from
 * these same two input types. Each calls a different module method, so the Snackbar2 values come
 * from separate code paths.
 */
public final class FullscreenContainerProviderFactory
    implements Factory<Snackbar2> {
  private final ConnectivityModule module;

  private final Provider<TopActivityService> topActivityServiceProvider;

  private final Provider<ResourceProvider> resourceProviderProvider;

  public FullscreenContainerProviderFactory(ConnectivityModule module,
      Provider<TopActivityService> topActivityServiceProvider,
      Provider<ResourceProvider> resourceProviderProvider) {
    this.module = module;
    this.topActivityServiceProvider = topActivityServiceProvider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  public static Snackbar2 provide(ConnectivityModule instance,
      TopActivityService topActivityService, ResourceProvider resourceProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideFullscreenContainerLegacyProvider(topActivityService, resourceProvider));
  }

  @Override
  public Snackbar2 get() {
    return provide(module, topActivityServiceProvider.get(), resourceProviderProvider.get());
  }
}
