package app.di;

import app.feed.Sponsor;
import app.mapper.SponsorDtoMapper;
import mapping.DtoMapper;
import preconditions.Checks;
import provider.Provider;
import tv.tou.android.datasources.remote.ott.models.SponsorDto;

/**
 * SponsorDtoMapper is offered as DtoMapper<SponsorDto, Sponsor> through
 * DtoMapperModule.mapSponsor.
 */
public final class SponsorMapperFactory implements Provider<DtoMapper<SponsorDto, Sponsor>> {
    private final DtoMapperModule module;
    private final Provider<SponsorDtoMapper> provider;

    public SponsorMapperFactory(DtoMapperModule module, Provider<SponsorDtoMapper> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static DtoMapper<SponsorDto, Sponsor> create(DtoMapperModule module, SponsorDtoMapper sponsorDtoMapper) {
        // Checks.checkNotNull is applied so that a null mapper from the module is not handed to
        // consumers.
        return Checks.checkNotNull(module.mapSponsor(sponsorDtoMapper));
    }

    @Override
    public DtoMapper<SponsorDto, Sponsor> get() {
        return create(this.module, this.provider.get());
    }
}
