/*
 * Provides an OttDisplay from ConnectivityModule's provideSnackbarPresenter, given a
 * ResourceProvider and a ShowLinkProvider that get() reads from their providers.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ott.links.ShowLinkProvider;
import app.resources.ResourceProvider;
import ui.toast.OttDisplay;

/**
 * Like the two Snackbar2 factories on ConnectivityModule, it takes a ResourceProvider, but pairs
 * it with a ShowLinkProvider instead of a TopActivityService.
 */
public final class OttDisplayProviderFactory
    implements Factory<OttDisplay> {
  private final ConnectivityModule module;

  private final Provider<ResourceProvider> resourceProviderProvider;

  private final Provider<ShowLinkProvider> showLinkProviderProvider;

  public OttDisplayProviderFactory(ConnectivityModule module,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<ShowLinkProvider> showLinkProviderProvider) {
    this.module = module;
    this.resourceProviderProvider = resourceProviderProvider;
    this.showLinkProviderProvider = showLinkProviderProvider;
  }

  public static OttDisplay provide(ConnectivityModule instance,
      ResourceProvider resourceProvider, ShowLinkProvider showLinkProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideSnackbarPresenter(resourceProvider, showLinkProvider));
  }

  @Override
  public OttDisplay get() {
    // The resource provider is queried before the link provider, matching the argument order
    // passed to provideSnackbarPresenter.
    return provide(module, resourceProviderProvider.get(), showLinkProviderProvider.get());
  }
}
