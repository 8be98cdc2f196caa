/*
 * Supplies the DtoMapper from ShowDto to Show by passing a ShowMapper to DtoMapperModule.mapShow
 * and null-checking the result. OttRemoteServiceFactory requests a mapper of this same type
 * through showMapperProvider.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import mapping.DtoMapper;
import app.mapper.ShowMapper;
import show.Show;
import tv.tou.android.datasources.remote.ott.models.ShowDto;

public final class ShowMapperFactory implements Factory<DtoMapper<ShowDto, Show>> {
  private final DtoMapperModule module;

  private final Provider<ShowMapper> showMapperProvider;

  public ShowMapperFactory(DtoMapperModule module, Provider<ShowMapper> showMapperProvider) {
    this.module = module;
    this.showMapperProvider = showMapperProvider;
  }

  @Override
  public DtoMapper<ShowDto, Show> get() {
    // Each get() makes a new ShowMapper request and a new module call.
    return proxyMapShow(module, showMapperProvider.get());
  }

  public static DtoMapper<ShowDto, Show> proxyMapShow(DtoMapperModule instance,
      ShowMapper showMapper) {
    return Preconditions.checkNotNullFromProvides(instance.mapShow(showMapper));
  }
}
