/*
 * Builds ToolbarEditModeViewModel instances for Dagger from four providers: application Context,
 * ResourceProvider, SessionTracker and ToolbarService. get reads each provider once per call, in
 * field order, and passes the values to newInstance, which forwards them by position to the
 * constructor; create is a static shortcut for the constructor.
 */
package tv.tou.android.shared.toolbar.viewmodels;

import javax.inject.Provider;
import dagger.internal.Factory;
import android.content.Context;

import app.resources.ResourceProvider;

import services.SessionTracker;
import services.ToolbarService;

public final class ToolbarEditModeViewModel_Factory implements Factory<ToolbarEditModeViewModel> {
  private final Provider<Context> appContextProvider;

  private final Provider<ResourceProvider> resourcesServiceProvider;

  private final Provider<SessionTracker> mainStatusBarServiceProvider;

  private final Provider<ToolbarService> toolbarServiceProvider;

  public ToolbarEditModeViewModel_Factory(Provider<Context> appContextProvider,
      Provider<ResourceProvider> resourcesServiceProvider,
      Provider<SessionTracker> mainStatusBarServiceProvider,
      Provider<ToolbarService> toolbarServiceProvider) {
    this.appContextProvider = appContextProvider;
    this.resourcesServiceProvider = resourcesServiceProvider;
    this.mainStatusBarServiceProvider = mainStatusBarServiceProvider;
    this.toolbarServiceProvider = toolbarServiceProvider;
  }

  @Override
  public ToolbarEditModeViewModel get() {
    // Providers are called in argument order, so if one throws, the later ones are never asked and
    // no view model is built.
    return newInstance(appContextProvider.get(), resourcesServiceProvider.get(), mainStatusBarServiceProvider.get(), toolbarServiceProvider.get());
  }

  public static ToolbarEditModeViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<ResourceProvider> resourcesServiceProvider,
      Provider<SessionTracker> mainStatusBarServiceProvider,
      Provider<ToolbarService> toolbarServiceProvider) {
    return new ToolbarEditModeViewModel_Factory(appContextProvider, resourcesServiceProvider, mainStatusBarServiceProvider, toolbarServiceProvider);
  }

  /**
   * Lets a caller that already holds resolved values build the view model without any Provider;
   * argument order must match the view model constructor.
   */
  public static ToolbarEditModeViewModel newInstance(Context appContext,
      ResourceProvider resourcesService, SessionTracker mainStatusBarService,
      ToolbarService toolbarService) {
    return new ToolbarEditModeViewModel(appContext, resourcesService, mainStatusBarService, toolbarService);
  }
}
