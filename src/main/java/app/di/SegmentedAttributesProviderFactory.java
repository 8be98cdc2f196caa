/*
 * Supplies SegmentedAttributes by passing an UrbanAirshipSegmentedAttributes, fetched from its
 * provider on each get(), to SegmentationModule's provideSegmentedAttributes. It throws if that
 * method returns null.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.push.UrbanAirshipSegmentedAttributes;
import app.push.attributes.SegmentedAttributes;

/**
 * AirshipManagerProviderFactory also uses SegmentationModule. The two factories hold separate
 * module references and separate input providers.
 */
public final class SegmentedAttributesProviderFactory
    implements Factory<SegmentedAttributes> {
  private final SegmentationModule module;

  private final Provider<UrbanAirshipSegmentedAttributes> urbanAirshipSegmentedAttributesProvider;

  public SegmentedAttributesProviderFactory(SegmentationModule module,
      Provider<UrbanAirshipSegmentedAttributes> urbanAirshipSegmentedAttributesProvider) {
    this.module = module;
    this.urbanAirshipSegmentedAttributesProvider = urbanAirshipSegmentedAttributesProvider;
  }

  public static SegmentedAttributes provide(SegmentationModule instance,
      UrbanAirshipSegmentedAttributes urbanAirshipSegmentedAttributes) {
    return Preconditions.checkNotNullFromProvides(instance.provideSegmentedAttributes(urbanAirshipSegmentedAttributes));
  }

  @Override
  public SegmentedAttributes get() {
    return provide(module, urbanAirshipSegmentedAttributesProvider.get());
  }
}
