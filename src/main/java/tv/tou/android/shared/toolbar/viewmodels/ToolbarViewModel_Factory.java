/*
 * Builds ToolbarViewModel objects from providers of its four dependencies. The constructor or
 * create stores the providers, and each get() asks every provider for a value at that moment and
 * passes them to newInstance, which calls the view model's constructor. Callers that already hold
 * the dependencies can call newInstance directly.
 */
package tv.tou.android.shared.toolbar.viewmodels;

import android.content.Context;

import injection.Provider;

import statusbar.MainStatusBarService;

import buildconfig.BuildConfigurationService;

import toolbar.ToolbarService;

public final class ToolbarViewModel_Factory implements Provider<ToolbarViewModel> {
  /**
   * The fields hold providers rather than values, so what each get() receives depends on how each
   * provider answers at that time.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<MainStatusBarService> mainStatusBarServiceProvider;

  private final Provider<ToolbarService> toolbarServiceProvider;

  private final Provider<BuildConfigurationService> buildConfigurationServiceProvider;

  public ToolbarViewModel_Factory(Provider<Context> appContextProvider,
      Provider<MainStatusBarService> mainStatusBarServiceProvider,
      Provider<ToolbarService> toolbarServiceProvider,
      Provider<BuildConfigurationService> buildConfigurationServiceProvider) {
    this.appContextProvider = appContextProvider;
    this.mainStatusBarServiceProvider = mainStatusBarServiceProvider;
    this.toolbarServiceProvider = toolbarServiceProvider;
    this.buildConfigurationServiceProvider = buildConfigurationServiceProvider;
  }

  @Override
  public ToolbarViewModel get() {
    // The providers are asked in constructor order: context, status bar service, toolbar service,
    // build configuration. Every call returns a new ToolbarViewModel.
    return newInstance(appContextProvider.get(), mainStatusBarServiceProvider.get(), toolbarServiceProvider.get(), buildConfigurationServiceProvider.get());
  }

  public static ToolbarViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<MainStatusBarService> mainStatusBarServiceProvider,
      Provider<ToolbarService> toolbarServiceProvider,
      Provider<BuildConfigurationService> buildConfigurationServiceProvider) {
    return new ToolbarViewModel_Factory(appContextProvider, mainStatusBarServiceProvider, toolbarServiceProvider, buildConfigurationServiceProvider);
  }

  /**
   * The arguments go to the constructor by position, so their order must match it.
   */
  public static ToolbarViewModel newInstance(Context appContext,
      MainStatusBarService mainStatusBarService, ToolbarService toolbarService,
      BuildConfigurationService buildConfigurationService) {
    return new ToolbarViewModel(appContext, mainStatusBarService, toolbarService, buildConfigurationService);
  }
}
