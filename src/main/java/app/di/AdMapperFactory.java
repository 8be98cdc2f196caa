/*
 * Supplies the DtoMapper from AdDto to Ad2 by passing an AdDtoMapper to DtoMapperModule.mapAd.
 * get() fetches the mapper from its Provider and forwards it to the static method, which throws if
 * the module returns null.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.ads.Ad2;
import app.mapper.AdDtoMapper;
import mapping.DtoMapper;
import tv.tou.android.datasources.remote.ott.models.AdDto;

public final class AdMapperFactory implements Factory<DtoMapper<AdDto, Ad2>> {
    private final DtoMapperModule module;
    private final Provider<AdDtoMapper> adDtoMapperProvider;

    public AdMapperFactory(DtoMapperModule dtoMapperModule, Provider<AdDtoMapper> adDtoMapperProvider) {
        this.module = dtoMapperModule;
        this.adDtoMapperProvider = adDtoMapperProvider;
    }

    public static DtoMapper<AdDto, Ad2> provideAdMapper(DtoMapperModule dtoMapperModule, AdDtoMapper adDtoMapper) {
        return Preconditions.checkNotNullFromProvides(dtoMapperModule.mapAd(adDtoMapper));
    }

    /**
     * Nothing is cached here: each call resolves the AdDtoMapper again and calls mapAd again.
     */
    @Override
    public DtoMapper<AdDto, Ad2> get() {
        return provideAdMapper(this.module, this.adDtoMapperProvider.get());
    }
}
