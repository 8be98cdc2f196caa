package app.di;

import activity.TopActivityService;
import lq.a_2;
import qp.c_2;
import app.resources.ResourceProvider;
import snackbar2.Snackbar2;

public final class ActivitySnackbarProviderFactory
    implements a_2 {
  private final UiContainerModule module;

  private final a_2<TopActivityService> provider;

  private final a_2<ResourceProvider> secondProvider;

  public ActivitySnackbarProviderFactory(UiContainerModule module,
      a_2<TopActivityService> provider,
      a_2<ResourceProvider> secondProvider) {
    this.module = module;
    this.provider = provider;
    this.secondProvider = secondProvider;
  }

  /**
   * Same inputs as the other Snackbar2 factories, but built from
   * UiContainerModule.provideActivitySnackbar rather than a ConnectivityModule method.
   */
  public static Snackbar2 provide(UiContainerModule instance,
      TopActivityService topActivityService, ResourceProvider resourceProvider) {
    return c_2.c(instance.provideActivitySnackbar(topActivityService, resourceProvider));
  }

  @Override
  public Snackbar2 get() {
    return provide(module, provider.get(), secondProvider.get());
  }
}
