/*
 * Holds providers for the dependencies of a DeepLinkNotFoundFragment and offers a static method
 * that sets its homeNavigationViewModel field. The static setter needs no injector instance: it
 * assigns the given value as is, with no null check, so passing null leaves the field null.
 */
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
   * Writes the field directly, so homeNavigationViewModel must stay visible to this package.
   */
  public static void injectHomeNavigationViewModel(DeepLinkNotFoundFragment instance,
      HomeNavigationViewModel homeNavigationViewModel) {
    instance.homeNavigationViewModel = homeNavigationViewModel;
  }

  private final Provider<Logger> loggerProvider;

  /**
   * The provider is typed by ViewModelBase, so it yields a KeyValueCache of view models rather
   * than a single view model.
   */
  private final Provider<KeyValueCache<ViewModelBase>> keyValueCacheProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<TopActivityService> topActivityServiceProvider;

  private final Provider<ResourceProvider> resourceProviderProvider;

  private final Provider<HomeNavigationViewModel> homeNavigationViewModelProvider;

  /**
   * Stores the six providers without calling any of them, so building the injector resolves no
   * dependency.
   */
  public DeepLinkNotFoundFragmentMembersInjector(Provider<Logger> loggerProvider,
      Provider<KeyValueCache<ViewModelBase>> keyValueCacheProvider,
      Provider<Navigator> navigatorProvider, Provider<TopActivityService> topActivityServiceProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<HomeNavigationViewModel> homeNavigationViewModelProvider) {
    this.loggerProvider = loggerProvider;
    this.keyValueCacheProvider = keyValueCacheProvider;
    this.navigatorProvider = navigatorProvider;
    this.topActivityServiceProvider = topActivityServiceProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.homeNavigationViewModelProvider = homeNavigationViewModelProvider;
  }
}
