/*
 * Supplies the DtoMapper from ProfileMessageDto to ProfileMessage by passing a
 * ProfileMessageMapper to DtoMapperModule.mapProfileMessage. get() resolves the mapper, and the
 * static method throws NullPointerException if the module returns null.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.mapper.ProfileMessageMapper;
import mapping.DtoMapper;
import tv.tou.android.domain.subscription.models.ProfileMessage;
import tv.tou.android.datasources.remote.ott.models.ProfileMessageDto;

public final class ProfileMessageMapperFactory implements Factory<DtoMapper<ProfileMessageDto, ProfileMessage>> {
    private final DtoMapperModule module;
    private final Provider<ProfileMessageMapper> profileMessageMapperProvider;

    /**
     * Stores the module and the mapper Provider only; the mapper is not resolved until get().
     */
    public ProfileMessageMapperFactory(DtoMapperModule dtoMapperModule, Provider<ProfileMessageMapper> profileMessageMapperProvider) {
        this.module = dtoMapperModule;
        this.profileMessageMapperProvider = profileMessageMapperProvider;
    }

    public static DtoMapper<ProfileMessageDto, ProfileMessage> provideProfileMessageMapper(DtoMapperModule dtoMapperModule, ProfileMessageMapper profileMessageMapper) {
        return Preconditions.checkNotNullFromProvides(dtoMapperModule.mapProfileMessage(profileMessageMapper));
    }

    /**
     * Each call resolves the ProfileMessageMapper again and calls mapProfileMessage anew.
     */
    @Override
    public DtoMapper<ProfileMessageDto, ProfileMessage> get() {
        return provideProfileMessageMapper(this.module, this.profileMessageMapperProvider.get());
    }
}
