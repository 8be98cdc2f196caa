/*
 * Produces BannerViewModel instances in two steps. get first builds one through create, using a
 * ResourceProvider from userProvider. It then sets eight more fields through
 * ViewModelMembersInjector's static setters, each taking its value from its own provider. Those
 * setters take an OttBaseViewModel, so BannerViewModel must be assignable to that type. Because
 * the fields are set only after construction, they are still unset while the BannerViewModel
 * constructor runs.
 */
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
 * Implements the raw Provider type, and get() narrows the return type to BannerViewModel.
 */
public final class ViewModelFactory implements Provider {
  private final Provider<ResourceProvider> userProvider;

  private final Provider<ResourceProvider> resourceServiceProvider;

  private final Provider<DeviceTypeProvider> deviceConfigurationServiceProvider;

  private final Provider<NavigationActions> uriNavigationUseCaseProvider;

  private final Provider<AppInfo> buildConfigurationServiceProvider;

  /**
   * Its value is written into the ppid field through injectPpid.
   */
  private final Provider<PpidProvider> ppidProvider;

  private final Provider<AuthProvider> authProviderProvider;

  private final Provider<A11yService> a11yServiceProvider;

  private final Provider<PageTracking> pageTrackingProvider;

  public ViewModelFactory(Provider<ResourceProvider> userProvider,
      Provider<ResourceProvider> resourceServiceProvider,
      Provider<DeviceTypeProvider> deviceConfigurationServiceProvider,
      Provider<NavigationActions> uriNavigationUseCaseProvider,
      Provider<AppInfo> buildConfigurationServiceProvider, Provider<PpidProvider> ppidProvider,
      Provider<AuthProvider> authProviderProvider, Provider<A11yService> a11yServiceProvider,
      Provider<PageTracking> pageTrackingProvider) {
    this.userProvider = userProvider;
    this.resourceServiceProvider = resourceServiceProvider;
    this.deviceConfigurationServiceProvider = deviceConfigurationServiceProvider;
    this.uriNavigationUseCaseProvider = uriNavigationUseCaseProvider;
    this.buildConfigurationServiceProvider = buildConfigurationServiceProvider;
    this.ppidProvider = ppidProvider;
    this.authProviderProvider = authProviderProvider;
    this.a11yServiceProvider = a11yServiceProvider;
    this.pageTrackingProvider = pageTrackingProvider;
  }

  /**
   * create passes only the constructor argument. A view model made by calling create directly
   * lacks the eight injected fields until something sets them.
   */
  public static BannerViewModel create(ResourceProvider user) {
    return new BannerViewModel(user);
  }

  @Override
  public BannerViewModel get() {
    // userProvider feeds the constructor, while resourceServiceProvider, also a ResourceProvider,
    // feeds the resourceService field. They are separate providers and can supply different
    // instances.
    BannerViewModel instance = create(userProvider.get());
    // These fields are set after create returns, so the BannerViewModel constructor cannot use
    // them, but all of them are set before get returns.
    ViewModelMembersInjector.injectResourceService(instance, resourceServiceProvider.get());
    ViewModelMembersInjector.injectDeviceConfigurationService(instance, deviceConfigurationServiceProvider.get());
    ViewModelMembersInjector.injectUriNavigationUseCase(instance, uriNavigationUseCaseProvider.get());
    ViewModelMembersInjector.injectBuildConfigurationService(instance, buildConfigurationServiceProvider.get());
    ViewModelMembersInjector.injectPpid(instance, ppidProvider.get());
    ViewModelMembersInjector.injectAuthProvider(instance, authProviderProvider.get());
    ViewModelMembersInjector.injectA11yService(instance, a11yServiceProvider.get());
    ViewModelMembersInjector.injectPageTracking(instance, pageTrackingProvider.get());
    // Each call returns a new instance built from fresh provider values.
    return instance;
  }
}
