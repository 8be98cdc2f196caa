/*
 * Supplies the DtoMapper from ReminderDto to AppMandatoryUpdateReminder by passing a
 * MandatoryUpdateReminderMapper to DtoMapperModule.mapReminder. get() resolves the mapper from its
 * provider on each call and delegates to the static proxy method, which can also be called
 * directly with a ready mapper.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.appconfig.mapper.MandatoryUpdateReminderMapper;
import mapping.DtoMapper;
import tv.tou.android.datasources.remote.appconfiguration.models.mandatoryupdate.ReminderDto;
import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppMandatoryUpdateReminder;

public final class MandatoryUpdateReminderMapperFactory implements Factory<DtoMapper<ReminderDto, AppMandatoryUpdateReminder>> {
    private final DtoMapperModule module;

    private final Provider<MandatoryUpdateReminderMapper> mapperProvider;

    public MandatoryUpdateReminderMapperFactory(DtoMapperModule dtoMapperModule, Provider<MandatoryUpdateReminderMapper> mapperProvider) {
        this.module = dtoMapperModule;
        this.mapperProvider = mapperProvider;
    }

    public static DtoMapper<ReminderDto, AppMandatoryUpdateReminder> proxyProvideReminderMapper(DtoMapperModule dtoMapperModule, MandatoryUpdateReminderMapper mandatoryUpdateReminderMapper) {
        // A null from mapReminder makes checkNotNullFromProvides throw a NullPointerException, so
        // callers never receive a null mapper.
        return Preconditions.checkNotNullFromProvides(dtoMapperModule.mapReminder(mandatoryUpdateReminderMapper));
    }

    @Override
    public DtoMapper<ReminderDto, AppMandatoryUpdateReminder> get() {
        return proxyProvideReminderMapper(this.module, this.mapperProvider.get());
    }
}
