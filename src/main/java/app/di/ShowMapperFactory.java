package app.di;

import lq.a_2;
import mapper.DtoMapper;
import app.mapper.ShowMapper;
import qp.c_2;
import show.Show;
import tv.tou.android.datasources.remote.ott.models.ShowDto;

/**
 * Supplies the ShowDto to Show DtoMapper produced by DtoMapperModule.mapShow from a ShowMapper.
 */
public final class ShowMapperFactory implements a_2 {
  private final DtoMapperModule module;

  private final a_2<ShowMapper> showMapperProvider;

  public ShowMapperFactory(DtoMapperModule module, a_2<ShowMapper> showMapperProvider) {
    this.module = module;
    this.showMapperProvider = showMapperProvider;
  }

  /**
   * Calls showMapperProvider every time. Nothing is stored here.
   */
  @Override
  public DtoMapper<ShowDto, Show> get() {
    return proxyMapShow(module, showMapperProvider.get());
  }

  public static DtoMapper<ShowDto, Show> proxyMapShow(DtoMapperModule instance,
      ShowMapper showMapper) {
    return c_2.c(instance.mapShow(showMapper));
  }
}
