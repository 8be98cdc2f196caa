/*
 * Supplies a Snackbar2 by asking UiContainerModule's provideActivitySnackbar for one. The
 * TopActivityService and ResourceProvider it needs are drawn from their providers on each get()
 * call. The static provide lets a caller that already holds both inputs skip the providers.
 */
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

  private final Provider<TopActivityService> topActivityServiceProvider;

  private final Provider<ResourceProvider> resourceProviderProvider;

  public ActivitySnackbarProviderFactory(UiContainerModule module,
      Provider<TopActivityService> topActivityServiceProvider,
      Provider<ResourceProvider> resourceProviderProvider) {
    this.module = module;
    this.topActivityServiceProvider = topActivityServiceProvider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  public static Snackbar2 provide(UiContainerModule instance,
      TopActivityService topActivityService, ResourceProvider resourceProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a caller never receives a null Snackbar2.
    return Preconditions.checkNotNullFromProvides(instance.provideActivitySnackbar(topActivityService, resourceProvider));
  }

  @Override
  public Snackbar2 get() {
    return provide(module, topActivityServiceProvider.get(), resourceProviderProvider.get());
  }
}
