package ott.android.feature.easteregg.featureflags;

import a11y.A11yService;
import auth.AuthProvider;
import app.config2.AppInfo;
import app.config2.DeviceTypeProvider;
import app.navigation.NavigationActions;
import ott.android.component.shared.viewmodels.ViewModelMembersInjector;
import ppid.PpidProvider;
import app.resources.ResourceProvider;
import tracking.PageTracking;

/**
 * Builds a new FeatureFlagViewModel on every get(). Each of the eight providers is asked once per
 * call, in the order listed.
 */
public final class FeatureFlagViewModelFactory implements lq.a_2 {

  private final lq.a_2<ResourceProvider> appConfigProvider;

  private final lq.a_2<DeviceTypeProvider> flagRepositoryProvider;

  private final lq.a_2<NavigationActions> sessionProvider;

  private final lq.a_2<AppInfo> analyticsProvider;

  private final lq.a_2<PpidProvider> userProvider;

  private final lq.a_2<AuthProvider> remoteConfigProvider;

  private final lq.a_2<A11yService> loggerProvider;

  private final lq.a_2<PageTracking> resourceProvider;

  public FeatureFlagViewModelFactory(lq.a_2<ResourceProvider> appConfigProvider,
      lq.a_2<DeviceTypeProvider> flagRepositoryProvider, lq.a_2<NavigationActions> sessionProvider,
      lq.a_2<AppInfo> analyticsProvider, lq.a_2<PpidProvider> userProvider,
      lq.a_2<AuthProvider> remoteConfigProvider, lq.a_2<A11yService> loggerProvider,
      lq.a_2<PageTracking> resourceProvider) {
    this.appConfigProvider = appConfigProvider;
    this.flagRepositoryProvider = flagRepositoryProvider;
    this.sessionProvider = sessionProvider;
    this.analyticsProvider = analyticsProvider;
    this.userProvider = userProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.loggerProvider = loggerProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public FeatureFlagViewModel get() {
    // Members are set after construction, so the model's constructor must not read any of them.
    FeatureFlagViewModel instance = newInstance();
    ViewModelMembersInjector.injectUserSettings(instance, appConfigProvider.get());
    ViewModelMembersInjector.injectAnalytics(instance, flagRepositoryProvider.get());
    ViewModelMembersInjector.injectUser(instance, sessionProvider.get());
    ViewModelMembersInjector.injectBuildConfig(instance, analyticsProvider.get());
    ViewModelMembersInjector.injectSession(instance, userProvider.get());
    ViewModelMembersInjector.injectRepository(instance, remoteConfigProvider.get());
    ViewModelMembersInjector.injectConfig(instance, loggerProvider.get());
    ViewModelMembersInjector.injectEventTracker(instance, resourceProvider.get());
    return instance;
  }

  /**
   * Returns an instance with no members injected. Any caller other than get() must inject them
   * itself.
   */
  public static FeatureFlagViewModel newInstance() {
    return new FeatureFlagViewModel();
  }
}
