package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.mapper.SolsaRoMapper;
import solsaro.SolsaRo;
import mapping.DtoMapper;
import tv.tou.android.datasources.remote.ott.models.SolsaRoDto;

/**
 * SolsaRoMapper is exposed as DtoMapper<SolsaRoDto, SolsaRo> through
 * DtoMapperModule.mapSolsaRo.
 */
public final class SolsaRoMapperFactory implements Factory<DtoMapper<SolsaRoDto, SolsaRo>> {
    private final DtoMapperModule module;
    private final Provider<SolsaRoMapper> provider;

    public SolsaRoMapperFactory(DtoMapperModule module, Provider<SolsaRoMapper> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static DtoMapper<SolsaRoDto, SolsaRo> create(DtoMapperModule module, SolsaRoMapper solsaRoMapper) {
        // A null mapper from the module is checked here by Preconditions.checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(module.mapSolsaRo(solsaRoMapper));
    }

    @Override
    public DtoMapper<SolsaRoDto, SolsaRo> get() {
        return create(this.module, this.provider.get());
    }
}
