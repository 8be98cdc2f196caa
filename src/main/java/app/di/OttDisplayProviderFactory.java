package app.di;

import lq.a_2;
import ott.links.ShowLinkProvider;
import qp.c_2;
import app.resources.ResourceProvider;
import ui.toast.OttDisplay;

public final class OttDisplayProviderFactory
    implements a_2 {
  private final ConnectivityModule module;

  private final a_2<ResourceProvider> provider;

  private final a_2<ShowLinkProvider> secondProvider;

  public OttDisplayProviderFactory(ConnectivityModule module,
      a_2<ResourceProvider> provider,
      a_2<ShowLinkProvider> secondProvider) {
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
    return c_2.c(instance.provideSnackbarPresenter(resourceProvider, showLinkProvider));
  }

  @Override
  public OttDisplay get() {
    return provide(module, provider.get(), secondProvider.get());
  }
}
