package app.di;

import app.mapper.MediaPlaybackLineupMapper;
import lineup.MediaPlaybackLineup;
import lq.a_2;
import mapping.DtoMapper;
import qp.c_2;
import tv.tou.android.datasources.remote.ott.models.LineupV2Dto;
import tv.tou.android.datasources.remote.ott.models.MediaPlaybackLineupItemDto;

public final class MediaPlaybackLineupMapFactory
    implements a_2 {
  private final DtoMapperModule module;

  private final a_2<MediaPlaybackLineupMapper> provider;

  public MediaPlaybackLineupMapFactory(DtoMapperModule module,
      a_2<MediaPlaybackLineupMapper> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Input is a lineup DTO of playback items, output a MediaPlaybackLineup.
   * CardLayoutLineupMapFactory maps the same DTO type to CardLayout, so only the result type tells
   * them apart.
   */
  public static DtoMapper<LineupV2Dto<MediaPlaybackLineupItemDto>, MediaPlaybackLineup> provide(
      DtoMapperModule instance,
      MediaPlaybackLineupMapper mediaPlaybackLineupMapper) {
    return c_2.c(instance.mapMyLineup(mediaPlaybackLineupMapper));
  }

  @Override
  public DtoMapper<LineupV2Dto<MediaPlaybackLineupItemDto>, MediaPlaybackLineup> get(
      ) {
    return provide(module, provider.get());
  }
}
