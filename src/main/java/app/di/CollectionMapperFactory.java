/*
 * Exposes a CollectionMapper under the DtoMapper type from CollectionDto to Collection2 via
 * DtoMapperModule.mapCollection. get() resolves the mapper from its provider each time and defers
 * to create, which rejects a null result.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.mapper.CollectionMapper;
import collection.Collection2;
import mapping.DtoMapper;
import tv.tou.android.datasources.remote.ott.models.CollectionDto;

public final class CollectionMapperFactory implements Factory<DtoMapper<CollectionDto, Collection2>> {
    private final DtoMapperModule module;
    private final Provider<CollectionMapper> collectionMapperProvider;

    public CollectionMapperFactory(DtoMapperModule module, Provider<CollectionMapper> collectionMapperProvider) {
        this.module = module;
        this.collectionMapperProvider = collectionMapperProvider;
    }

    /**
     * Usable without a factory instance. Any null return from mapCollection is turned into an
     * exception by checkNotNullFromProvides.
     */
    public static DtoMapper<CollectionDto, Collection2> create(DtoMapperModule module, CollectionMapper collectionMapper) {
        return Preconditions.checkNotNullFromProvides(module.mapCollection(collectionMapper));
    }

    @Override
    public DtoMapper<CollectionDto, Collection2> get() {
        return create(this.module, this.collectionMapperProvider.get());
    }
}
