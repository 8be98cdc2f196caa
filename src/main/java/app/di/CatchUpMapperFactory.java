/*
 * Supplies the DtoMapper from CatchUpDto to CatchUp by fetching a CatchUpMapper and passing it to
 * DtoMapperModule.mapCatchUp, which must return a non-null result.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import catchup.CatchUp;
import mapping.DtoMapper;
import app.mapper.CatchUpMapper;
import tv.tou.android.datasources.remote.ott.models.CatchUpDto;

public final class CatchUpMapperFactory implements Factory<DtoMapper<CatchUpDto, CatchUp>> {
  private final DtoMapperModule module;

  private final Provider<CatchUpMapper> catchUpMapperProvider;

  public CatchUpMapperFactory(DtoMapperModule module,
      Provider<CatchUpMapper> catchUpMapperProvider) {
    this.module = module;
    this.catchUpMapperProvider = catchUpMapperProvider;
  }

  @Override
  public DtoMapper<CatchUpDto, CatchUp> get() {
    return proxyMapCatchUp(module, catchUpMapperProvider.get());
  }

  public static DtoMapper<CatchUpDto, CatchUp> proxyMapCatchUp(DtoMapperModule instance,
      CatchUpMapper catchUpMapper) {
    // The static form lets a caller that already holds a CatchUpMapper get the same null-checked
    // mapper without a factory instance.
    return Preconditions.checkNotNullFromProvides(instance.mapCatchUp(catchUpMapper));
  }
}
