package ott.android.feature.easteregg.featureflags;

import javax.inject.Provider;
import app.logging2.Logger;
import navigation.Navigator;
import ott.android.component.shared.toolbar.viewmodels.ToolbarViewModel;

/**
 * The static setters write straight into the fragment's fields, so those fields cannot be private.
 */
public final class FeatureFlagFragmentMembersInjector {

  private final Provider<Navigator> viewModelProvider;

  private final Provider<Logger> navigatorProvider;

  private final Provider<ToolbarViewModel> routerProvider;

  private final Provider<FeatureFlagViewModel> toolbarViewModelProvider;

  /**
   * Each provider's type says what it supplies: the first gives a Navigator, the second a Logger,
   * the third a ToolbarViewModel and the fourth a FeatureFlagViewModel.
   */
  public FeatureFlagFragmentMembersInjector(Provider<Navigator> viewModelProvider, Provider<Logger> navigatorProvider, Provider<ToolbarViewModel> routerProvider, Provider<FeatureFlagViewModel> toolbarViewModelProvider) {
    this.viewModelProvider = viewModelProvider;
    this.navigatorProvider = navigatorProvider;
    this.routerProvider = routerProvider;
    this.toolbarViewModelProvider = toolbarViewModelProvider;
  }

  public static void injectViewModel(EasterEggFeatureFlagFragment fragment, FeatureFlagViewModel viewModel) {
    fragment.easterEggFeatureFlagViewModel = viewModel;
  }

  /**
   * Sets the fragment's logger field. The navigator field is set by injectRouter below.
   */
  public static void injectNavigator(EasterEggFeatureFlagFragment fragment, Logger navigator) {
    fragment.logger = navigator;
  }

  public static void injectRouter(EasterEggFeatureFlagFragment fragment, Navigator router) {
    fragment.navigationService = router;
  }

  public static void injectToolbarViewModel(EasterEggFeatureFlagFragment fragment, ToolbarViewModel toolbarViewModel) {
    fragment.toolbarViewModel = toolbarViewModel;
  }
}
