package app.di;

import inject.Provider;
import app.mapper.ProfileMessageMapper;
import mapping.DtoMapper;
import profile.ProfileMessage;
import providerutils.ProviderUtils;
import tv.tou.android.datasources.remote.ott.models.ProfileMessageDto;

/**
 * Exposes ProfileMessageMapper as a DtoMapper from ProfileMessageDto to ProfileMessage through
 * DtoMapperModule.mapProfileMessage.
 */
public final class ProfileMessageMapperFactory implements Provider<DtoMapper<ProfileMessageDto, ProfileMessage>> {
    private final DtoMapperModule module;
    private final Provider<ProfileMessageMapper> responseProvider;

    public ProfileMessageMapperFactory(DtoMapperModule dtoMapperModule, Provider<ProfileMessageMapper> provider) {
        this.module = dtoMapperModule;
        this.responseProvider = provider;
    }

    public static DtoMapper<ProfileMessageDto, ProfileMessage> provideProfileMessageMapper(DtoMapperModule dtoMapperModule, ProfileMessageMapper profileMessageMapper) {
        return ProviderUtils.wrap(dtoMapperModule.mapProfileMessage(profileMessageMapper));
    }

    @Override // inject.Provider
    public DtoMapper<ProfileMessageDto, ProfileMessage> get() {
        // The concrete mapper is fetched again on each call. This factory holds no mapper
        // instance.
        return provideProfileMessageMapper(this.module, this.responseProvider.get());
    }
}
