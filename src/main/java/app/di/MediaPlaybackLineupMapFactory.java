/*
 * Supplies a DtoMapper from LineupV2Dto<MediaPlaybackLineupItemDto> to MediaPlaybackLineup. The
 * mapper is returned by DtoMapperModule's mapMyLineup, given a MediaPlaybackLineupMapper taken
 * from its provider on each get().
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.mapper.MediaPlaybackLineupMapper;
import home.MediaPlaybackLineup;
import mapping.DtoMapper;
import tv.tou.android.datasources.remote.ott.models.LineupV2Dto;
import tv.tou.android.datasources.remote.ott.models.MediaPlaybackLineupItemDto;

/**
 * CardLayoutLineupMapFactory's mapper has the same input type. Only the output type,
 * MediaPlaybackLineup rather than CardLayout, separates the two.
 */
public final class MediaPlaybackLineupMapFactory
    implements Factory<DtoMapper<LineupV2Dto<MediaPlaybackLineupItemDto>, MediaPlaybackLineup>> {
  private final DtoMapperModule module;

  private final Provider<MediaPlaybackLineupMapper> mediaPlaybackLineupMapperProvider;

  public MediaPlaybackLineupMapFactory(DtoMapperModule module,
      Provider<MediaPlaybackLineupMapper> mediaPlaybackLineupMapperProvider) {
    this.module = module;
    this.mediaPlaybackLineupMapperProvider = mediaPlaybackLineupMapperProvider;
  }

  public static DtoMapper<LineupV2Dto<MediaPlaybackLineupItemDto>, MediaPlaybackLineup> provide(
      DtoMapperModule instance,
      MediaPlaybackLineupMapper mediaPlaybackLineupMapper) {
    // mapMyLineup's result is returned as is after the null check, which throws a
    // NullPointerException on null.
    return Preconditions.checkNotNullFromProvides(instance.mapMyLineup(mediaPlaybackLineupMapper));
  }

  @Override
  public DtoMapper<LineupV2Dto<MediaPlaybackLineupItemDto>, MediaPlaybackLineup> get(
      ) {
    return provide(module, mediaPlaybackLineupMapperProvider.get());
  }
}
