/*
 * Supplies the event guide DtoMapper on each get(): it takes an EventGuideMapper from the provider
 * and passes it through the module's mapEventGuide.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.mapper.EventGuideMapper;
import solsaro.EventGuide;
import mapping.DtoMapper;
import tv.tou.android.datasources.remote.ott.models.EventGuideDto;

/**
 * EventGuideMapper is exposed as DtoMapper<EventGuideDto, EventGuide> through
 * DtoMapperModule.mapEventGuide.
 */
public final class EventGuideMapperFactory implements Factory<DtoMapper<EventGuideDto, EventGuide>> {
    /**
     * The module and the mapper's provider are held as given and read on every get().
     */
    private final DtoMapperModule module;
    private final Provider<EventGuideMapper> provider;

    public EventGuideMapperFactory(DtoMapperModule module, Provider<EventGuideMapper> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static DtoMapper<EventGuideDto, EventGuide> create(DtoMapperModule module, EventGuideMapper eventGuideMapper) {
        // A null mapper from the module is checked here by Preconditions.checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(module.mapEventGuide(eventGuideMapper));
    }

    @Override
    public DtoMapper<EventGuideDto, EventGuide> get() {
        // Nothing is cached here, so each call asks the provider again and runs the module method
        // again.
        return create(this.module, this.provider.get());
    }
}
