package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import geo.AnalyticsGeoService;
import geo.AnalyticsGeoServiceImpl;

public final class AnalyticsGeoServiceProviderFactory
    implements Factory<AnalyticsGeoService> {
  private final ContentModule module;

  private final Provider<AnalyticsGeoServiceImpl> provider;

  public AnalyticsGeoServiceProviderFactory(ContentModule module, Provider<AnalyticsGeoServiceImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Binds AnalyticsGeoServiceImpl to the AnalyticsGeoService type via bindAnalyticsGeoService, so
   * consumers never reference the implementation class.
   */
  public static AnalyticsGeoService provide(ContentModule instance,
      AnalyticsGeoServiceImpl source) {
    return Preconditions.checkNotNullFromProvides(instance.bindAnalyticsGeoService(source));
  }

  @Override
  public AnalyticsGeoService get() {
    return provide(module, provider.get());
  }
}
