/*
 * Exposes an AnalyticsGeoServiceImpl as an AdobeAnalyticsGeoData.Provider by passing it through
 * TrackingModule2's bindAnalyticsGeoService. Each get() pulls one impl from its provider and
 * returns the module's result, which is rejected if null.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.syvetro.fx.api.adobe.models.AdobeAnalyticsGeoData;
import geo.AnalyticsGeoServiceImpl;

public final class AnalyticsGeoServiceProviderFactory
    implements Factory<AdobeAnalyticsGeoData.Provider> {
  private final TrackingModule2 module;

  /**
   * Here Provider is the imported javax.inject type. The product is the separate nested
   * AdobeAnalyticsGeoData.Provider, written with its qualified name to keep the two apart.
   */
  private final Provider<AnalyticsGeoServiceImpl> analyticsGeoServiceImplProvider;

  public AnalyticsGeoServiceProviderFactory(TrackingModule2 module, Provider<AnalyticsGeoServiceImpl> analyticsGeoServiceImplProvider) {
    this.module = module;
    this.analyticsGeoServiceImplProvider = analyticsGeoServiceImplProvider;
  }

  public static AdobeAnalyticsGeoData.Provider provide(TrackingModule2 instance,
      AnalyticsGeoServiceImpl impl) {
    return Preconditions.checkNotNullFromProvides(instance.bindAnalyticsGeoService(impl));
  }

  @Override
  public AdobeAnalyticsGeoData.Provider get() {
    return provide(module, analyticsGeoServiceImplProvider.get());
  }
}
