package app.di;

import appinstance.AppInstanceIdRepository;

/**
 * Produces a ds.w_2 from AppInstanceIdRepository through
 * CacheAndNetworkModule.provideAppInstanceIdInterceptor; the repository is obtained on every get.
 */
public final class SchedulerFactory implements lq.a_2<ds.w_2> {
  private final CacheAndNetworkModule module;

  private final lq.a_2<AppInstanceIdRepository> appInstanceIdRepositoryProvider;

  public SchedulerFactory(CacheAndNetworkModule module,
      lq.a_2<AppInstanceIdRepository> appInstanceIdRepositoryProvider) {
    this.module = module;
    this.appInstanceIdRepositoryProvider = appInstanceIdRepositoryProvider;
  }

  @Override
  public ds.w_2 get() {
    return provideAppInstanceIdInterceptor(module, appInstanceIdRepositoryProvider.get());
  }

  /**
   * Static, so the same value can be built without a factory instance.
   */
  public static ds.w_2 provideAppInstanceIdInterceptor(CacheAndNetworkModule instance,
      AppInstanceIdRepository appInstanceIdRepository) {
    return qp.c_2.c(instance.provideAppInstanceIdInterceptor(appInstanceIdRepository));
  }
}
