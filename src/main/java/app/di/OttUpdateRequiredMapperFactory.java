/*
 * Dagger factory exposing OsUpdateRequiredMapper as a DtoMapper from OttUpdateRequiredDto to
 * AppMandatoryOSUpdateRequired by way of DtoMapperModule.mapOttUpdateRequired.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import mapping.DtoMapper;
import tv.tou.android.datasources.remote.appconfiguration.models.mandatoryupdate.OttUpdateRequiredDto;
import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppMandatoryOSUpdateRequired;
import app.appconfig.mapper.OsUpdateRequiredMapper;

public final class OttUpdateRequiredMapperFactory implements Factory<DtoMapper<OttUpdateRequiredDto, AppMandatoryOSUpdateRequired>> {
  private final DtoMapperModule module;

  /**
   * Source of the concrete mapper; only its get result, not the provider itself, reaches the
   * module.
   */
  private final Provider<OsUpdateRequiredMapper> osUpdateRequiredMapperProvider;

  public OttUpdateRequiredMapperFactory(DtoMapperModule module,
      Provider<OsUpdateRequiredMapper> osUpdateRequiredMapperProvider) {
    this.module = module;
    this.osUpdateRequiredMapperProvider = osUpdateRequiredMapperProvider;
  }

  @Override
  public DtoMapper<OttUpdateRequiredDto, AppMandatoryOSUpdateRequired> get() {
    // A fresh lookup happens per call, so whether the same mapper is reused depends on the
    // provider.
    return mapOttUpdateRequired(module, osUpdateRequiredMapperProvider.get());
  }

  public static DtoMapper<OttUpdateRequiredDto, AppMandatoryOSUpdateRequired> mapOttUpdateRequired(
      DtoMapperModule instance, OsUpdateRequiredMapper osUpdateRequiredMapper) {
    // Returns the module's mapper unchanged, or throws NullPointerException when it is null.
    return Preconditions.checkNotNullFromProvides(instance.mapOttUpdateRequired(osUpdateRequiredMapper));
  }
}
