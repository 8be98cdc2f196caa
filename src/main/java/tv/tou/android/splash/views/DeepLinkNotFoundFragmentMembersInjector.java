package tv.tou.android.splash.views;

import javax.inject.Provider;
import com.syvetro.fx.mvvm.viewmodels.ViewModelBase;
import app.home.HomeNavigationViewModel;
import app.logging2.Logger;
import navigation.Navigator;
import app.resources.ResourceProvider;
import activity.TopActivityService;
import caching.KeyValueCache;

public final class DeepLinkNotFoundFragmentMembersInjector {
  /**
   * Writes the field directly, so navigator must stay visible to this package.
   */
  public static void injectNavigator(DeepLinkNotFoundFragment instance,
      HomeNavigationViewModel navigator) {
    instance.navigator = navigator;
  }

  private final Provider<Logger> repositoryProvider;

  private final Provider<KeyValueCache<ViewModelBase>> viewModelFactoryProvider;

  private final Provider<Navigator> schedulerProvider;

  private final Provider<TopActivityService> eventBusProvider;

  private final Provider<ResourceProvider> resourcesServiceProvider;

  private final Provider<HomeNavigationViewModel> navigatorProvider;

  /**
   * Every Provider argument has a distinct type, so passing them in the wrong order does not
   * compile.
   */
  public DeepLinkNotFoundFragmentMembersInjector(Provider<Logger> repositoryProvider,
      Provider<KeyValueCache<ViewModelBase>> viewModelFactoryProvider,
      Provider<Navigator> schedulerProvider, Provider<TopActivityService> eventBusProvider,
      Provider<ResourceProvider> resourcesServiceProvider,
      Provider<HomeNavigationViewModel> navigatorProvider) {
    this.repositoryProvider = repositoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.eventBusProvider = eventBusProvider;
    this.resourcesServiceProvider = resourcesServiceProvider;
    this.navigatorProvider = navigatorProvider;
  }
}
