/*
 * Builds FeatureFlagViewModel instances for dependency injection. get creates a new model through
 * the no-argument constructor, then fills eight services into it through ViewModelMembersInjector.
 * Each call to get makes a new model and calls every provider's get once, so whether the services
 * are shared depends on how each provider is scoped.
 */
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

public final class FeatureFlagViewModelFactory implements Factory<FeatureFlagViewModel> {

  private final Provider<ResourceProvider> resourceProviderProvider;

  private final Provider<DeviceTypeProvider> deviceTypeProviderProvider;

  private final Provider<NavigationActions> navigationActionsProvider;

  private final Provider<AppInfo> appInfoProvider;

  private final Provider<PpidProvider> ppidProviderProvider;

  private final Provider<AuthProvider> authProviderProvider;

  private final Provider<A11yService> a11yServiceProvider;

  private final Provider<PageTracking> pageTrackingProvider;

  public FeatureFlagViewModelFactory(Provider<ResourceProvider> resourceProviderProvider,
      Provider<DeviceTypeProvider> deviceTypeProviderProvider, Provider<NavigationActions> navigationActionsProvider,
      Provider<AppInfo> appInfoProvider, Provider<PpidProvider> ppidProviderProvider,
      Provider<AuthProvider> authProviderProvider, Provider<A11yService> a11yServiceProvider,
      Provider<PageTracking> pageTrackingProvider) {
    this.resourceProviderProvider = resourceProviderProvider;
    this.deviceTypeProviderProvider = deviceTypeProviderProvider;
    this.navigationActionsProvider = navigationActionsProvider;
    this.appInfoProvider = appInfoProvider;
    this.ppidProviderProvider = ppidProviderProvider;
    this.authProviderProvider = authProviderProvider;
    this.a11yServiceProvider = a11yServiceProvider;
    this.pageTrackingProvider = pageTrackingProvider;
  }

  @Override
  public FeatureFlagViewModel get() {
    // Services are injected only after construction, so FeatureFlagViewModel's constructor and
    // initialisers cannot use any of them.
    FeatureFlagViewModel instance = newInstance();
    // A provider that throws aborts get, and the partly filled instance is dropped.
    ViewModelMembersInjector.injectResourceService(instance, resourceProviderProvider.get());
    ViewModelMembersInjector.injectDeviceConfigurationService(instance, deviceTypeProviderProvider.get());
    ViewModelMembersInjector.injectUriNavigationUseCase(instance, navigationActionsProvider.get());
    ViewModelMembersInjector.injectBuildConfigurationService(instance, appInfoProvider.get());
    ViewModelMembersInjector.injectPpid(instance, ppidProviderProvider.get());
    ViewModelMembersInjector.injectAuthProvider(instance, authProviderProvider.get());
    ViewModelMembersInjector.injectA11yService(instance, a11yServiceProvider.get());
    ViewModelMembersInjector.injectPageTracking(instance, pageTrackingProvider.get());
    return instance;
  }

  /**
   * Public and static, so callers can build the bare model without injection; a model made this
   * way gets none of the eight services.
   */
  public static FeatureFlagViewModel newInstance() {
    return new FeatureFlagViewModel();
  }
}
