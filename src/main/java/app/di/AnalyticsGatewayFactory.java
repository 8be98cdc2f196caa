package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import remote.AnalyticsApi;

/**
 * Builds AnalyticsApi via AnalyticsModule3.provideAnalyticsGateway from its nested Analytics,
 * User, Geo and Session parts.
 */
public final class AnalyticsGatewayFactory implements Factory<AnalyticsApi> {
  private final AnalyticsModule3 module;

  private final Provider<AnalyticsApi.Analytics> analyticsProvider;

  private final Provider<AnalyticsApi.User> userProvider;

  private final Provider<AnalyticsApi.Geo> geoProvider;

  private final Provider<AnalyticsApi.Session> sessionProvider;

  public AnalyticsGatewayFactory(AnalyticsModule3 module, Provider<AnalyticsApi.Analytics> analyticsProvider,
      Provider<AnalyticsApi.User> userProvider, Provider<AnalyticsApi.Geo> geoProvider,
      Provider<AnalyticsApi.Session> sessionProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
    this.userProvider = userProvider;
    this.geoProvider = geoProvider;
    this.sessionProvider = sessionProvider;
  }

  /**
   * Requests the four parts in the order analytics, user, geo, session on every call. Their
   * distinct types mean that swapped arguments fail to compile.
   */
  @Override
  public AnalyticsApi get() {
    return proxyProvideAnalyticsGateway(module, analyticsProvider.get(), userProvider.get(), geoProvider.get(), sessionProvider.get());
  }

  public static AnalyticsApi proxyProvideAnalyticsGateway(AnalyticsModule3 instance,
      AnalyticsApi.Analytics analytics, AnalyticsApi.User user,
      AnalyticsApi.Geo geo, AnalyticsApi.Session session) {
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsGateway(analytics, user, geo, session));
  }
}
