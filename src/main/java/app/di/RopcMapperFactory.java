/*
 * Supplies the DtoMapper from ROPCDto to ROPC by passing a RopcMapper to DtoMapperModule.mapRopc.
 * get() resolves the mapper, and the static method throws NullPointerException if the module
 * returns null.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import mapping.DtoMapper;
import app.appconfig.mapper.RopcMapper;
import tv.tou.android.datasources.remote.appconfiguration.models.identitymanagement.ROPCDto;
import tv.tou.android.domain.appconfiguration.models.identitymanagement.ROPC;

public final class RopcMapperFactory implements Factory<DtoMapper<ROPCDto, ROPC>> {
    private final Provider<RopcMapper> ropcMapperProvider;
    private final DtoMapperModule module;

    /**
     * Construction stores the module and the mapper Provider without resolving the mapper.
     */
    public RopcMapperFactory(DtoMapperModule dtoMapperModule, Provider<RopcMapper> ropcMapperProvider) {
        this.module = dtoMapperModule;
        this.ropcMapperProvider = ropcMapperProvider;
    }

    public static DtoMapper<ROPCDto, ROPC> provideRopcMapper(DtoMapperModule dtoMapperModule, RopcMapper ropcMapper) {
        return Preconditions.checkNotNullFromProvides(dtoMapperModule.mapRopc(ropcMapper));
    }

    /**
     * Each call resolves the RopcMapper again and calls mapRopc anew.
     */
    @Override
    public DtoMapper<ROPCDto, ROPC> get() {
        return provideRopcMapper(this.module, this.ropcMapperProvider.get());
    }
}
