/*
 * Builds MessageBannerViewModel instances for Dagger from three providers: an application Context,
 * a ResourceProvider and a NetworkMonitor. create wraps the providers in a new factory, and get
 * pulls one value from each provider on every call and hands them to newInstance, which calls the
 * view model constructor in that fixed argument order.
 */
package tv.tou.android.shared.toolbar.viewmodels;

import javax.inject.Provider;
import dagger.internal.Factory;
import android.content.Context;

import network2.NetworkMonitor;
import app.resources.ResourceProvider;

public final class MessageBannerViewModel_Factory implements Factory<MessageBannerViewModel> {
  private final Provider<Context> appContextProvider;

  private final Provider<ResourceProvider> resourcesServiceProvider;

  private final Provider<NetworkMonitor> connectionStatusServiceProvider;

  public MessageBannerViewModel_Factory(Provider<Context> appContextProvider,
      Provider<ResourceProvider> resourcesServiceProvider,
      Provider<NetworkMonitor> connectionStatusServiceProvider) {
    this.appContextProvider = appContextProvider;
    this.resourcesServiceProvider = resourcesServiceProvider;
    this.connectionStatusServiceProvider = connectionStatusServiceProvider;
  }

  @Override
  public MessageBannerViewModel get() {
    // Each call asks every provider again, so whether two view models share a dependency depends
    // on how each provider is scoped, not on this factory.
    return newInstance(appContextProvider.get(), resourcesServiceProvider.get(), connectionStatusServiceProvider.get());
  }

  public static MessageBannerViewModel_Factory create(
      Provider<Context> appContextProvider,
      Provider<ResourceProvider> resourcesServiceProvider,
      Provider<NetworkMonitor> connectionStatusServiceProvider) {
    return new MessageBannerViewModel_Factory(appContextProvider, resourcesServiceProvider, connectionStatusServiceProvider);
  }

  public static MessageBannerViewModel newInstance(Context appContext,
      ResourceProvider resourcesService, NetworkMonitor connectionStatusService) {
    return new MessageBannerViewModel(appContext, resourcesService, connectionStatusService);
  }
}
