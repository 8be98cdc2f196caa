package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import activity.TopActivityService;
import app.resources.ResourceProvider;
import snackbar2.Snackbar2;

public final class ActivitySnackbarProviderFactory
    implements Factory<Snackbar2> {
  private final UiContainerModule module;

  private final Provider<TopActivityService> provider;

  private final Provider<ResourceProvider> secondProvider;

  public ActivitySnackbarProviderFactory(UiContainerModule module,
      Provider<TopActivityService> provider,
      Provider<ResourceProvider> secondProvider) {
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
    return Preconditions.checkNotNullFromProvides(instance.provideActivitySnackbar(topActivityService, resourceProvider));
  }

  @Override
  public Snackbar2 get() {
    return provide(module, provider.get(), secondProvider.get());
  }
}
