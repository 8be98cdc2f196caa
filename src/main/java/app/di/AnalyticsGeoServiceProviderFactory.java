package app.di;

import geo.AnalyticsGeoService;
import geo.AnalyticsGeoServiceImpl;
import lq.a_2;
import qp.c_2;

public final class AnalyticsGeoServiceProviderFactory
    implements a_2 {
  private final ContentModule module;

  private final a_2<AnalyticsGeoServiceImpl> provider;

  public AnalyticsGeoServiceProviderFactory(ContentModule module, a_2<AnalyticsGeoServiceImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Binds AnalyticsGeoServiceImpl to the AnalyticsGeoService type via bindAnalyticsGeoService, so
   * consumers never reference the implementation class.
   */
  public static AnalyticsGeoService provide(ContentModule instance,
      AnalyticsGeoServiceImpl source) {
    return c_2.c(instance.bindAnalyticsGeoService(source));
  }

  @Override
  public AnalyticsGeoService get() {
    return provide(module, provider.get());
  }
}
