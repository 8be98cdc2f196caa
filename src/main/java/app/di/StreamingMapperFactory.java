package app.di;

import app.appconfig.mapper.StreamingDtoMapper;
import mapping.DtoMapper;
import preconditions.Checks;
import provider.Provider;
import tv.tou.android.datasources.remote.appconfiguration.models.StreamingDto;
import tv.tou.android.domain.video.model.StreamingConfiguration;

/**
 * Exposes StreamingDtoMapper as DtoMapper<StreamingDto, StreamingConfiguration>. The DTO comes
 * from the remote app-configuration models and the target type from the video domain.
 */
public final class StreamingMapperFactory implements Provider<DtoMapper<StreamingDto, StreamingConfiguration>> {
    private final DtoMapperModule module;
    private final Provider<StreamingDtoMapper> provider;

    public StreamingMapperFactory(DtoMapperModule module, Provider<StreamingDtoMapper> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static DtoMapper<StreamingDto, StreamingConfiguration> create(DtoMapperModule module, StreamingDtoMapper streamingDtoMapper) {
        return Checks.checkNotNull(module.mapStreaming(streamingDtoMapper));
    }

    @Override
    public DtoMapper<StreamingDto, StreamingConfiguration> get() {
        // Nothing is cached. Each call resolves the mapper again.
        return create(this.module, this.provider.get());
    }
}
