/*
 * Supplies the DtoMapper that turns a BackgroundDto into a BackgroundModel, obtained by handing a
 * BackgroundMapper to DtoMapperModule.mapBackground. get() pulls the mapper from its provider and
 * delegates to the static proxy method, which can also be called directly with a ready mapper.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.feed.BackgroundModel;
import app.mapper.BackgroundMapper;
import mapping.DtoMapper;
import tv.tou.android.datasources.remote.ott.models.BackgroundDto;

public final class BackgroundMapperFactory implements Factory<DtoMapper<BackgroundDto, BackgroundModel>> {
    private final DtoMapperModule module;

    private final Provider<BackgroundMapper> mapperProvider;

    public BackgroundMapperFactory(DtoMapperModule dtoMapperModule, Provider<BackgroundMapper> mapperProvider) {
        this.module = dtoMapperModule;
        this.mapperProvider = mapperProvider;
    }

    public static DtoMapper<BackgroundDto, BackgroundModel> proxyProvideBackgroundMapper(DtoMapperModule dtoMapperModule, BackgroundMapper backgroundMapper) {
        // checkNotNullFromProvides throws a NullPointerException if mapBackground returns null, so
        // this factory never hands out a null mapper.
        return Preconditions.checkNotNullFromProvides(dtoMapperModule.mapBackground(backgroundMapper));
    }

    @Override
    public DtoMapper<BackgroundDto, BackgroundModel> get() {
        return proxyProvideBackgroundMapper(this.module, this.mapperProvider.get());
    }
}
