package app.di;

import ads.Ad2;
import inject.Provider;
import app.mapper.AdDtoMapper;
import mapping.DtoMapper;
import providerutils.ProviderUtils;
import tv.tou.android.datasources.remote.ott.models.AdDto;

/**
 * Exposes AdDtoMapper as a DtoMapper from AdDto to Ad2 through DtoMapperModule.mapAd.
 */
public final class AdMapperFactory implements Provider<DtoMapper<AdDto, Ad2>> {
    private final DtoMapperModule module;
    private final Provider<AdDtoMapper> responseProvider;

    public AdMapperFactory(DtoMapperModule dtoMapperModule, Provider<AdDtoMapper> provider) {
        this.module = dtoMapperModule;
        this.responseProvider = provider;
    }

    public static DtoMapper<AdDto, Ad2> provideAdMapper(DtoMapperModule dtoMapperModule, AdDtoMapper adDtoMapper) {
        return ProviderUtils.wrap(dtoMapperModule.mapAd(adDtoMapper));
    }

    @Override // inject.Provider
    public DtoMapper<AdDto, Ad2> get() {
        // The concrete mapper is fetched again on each call.
        return provideAdMapper(this.module, this.responseProvider.get());
    }
}
