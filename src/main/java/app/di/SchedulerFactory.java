/*
 * Dagger factory whose static method can build the same Interceptor from a module and a repository
 * without a factory instance; get is a thin wrapper that supplies the repository from its
 * provider.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.instanceid.AppInstanceIdRepository;

/**
 * Produces a Interceptor from AppInstanceIdRepository through
 * CacheAndNetworkModule.provideAppInstanceIdInterceptor; the repository is obtained on every get.
 */
public final class SchedulerFactory implements Factory<okhttp3.Interceptor> {
  /**
   * Fixed at construction and shared by every get, so every Interceptor comes from this one module
   * instance.
   */
  private final CacheAndNetworkModule module;

  private final Provider<AppInstanceIdRepository> appInstanceIdRepositoryProvider;

  public SchedulerFactory(CacheAndNetworkModule module,
      Provider<AppInstanceIdRepository> appInstanceIdRepositoryProvider) {
    this.module = module;
    this.appInstanceIdRepositoryProvider = appInstanceIdRepositoryProvider;
  }

  @Override
  public okhttp3.Interceptor get() {
    return provideAppInstanceIdInterceptor(module, appInstanceIdRepositoryProvider.get());
  }

  public static okhttp3.Interceptor provideAppInstanceIdInterceptor(CacheAndNetworkModule instance,
      AppInstanceIdRepository appInstanceIdRepository) {
    // NullPointerException is thrown if the module returns no Interceptor.
    return Preconditions.checkNotNullFromProvides(instance.provideAppInstanceIdInterceptor(appInstanceIdRepository));
  }
}
