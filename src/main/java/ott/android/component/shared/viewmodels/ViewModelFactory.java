package ott.android.component.shared.viewmodels;

import app.navigation.NavigationActions;
import app.accessibility.A11yService;
import identity.PpidProvider;
import app.resources.ResourceProvider;
import javax.inject.Provider;
import auth.AuthProvider;
import app.tracking.PageTracking;
import app.config2.AppInfo;
import app.config2.DeviceTypeProvider;

/**
 * Every get() builds a new BannerViewModel. Only one ResourceProvider goes through the
 * constructor, and the other dependencies are set afterwards through ViewModelMembersInjector.
 */
public final class ViewModelFactory implements Provider {
  private final Provider<ResourceProvider> userProvider;

  private final Provider<ResourceProvider> userSettingsProvider;

  private final Provider<DeviceTypeProvider> analyticsProvider;

  private final Provider<NavigationActions> eventTrackerProvider;

  private final Provider<AppInfo> buildConfigProvider;

  private final Provider<PpidProvider> sessionProvider;

  private final Provider<AuthProvider> repositoryProvider;

  private final Provider<A11yService> configProvider;

  private final Provider<PageTracking> notificationProvider;

  public ViewModelFactory(Provider<ResourceProvider> userProvider,
      Provider<ResourceProvider> userSettingsProvider,
      Provider<DeviceTypeProvider> analyticsProvider,
      Provider<NavigationActions> eventTrackerProvider,
      Provider<AppInfo> buildConfigProvider, Provider<PpidProvider> sessionProvider,
      Provider<AuthProvider> repositoryProvider, Provider<A11yService> configProvider,
      Provider<PageTracking> notificationProvider) {
    this.userProvider = userProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.analyticsProvider = analyticsProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.buildConfigProvider = buildConfigProvider;
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
    this.configProvider = configProvider;
    this.notificationProvider = notificationProvider;
  }

  public static BannerViewModel create(ResourceProvider user) {
    return new BannerViewModel(user);
  }

  @Override
  public BannerViewModel get() {
    // userProvider feeds the constructor, while userSettingsProvider, also a ResourceProvider,
    // feeds the resourceService field. They are separate providers and can supply different
    // instances.
    BannerViewModel instance = create(userProvider.get());
    // Field names here do not line up with the setters. For example, eventTrackerProvider supplies
    // NavigationActions to injectUser, and notificationProvider supplies PageTracking to
    // injectEventTracker. When rewiring, match by parameter type.
    ViewModelMembersInjector.injectUserSettings(instance, userSettingsProvider.get());
    ViewModelMembersInjector.injectAnalytics(instance, analyticsProvider.get());
    ViewModelMembersInjector.injectUser(instance, eventTrackerProvider.get());
    ViewModelMembersInjector.injectBuildConfig(instance, buildConfigProvider.get());
    ViewModelMembersInjector.injectSession(instance, sessionProvider.get());
    ViewModelMembersInjector.injectRepository(instance, repositoryProvider.get());
    ViewModelMembersInjector.injectConfig(instance, configProvider.get());
    ViewModelMembersInjector.injectEventTracker(instance, notificationProvider.get());
    // The instance is handed out only after every field has been set.
    return instance;
  }
}
