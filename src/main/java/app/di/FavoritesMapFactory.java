package app.di;

import app.mapper.MyFavoritesMapper;
import favorites.FavoritesPage;
import lq.a_2;
import mapping.DtoMapper;
import qp.c_2;
import tv.tou.android.datasources.remote.ott.models.MyFavoritesDto;

public final class FavoritesMapFactory
    implements a_2 {
  private final DtoMapperModule module;

  private final a_2<MyFavoritesMapper> provider;

  public FavoritesMapFactory(DtoMapperModule module,
      a_2<MyFavoritesMapper> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Returns a mapper from MyFavoritesDto to FavoritesPage; these type arguments must stay in step
   * with what mapMyFavorites returns.
   */
  public static DtoMapper<MyFavoritesDto, FavoritesPage> provide(
      DtoMapperModule instance, MyFavoritesMapper myFavoritesMapper) {
    return c_2.c(instance.mapMyFavorites(myFavoritesMapper));
  }

  @Override
  public DtoMapper<MyFavoritesDto, FavoritesPage> get() {
    return provide(module, provider.get());
  }
}
