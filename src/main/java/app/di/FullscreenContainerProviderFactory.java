package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import activity.TopActivityService;
import app.resources.ResourceProvider;
import snackbar2.Snackbar2;

public final class FullscreenContainerProviderFactory
    implements Factory<Snackbar2> {
  private final ConnectivityModule module;

  private final Provider<TopActivityService> provider;

  private final Provider<ResourceProvider> secondProvider;

  public FullscreenContainerProviderFactory(ConnectivityModule module,
      Provider<TopActivityService> provider,
      Provider<ResourceProvider> secondProvider) {
    this.module = module;
    this.provider = provider;
    this.secondProvider = secondProvider;
  }

  /**
   * Argument order must match provideFullscreenContainerLegacyProvider. Other Snackbar2 factories
   * take the same two inputs, so only this module method tells them apart.
   */
  public static Snackbar2 provide(ConnectivityModule instance,
      TopActivityService topActivityService, ResourceProvider resourceProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideFullscreenContainerLegacyProvider(topActivityService, resourceProvider));
  }

  @Override
  public Snackbar2 get() {
    // Java evaluates arguments left to right, so the activity service is resolved before the
    // resource provider.
    return provide(module, provider.get(), secondProvider.get());
  }
}
