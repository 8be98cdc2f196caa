package app.di;

import catchup.CatchUp;
import lq.a_2;
import mapper.DtoMapper;
import app.mapper.CatchUpMapper;
import qp.c_2;
import tv.tou.android.datasources.remote.ott.models.CatchUpDto;

/**
 * Supplies the CatchUpDto to CatchUp DtoMapper produced by DtoMapperModule.mapCatchUp from a
 * CatchUpMapper.
 */
public final class CatchUpMapperFactory implements a_2 {
  private final DtoMapperModule module;

  private final a_2<CatchUpMapper> catchUpMapperProvider;

  public CatchUpMapperFactory(DtoMapperModule module,
      a_2<CatchUpMapper> catchUpMapperProvider) {
    this.module = module;
    this.catchUpMapperProvider = catchUpMapperProvider;
  }

  /**
   * catchUpMapperProvider is resolved anew on each call.
   */
  @Override
  public DtoMapper<CatchUpDto, CatchUp> get() {
    return proxyMapCatchUp(module, catchUpMapperProvider.get());
  }

  public static DtoMapper<CatchUpDto, CatchUp> proxyMapCatchUp(DtoMapperModule instance,
      CatchUpMapper catchUpMapper) {
    return c_2.c(instance.mapCatchUp(catchUpMapper));
  }
}
