/*
 * Exposes a SponsorDtoMapper as the DtoMapper from SponsorDto to Sponsor through
 * DtoMapperModule.mapSponsor. The module is fixed when the factory is built, while the concrete
 * mapper is fetched from its provider each time get() runs and then handed to the static create.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.feed.Sponsor;
import app.mapper.SponsorDtoMapper;
import mapping.DtoMapper;
import tv.tou.android.datasources.remote.ott.models.SponsorDto;

public final class SponsorMapperFactory implements Factory<DtoMapper<SponsorDto, Sponsor>> {
    private final DtoMapperModule module;
    private final Provider<SponsorDtoMapper> sponsorDtoMapperProvider;

    public SponsorMapperFactory(DtoMapperModule module, Provider<SponsorDtoMapper> sponsorDtoMapperProvider) {
        this.module = module;
        this.sponsorDtoMapperProvider = sponsorDtoMapperProvider;
    }

    /**
     * Can be called without a factory instance by code that already holds both arguments.
     */
    public static DtoMapper<SponsorDto, Sponsor> create(DtoMapperModule module, SponsorDtoMapper sponsorDtoMapper) {
        // Preconditions.checkNotNullFromProvides is applied so that a null mapper from the module is not handed to
        // consumers.
        return Preconditions.checkNotNullFromProvides(module.mapSponsor(sponsorDtoMapper));
    }

    @Override
    public DtoMapper<SponsorDto, Sponsor> get() {
        return create(this.module, this.sponsorDtoMapperProvider.get());
    }
}
