/*
 * Returns the Snackbar2 that ConnectivityModule's provideVideoErrorLayoutProvider builds from a
 * TopActivityService and a ResourceProvider, each fetched at get() time.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import activity.TopActivityService;
import app.resources.ResourceProvider;
import snackbar2.Snackbar2;

/**
 * Its inputs, output and module type match FullscreenContainerProviderFactory's; only the module
 * method called differs.
 */
public final class VideoErrorLayoutProviderFactory
    implements Factory<Snackbar2> {
  private final ConnectivityModule module;

  private final Provider<TopActivityService> topActivityServiceProvider;

  private final Provider<ResourceProvider> resourceProviderProvider;

  public VideoErrorLayoutProviderFactory(ConnectivityModule module,
      Provider<TopActivityService> topActivityServiceProvider,
      Provider<ResourceProvider> resourceProviderProvider) {
    this.module = module;
    this.topActivityServiceProvider = topActivityServiceProvider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  public static Snackbar2 provide(ConnectivityModule instance,
      TopActivityService topActivityService, ResourceProvider resourceProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideVideoErrorLayoutProvider(topActivityService, resourceProvider));
  }

  @Override
  public Snackbar2 get() {
    // The activity service is resolved before the resource provider, matching the order in which
    // the module method receives them.
    return provide(module, topActivityServiceProvider.get(), resourceProviderProvider.get());
  }
}
