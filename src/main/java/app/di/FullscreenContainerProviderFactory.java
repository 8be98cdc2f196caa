package app.di;

import activity.TopActivityService;
import lq.a_2;
import qp.c_2;
import app.resources.ResourceProvider;
import snackbar2.Snackbar2;

public final class FullscreenContainerProviderFactory
    implements a_2 {
  private final ConnectivityModule module;

  private final a_2<TopActivityService> provider;

  private final a_2<ResourceProvider> secondProvider;

  public FullscreenContainerProviderFactory(ConnectivityModule module,
      a_2<TopActivityService> provider,
      a_2<ResourceProvider> secondProvider) {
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
    return c_2.c(instance.provideFullscreenContainerLegacyProvider(topActivityService, resourceProvider));
  }

  @Override
  public Snackbar2 get() {
    // Java evaluates arguments left to right, so the activity service is resolved before the
    // resource provider.
    return provide(module, provider.get(), secondProvider.get());
  }
}
