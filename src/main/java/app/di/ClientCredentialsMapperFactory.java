/*
 * Exposes a ClientCredentialsDtoMapper as the generic DtoMapper from ClientCredentialsDto to
 * ClientCredentials, so consumers depend on the DtoMapper type rather than on the concrete mapper.
 * get() obtains the concrete mapper from its provider and hands it, with the module stored at
 * construction, to create.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.appconfig.mapper.ClientCredentialsDtoMapper;
import mapping.DtoMapper;
import tv.tou.android.datasources.remote.appconfiguration.models.identitymanagement.ClientCredentialsDto;
import tv.tou.android.domain.appconfiguration.models.identitymanagement.ClientCredentials;

public final class ClientCredentialsMapperFactory implements Factory<DtoMapper<ClientCredentialsDto, ClientCredentials>> {
    private final DtoMapperModule module;
    private final Provider<ClientCredentialsDtoMapper> clientCredentialsDtoMapperProvider;

    public ClientCredentialsMapperFactory(DtoMapperModule module, Provider<ClientCredentialsDtoMapper> clientCredentialsDtoMapperProvider) {
        this.module = module;
        this.clientCredentialsDtoMapperProvider = clientCredentialsDtoMapperProvider;
    }

    /**
     * Static so the mapping can be built without a factory instance, for example by a caller that
     * already holds both the module and a mapper.
     */
    public static DtoMapper<ClientCredentialsDto, ClientCredentials> create(DtoMapperModule module, ClientCredentialsDtoMapper clientCredentialsDtoMapper) {
        // The module's result goes through Preconditions.checkNotNullFromProvides, so a null mapper is caught here
        // rather than at first use.
        return Preconditions.checkNotNullFromProvides(module.mapClientCredentials(clientCredentialsDtoMapper));
    }

    @Override
    public DtoMapper<ClientCredentialsDto, ClientCredentials> get() {
        return create(this.module, this.clientCredentialsDtoMapperProvider.get());
    }
}
