package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.syvetro.fx.api.adobe.models.AdobeAnalyticsGeoData;
import geo.AnalyticsGeoServiceImpl;

public final class AnalyticsGeoServiceProviderFactory
    implements Factory<AdobeAnalyticsGeoData.Provider> {
  private final TrackingModule2 module;

  private final Provider<AnalyticsGeoServiceImpl> provider;

  public AnalyticsGeoServiceProviderFactory(TrackingModule2 module, Provider<AnalyticsGeoServiceImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Binds AnalyticsGeoServiceImpl to the AnalyticsGeoService type via bindAnalyticsGeoService, so
   * consumers never reference the implementation class.
   */
  public static AdobeAnalyticsGeoData.Provider provide(TrackingModule2 instance,
      AnalyticsGeoServiceImpl source) {
    return Preconditions.checkNotNullFromProvides(instance.bindAnalyticsGeoService(source));
  }

  @Override
  public AdobeAnalyticsGeoData.Provider get() {
    return provide(module, provider.get());
  }
}
