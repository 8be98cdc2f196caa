/*
 * Provides a DtoMapper from MyFavoritesDto to FavoritesPage by passing a MyFavoritesMapper,
 * fetched from its provider on each get(), to DtoMapperModule's mapMyFavorites.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.mapper.MyFavoritesMapper;
import favorites.FavoritesPage;
import mapping.DtoMapper;
import tv.tou.android.datasources.remote.ott.models.MyFavoritesDto;

public final class FavoritesMapFactory
    implements Factory<DtoMapper<MyFavoritesDto, FavoritesPage>> {
  private final DtoMapperModule module;

  private final Provider<MyFavoritesMapper> myFavoritesMapperProvider;

  public FavoritesMapFactory(DtoMapperModule module,
      Provider<MyFavoritesMapper> myFavoritesMapperProvider) {
    this.module = module;
    this.myFavoritesMapperProvider = myFavoritesMapperProvider;
  }

  public static DtoMapper<MyFavoritesDto, FavoritesPage> provide(
      DtoMapperModule instance, MyFavoritesMapper myFavoritesMapper) {
    // The module's result is the value returned. checkNotNullFromProvides only adds a null check
    // and throws a NullPointerException when it fails.
    return Preconditions.checkNotNullFromProvides(instance.mapMyFavorites(myFavoritesMapper));
  }

  @Override
  public DtoMapper<MyFavoritesDto, FavoritesPage> get() {
    return provide(module, myFavoritesMapperProvider.get());
  }
}
