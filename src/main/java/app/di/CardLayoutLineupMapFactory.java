package app.di;

import app.mapper.LineupV2Mapper;
import lq.a_2;
import mapping.DtoMapper;
import qp.c_2;
import tv.tou.android.datasources.remote.ott.models.LineupV2Dto;
import tv.tou.android.datasources.remote.ott.models.MediaPlaybackLineupItemDto;
import app.ui.cards.CardLayout;

public final class CardLayoutLineupMapFactory
    implements a_2 {
  private final DtoMapperModule module;

  private final a_2<LineupV2Mapper> provider;

  public CardLayoutLineupMapFactory(DtoMapperModule module,
      a_2<LineupV2Mapper> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Maps the same lineup DTO type as MediaPlaybackLineupMapFactory but to CardLayout, through
   * mapMyViews and a LineupV2Mapper.
   */
  public static DtoMapper<LineupV2Dto<MediaPlaybackLineupItemDto>, CardLayout> provide(
      DtoMapperModule instance, LineupV2Mapper lineupV2Mapper) {
    return c_2.c(instance.mapMyViews(lineupV2Mapper));
  }

  @Override
  public DtoMapper<LineupV2Dto<MediaPlaybackLineupItemDto>, CardLayout> get() {
    return provide(module, provider.get());
  }
}
