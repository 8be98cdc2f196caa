/*
 * Supplies a DtoMapper that turns a LineupV2Dto of MediaPlaybackLineupItemDto into a CardLayout.
 * The mapper comes from DtoMapperModule's mapMyViews, given a LineupV2Mapper drawn from its
 * provider on each get().
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.mapper.LineupV2Mapper;
import mapping.DtoMapper;
import tv.tou.android.datasources.remote.ott.models.LineupV2Dto;
import tv.tou.android.datasources.remote.ott.models.MediaPlaybackLineupItemDto;
import app.ui.cards.CardLayout;

/**
 * MediaPlaybackLineupMapFactory returns a mapper with the same input type but a
 * MediaPlaybackLineup output, so the two differ only in the second type argument.
 */
public final class CardLayoutLineupMapFactory
    implements Factory<DtoMapper<LineupV2Dto<MediaPlaybackLineupItemDto>, CardLayout>> {
  private final DtoMapperModule module;

  private final Provider<LineupV2Mapper> lineupV2MapperProvider;

  public CardLayoutLineupMapFactory(DtoMapperModule module,
      Provider<LineupV2Mapper> lineupV2MapperProvider) {
    this.module = module;
    this.lineupV2MapperProvider = lineupV2MapperProvider;
  }

  public static DtoMapper<LineupV2Dto<MediaPlaybackLineupItemDto>, CardLayout> provide(
      DtoMapperModule instance, LineupV2Mapper lineupV2Mapper) {
    return Preconditions.checkNotNullFromProvides(instance.mapMyViews(lineupV2Mapper));
  }

  @Override
  public DtoMapper<LineupV2Dto<MediaPlaybackLineupItemDto>, CardLayout> get() {
    return provide(module, lineupV2MapperProvider.get());
  }
}
