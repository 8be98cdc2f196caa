package ott.android.feature.easteregg.featureflags;

import javax.inject.Provider;
import dagger.internal.Factory;
import app.accessibility.A11yService;
import auth.AuthProvider;
import app.config2.AppInfo;
import app.config2.DeviceTypeProvider;
import app.navigation.NavigationActions;
import ott.android.component.shared.viewmodels.ViewModelMembersInjector;
import identity.PpidProvider;
import app.resources.ResourceProvider;
import app.tracking.PageTracking;

/**
 * Builds a new FeatureFlagViewModel on every get(). Each of the eight providers is asked once per
 * call, in the order listed.
 */
public final class FeatureFlagViewModelFactory implements Factory<FeatureFlagViewModel> {

  private final Provider<ResourceProvider> appConfigProvider;

  private final Provider<DeviceTypeProvider> flagRepositoryProvider;

  private final Provider<NavigationActions> sessionProvider;

  private final Provider<AppInfo> analyticsProvider;

  private final Provider<PpidProvider> userProvider;

  private final Provider<AuthProvider> remoteConfigProvider;

  private final Provider<A11yService> loggerProvider;

  private final Provider<PageTracking> resourceProvider;

  public FeatureFlagViewModelFactory(Provider<ResourceProvider> appConfigProvider,
      Provider<DeviceTypeProvider> flagRepositoryProvider, Provider<NavigationActions> sessionProvider,
      Provider<AppInfo> analyticsProvider, Provider<PpidProvider> userProvider,
      Provider<AuthProvider> remoteConfigProvider, Provider<A11yService> loggerProvider,
      Provider<PageTracking> resourceProvider) {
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
