/*
 * Exposes a StreamingDtoMapper as the DtoMapper from StreamingDto to StreamingConfiguration
 * through DtoMapperModule.mapStreaming. On every call, get() resolves the mapper from its provider
 * and passes it, with the module held since construction, to create.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.appconfig.mapper.StreamingDtoMapper;
import mapping.DtoMapper;
import tv.tou.android.datasources.remote.appconfiguration.models.StreamingDto;
import tv.tou.android.domain.video.model.StreamingConfiguration;

public final class StreamingMapperFactory implements Factory<DtoMapper<StreamingDto, StreamingConfiguration>> {
    private final DtoMapperModule module;
    private final Provider<StreamingDtoMapper> streamingDtoMapperProvider;

    public StreamingMapperFactory(DtoMapperModule module, Provider<StreamingDtoMapper> streamingDtoMapperProvider) {
        this.module = module;
        this.streamingDtoMapperProvider = streamingDtoMapperProvider;
    }

    /**
     * The module's result passes through checkNotNullFromProvides, which throws instead of
     * returning a null mapper.
     */
    public static DtoMapper<StreamingDto, StreamingConfiguration> create(DtoMapperModule module, StreamingDtoMapper streamingDtoMapper) {
        return Preconditions.checkNotNullFromProvides(module.mapStreaming(streamingDtoMapper));
    }

    @Override
    public DtoMapper<StreamingDto, StreamingConfiguration> get() {
        return create(this.module, this.streamingDtoMapperProvider.get());
    }
}
