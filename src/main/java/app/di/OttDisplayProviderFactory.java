package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ott.links.ShowLinkProvider;
import app.resources.ResourceProvider;
import ui.toast.OttDisplay;

public final class OttDisplayProviderFactory
    implements Factory<OttDisplay> {
  private final ConnectivityModule module;

  private final Provider<ResourceProvider> provider;

  private final Provider<ShowLinkProvider> secondProvider;

  public OttDisplayProviderFactory(ConnectivityModule module,
      Provider<ResourceProvider> provider,
      Provider<ShowLinkProvider> secondProvider) {
    this.module = module;
    this.provider = provider;
    this.secondProvider = secondProvider;
  }

  /**
   * The OttDisplay is built by provideSnackbarPresenter, resources first and show links second.
   * Each get() resolves both sources and calls the module again.
   */
  public static OttDisplay provide(ConnectivityModule instance,
      ResourceProvider resourceProvider, ShowLinkProvider showLinkProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideSnackbarPresenter(resourceProvider, showLinkProvider));
  }

  @Override
  public OttDisplay get() {
    return provide(module, provider.get(), secondProvider.get());
  }
}
