/*
 * Static setters here form the field-injection step for OttBaseViewModel: ViewModelFactory builds
 * a BannerViewModel and then calls each setter once, with a value from a separate provider. The
 * setters assign fields directly, so those OttBaseViewModel fields must stay accessible from this
 * class. The constructor stores eight providers in the same order as its parameters.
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
 * Holds the providers of {@link OttBaseViewModel} dependencies and offers static setters that
 * inject them into an existing instance.
 */
public final class ViewModelMembersInjector {
  /**
   * Stored by the constructor. None of the static setters reads these provider fields.
   */
  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<DeviceTypeProvider> deviceTypeProvider;

  private final Provider<NavigationActions> navigationActions;

  private final Provider<AppInfo> appInfo;

  private final Provider<PpidProvider> ppidProvider;

  private final Provider<AuthProvider> authProvider;

  private final Provider<A11yService> a11yService;

  private final Provider<PageTracking> pageTracking;

  public ViewModelMembersInjector(Provider<ResourceProvider> resourceProvider,
      Provider<DeviceTypeProvider> deviceTypeProvider,
      Provider<NavigationActions> navigationActions, Provider<AppInfo> appInfo,
      Provider<PpidProvider> ppidProvider, Provider<AuthProvider> authProvider,
      Provider<A11yService> a11yService, Provider<PageTracking> pageTracking) {
    this.resourceProvider = resourceProvider;
    this.deviceTypeProvider = deviceTypeProvider;
    this.navigationActions = navigationActions;
    this.appInfo = appInfo;
    this.ppidProvider = ppidProvider;
    this.authProvider = authProvider;
    this.a11yService = a11yService;
    this.pageTracking = pageTracking;
  }

  /**
   * Each setter writes one OttBaseViewModel field directly, with no null check, and a second call
   * replaces the earlier value. Each setter is named for the field it sets.
   */
  public static void injectA11yService(OttBaseViewModel instance, A11yService a11yService) {
    // A null instance throws NullPointerException here, while a null a11yService is simply stored.
    instance.a11yService = a11yService;
  }

  /**
   * Each setter writes its own field, so the order in which ViewModelFactory calls them does not
   * change the result.
   */
  public static void injectAuthProvider(OttBaseViewModel instance, AuthProvider authProvider) {
    instance.authProvider = authProvider;
  }

  public static void injectBuildConfigurationService(OttBaseViewModel instance, AppInfo buildConfigurationService) {
    instance.buildConfigurationService = buildConfigurationService;
  }

  public static void injectDeviceConfigurationService(OttBaseViewModel instance, DeviceTypeProvider deviceConfigurationService) {
    instance.deviceConfigurationService = deviceConfigurationService;
  }

  public static void injectPageTracking(OttBaseViewModel instance, PageTracking pageTracking) {
    instance.pageTracking = pageTracking;
  }

  /**
   * The PpidProvider goes into the field named ppid. ViewModelFactory passes ppidProvider.get()
   * here.
   */
  public static void injectPpid(OttBaseViewModel instance, PpidProvider ppid) {
    instance.ppid = ppid;
  }

  /**
   * In ViewModelFactory this value comes from resourceServiceProvider, not from the userProvider
   * used for the constructor.
   */
  public static void injectResourceService(OttBaseViewModel instance, ResourceProvider resourceService) {
    instance.resourceService = resourceService;
  }

  public static void injectUriNavigationUseCase(OttBaseViewModel instance,
      NavigationActions uriNavigationUseCase) {
    // In ViewModelFactory the value comes from uriNavigationUseCaseProvider, whose type is
    // NavigationActions.
    instance.uriNavigationUseCase = uriNavigationUseCase;
  }
}
