/*
 * Yields an AirshipManager from SegmentationModule's provideSegmentationService, given an
 * UrbanAirshipService taken from its provider on each get().
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.push.UrbanAirshipService;
import app.push.airship.AirshipManager;

public final class AirshipManagerProviderFactory
    implements Factory<AirshipManager> {
  /**
   * The module instance is kept for the factory's life and reused by every get() call.
   */
  private final SegmentationModule module;

  private final Provider<UrbanAirshipService> urbanAirshipServiceProvider;

  public AirshipManagerProviderFactory(SegmentationModule module,
      Provider<UrbanAirshipService> urbanAirshipServiceProvider) {
    this.module = module;
    this.urbanAirshipServiceProvider = urbanAirshipServiceProvider;
  }

  public static AirshipManager provide(SegmentationModule instance,
      UrbanAirshipService urbanAirshipService) {
    // A null result from the module method becomes a NullPointerException here instead of reaching
    // the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideSegmentationService(urbanAirshipService));
  }

  @Override
  public AirshipManager get() {
    return provide(module, urbanAirshipServiceProvider.get());
  }
}
