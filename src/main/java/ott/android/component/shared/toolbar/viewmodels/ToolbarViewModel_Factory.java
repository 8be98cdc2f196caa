/*
 * Builds ToolbarViewModel instances from four dependency providers. create stores the providers.
 * Each get() call asks every provider for a value and passes the values, in constructor order, to
 * newInstance, so every call constructs a new view model. newInstance can also be called directly
 * with ready values, bypassing the providers.
 */
package ott.android.component.shared.toolbar.viewmodels;

import android.content.Context;

import javax.inject.Provider;

import app.config2.AppInfo;

import services.SessionTracker;
import services.ToolbarService;

/**
 * Implements the raw Provider type, and get() narrows the return type to ToolbarViewModel.
 */
public final class ToolbarViewModel_Factory implements Provider {
  private final Provider<Context> appContextProvider;

  /**
   * Supplies the SessionTracker passed as the second ToolbarViewModel constructor argument.
   */
  private final Provider<SessionTracker> mainStatusBarServiceProvider;

  private final Provider<ToolbarService> toolbarServiceProvider;

  private final Provider<AppInfo> buildConfigurationServiceProvider;

  public ToolbarViewModel_Factory(Provider<Context> appContextProvider,
      Provider<SessionTracker> mainStatusBarServiceProvider,
      Provider<ToolbarService> toolbarServiceProvider,
      Provider<AppInfo> buildConfigurationServiceProvider) {
    this.appContextProvider = appContextProvider;
    this.mainStatusBarServiceProvider = mainStatusBarServiceProvider;
    this.toolbarServiceProvider = toolbarServiceProvider;
    this.buildConfigurationServiceProvider = buildConfigurationServiceProvider;
  }

  public static ToolbarViewModel_Factory create(
      Provider<Context> appContextProvider,
      Provider<SessionTracker> mainStatusBarServiceProvider,
      Provider<ToolbarService> toolbarServiceProvider,
      Provider<AppInfo> buildConfigurationServiceProvider) {
    return new ToolbarViewModel_Factory(
        appContextProvider,
        mainStatusBarServiceProvider,
        toolbarServiceProvider,
        buildConfigurationServiceProvider);
  }

  public static ToolbarViewModel newInstance(Context appContext,
      SessionTracker mainStatusBarService, ToolbarService toolbarService,
      AppInfo buildConfigurationService) {
    return new ToolbarViewModel(
        appContext, mainStatusBarService, toolbarService, buildConfigurationService);
  }

  @Override
  public ToolbarViewModel get() {
    // All four providers are asked on every call, left to right, so any caching or scoping of
    // these services is up to the providers.
    return newInstance(appContextProvider.get(), mainStatusBarServiceProvider.get(), toolbarServiceProvider.get(), buildConfigurationServiceProvider.get());
  }
}
