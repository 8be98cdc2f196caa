/*
 * Supplies the DtoMapper that turns SettingsDto into ApiConfiguration, as returned by
 * DtoMapperModule.mapSettings when given an ApiConfigurationMapper. get() fetches that mapper, and
 * the static proxy calls the module and rejects a null result.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.appconfig.mapper.ApiConfigurationMapper;
import mapping.DtoMapper;
import tv.tou.android.datasources.remote.appconfiguration.models.SettingsDto;
import tv.tou.android.domain.appconfiguration.models.ApiConfiguration;

public final class SettingsApiConfigurationFactory implements Factory<DtoMapper<SettingsDto, ApiConfiguration>> {
  private final DtoMapperModule module;

  /**
   * Yields the ApiConfigurationMapper that mapSettings receives; no SettingsDto passes through
   * this factory.
   */
  private final Provider<ApiConfigurationMapper> settingsProvider;

  public SettingsApiConfigurationFactory(DtoMapperModule module,
      Provider<ApiConfigurationMapper> settingsProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public DtoMapper<SettingsDto, ApiConfiguration> get() {
    return proxyMapSettings(module, settingsProvider.get());
  }

  public static DtoMapper<SettingsDto, ApiConfiguration> proxyMapSettings(
      DtoMapperModule instance, ApiConfigurationMapper settings) {
    return Preconditions.checkNotNullFromProvides(instance.mapSettings(settings));
  }
}
