/*
 * Exposes a ShowLineupMapper under the DtoMapper type from ShowLineupDto to ShowLineup via
 * DtoMapperModule.mapShowLineup. On every call, get() pulls the mapper from its provider and
 * passes it with the stored module to create.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.mapper.ShowLineupMapper;
import mapping.DtoMapper;
import show.ShowLineup;
import tv.tou.android.datasources.remote.ott.models.ShowLineupDto;

public final class ShowLineupMapperFactory implements Factory<DtoMapper<ShowLineupDto, ShowLineup>> {
    private final DtoMapperModule module;
    private final Provider<ShowLineupMapper> showLineupMapperProvider;

    public ShowLineupMapperFactory(DtoMapperModule module, Provider<ShowLineupMapper> showLineupMapperProvider) {
        this.module = module;
        this.showLineupMapperProvider = showLineupMapperProvider;
    }

    /**
     * Static so the mapping can be built from a module and mapper already in hand. A null result
     * from mapShowLineup throws.
     */
    public static DtoMapper<ShowLineupDto, ShowLineup> create(DtoMapperModule module, ShowLineupMapper showLineupMapper) {
        return Preconditions.checkNotNullFromProvides(module.mapShowLineup(showLineupMapper));
    }

    @Override
    public DtoMapper<ShowLineupDto, ShowLineup> get() {
        return create(this.module, this.showLineupMapperProvider.get());
    }
}
