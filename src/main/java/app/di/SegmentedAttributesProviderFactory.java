package app.di;

import app.push.UrbanAirshipSegmentedAttributes;
import lq.a_2;
import qp.c_2;
import segmentation.SegmentedAttributes;

public final class SegmentedAttributesProviderFactory
    implements a_2 {
  private final SegmentationModule module;

  private final a_2<UrbanAirshipSegmentedAttributes> provider;

  public SegmentedAttributesProviderFactory(SegmentationModule module,
      a_2<UrbanAirshipSegmentedAttributes> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Hands the UrbanAirshipSegmentedAttributes instance to provideSegmentedAttributes, so callers
   * depend only on the SegmentedAttributes type it returns.
   */
  public static SegmentedAttributes provide(SegmentationModule instance,
      UrbanAirshipSegmentedAttributes urbanAirshipSegmentedAttributes) {
    return c_2.c(instance.provideSegmentedAttributes(urbanAirshipSegmentedAttributes));
  }

  @Override
  public SegmentedAttributes get() {
    return provide(module, provider.get());
  }
}
