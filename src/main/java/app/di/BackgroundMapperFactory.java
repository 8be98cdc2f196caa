package app.di;

import app.feed.BackgroundModel;
import app.mapper.BackgroundMapper;
import app.mapper.DtoMapper;
import tv.tou.android.datasources.remote.ott.models.BackgroundDto;

/**
 * Supplies the DtoMapper from BackgroundDto to BackgroundModel, built from a BackgroundMapper
 * through DtoMapperModule.mapBackground.
 */
public final class BackgroundMapperFactory implements lq.a_2<DtoMapper<BackgroundDto, BackgroundModel>> {
    private final DtoMapperModule module;

    private final lq.a_2<BackgroundMapper> mapperProvider;

    public BackgroundMapperFactory(DtoMapperModule dtoMapperModule, lq.a_2<BackgroundMapper> provider) {
        this.module = dtoMapperModule;
        this.mapperProvider = provider;
    }

    public static DtoMapper<BackgroundDto, BackgroundModel> proxyProvideBackgroundMapper(DtoMapperModule dtoMapperModule, BackgroundMapper backgroundMapper) {
        return qp.c_2.c(dtoMapperModule.mapBackground(backgroundMapper));
    }

    @Override
    public DtoMapper<BackgroundDto, BackgroundModel> get() {
        // The mapper is resolved again on each call, and nothing is kept between calls.
        return proxyProvideBackgroundMapper(this.module, this.mapperProvider.get());
    }
}
