package app.di;

import activity.TopActivityService;
import lq.a_2;
import qp.c_2;
import app.resources.ResourceProvider;
import snackbar2.Snackbar2;

public final class VideoErrorLayoutProviderFactory
    implements a_2 {
  private final ConnectivityModule module;

  private final a_2<TopActivityService> provider;

  private final a_2<ResourceProvider> secondProvider;

  public VideoErrorLayoutProviderFactory(ConnectivityModule module,
      a_2<TopActivityService> provider,
      a_2<ResourceProvider> secondProvider) {
    this.module = module;
    this.provider = provider;
    this.secondProvider = secondProvider;
  }

  /**
   * A third factory turning a TopActivityService and ResourceProvider into Snackbar2; only
   * provideVideoErrorLayoutProvider distinguishes it from the fullscreen one.
   */
  public static Snackbar2 provide(ConnectivityModule instance,
      TopActivityService topActivityService, ResourceProvider resourceProvider) {
    return c_2.c(instance.provideVideoErrorLayoutProvider(topActivityService, resourceProvider));
  }

  @Override
  public Snackbar2 get() {
    return provide(module, provider.get(), secondProvider.get());
  }
}
