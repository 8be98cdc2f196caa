package app.di;

import app.appconfig.mapper.ApiConfigurationMapper;
import lq.a_2;
import mapper.DtoMapper;
import qp.c_2;
import tv.tou.android.datasources.remote.appconfiguration.models.SettingsDto;
import tv.tou.android.domain.appconfiguration.models.ApiConfiguration;

/**
 * Supplies the SettingsDto to ApiConfiguration DtoMapper produced by DtoMapperModule.mapSettings
 * from an ApiConfigurationMapper.
 */
public final class SettingsApiConfigurationFactory implements a_2 {
  private final DtoMapperModule module;

  private final a_2<ApiConfigurationMapper> settingsProvider;

  public SettingsApiConfigurationFactory(DtoMapperModule module,
      a_2<ApiConfigurationMapper> settingsProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Resolves settingsProvider on every call. This factory keeps no result between calls.
   */
  @Override
  public DtoMapper<SettingsDto, ApiConfiguration> get() {
    return proxyMapSettings(module, settingsProvider.get());
  }

  public static DtoMapper<SettingsDto, ApiConfiguration> proxyMapSettings(
      DtoMapperModule instance, ApiConfigurationMapper settings) {
    return c_2.c(instance.mapSettings(settings));
  }
}
