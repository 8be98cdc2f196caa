package app.di;

import app.push.UrbanAirshipService;
import app.push.airship.AirshipManager;
import lq.a_2;
import qp.c_2;

public final class AirshipManagerProviderFactory
    implements a_2 {
  private final SegmentationModule module;

  private final a_2<UrbanAirshipService> provider;

  public AirshipManagerProviderFactory(SegmentationModule module,
      a_2<UrbanAirshipService> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * provideSegmentationService turns the UrbanAirshipService into the AirshipManager; the service
   * is asked of its source again on every get().
   */
  public static AirshipManager provide(SegmentationModule instance,
      UrbanAirshipService urbanAirshipService) {
    return c_2.c(instance.provideSegmentationService(urbanAirshipService));
  }

  @Override
  public AirshipManager get() {
    return provide(module, provider.get());
  }
}
