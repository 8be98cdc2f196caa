/*
 * Sets the injected fields of EasterEggFeatureFlagFragment. The constructor keeps one provider per
 * dependency, and each static inject method assigns one value straight into the fragment's field,
 * so those fields must be accessible from this package.
 */
package ott.android.feature.easteregg.featureflags;

import javax.inject.Provider;
import app.logging2.Logger;
import navigation.Navigator;
import ott.android.component.shared.toolbar.viewmodels.ToolbarViewModel;

public final class FeatureFlagFragmentMembersInjector {

  private final Provider<Navigator> navigationServiceProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<ToolbarViewModel> toolbarViewModelProvider;

  private final Provider<FeatureFlagViewModel> viewModelProvider;

  /**
   * Stores the providers without calling them, so nothing is resolved at construction.
   */
  public FeatureFlagFragmentMembersInjector(Provider<Navigator> navigationServiceProvider, Provider<Logger> loggerProvider, Provider<ToolbarViewModel> toolbarViewModelProvider, Provider<FeatureFlagViewModel> viewModelProvider) {
    this.navigationServiceProvider = navigationServiceProvider;
    this.loggerProvider = loggerProvider;
    this.toolbarViewModelProvider = toolbarViewModelProvider;
    this.viewModelProvider = viewModelProvider;
  }

  /**
   * Plain assignment: there is no null check, and a second call overwrites the first value.
   */
  public static void injectViewModel(EasterEggFeatureFlagFragment fragment, FeatureFlagViewModel viewModel) {
    fragment.easterEggFeatureFlagViewModel = viewModel;
  }

  /**
   * Sets the fragment's logger field. The navigationService field is set by injectNavigationService below.
   */
  public static void injectLogger(EasterEggFeatureFlagFragment fragment, Logger logger) {
    fragment.logger = logger;
  }

  public static void injectNavigationService(EasterEggFeatureFlagFragment fragment, Navigator navigationService) {
    fragment.navigationService = navigationService;
  }

  /**
   * Like the other methods, it only assigns; it neither creates nor validates the view model.
   */
  public static void injectToolbarViewModel(EasterEggFeatureFlagFragment fragment, ToolbarViewModel toolbarViewModel) {
    fragment.toolbarViewModel = toolbarViewModel;
  }
}
