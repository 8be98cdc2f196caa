/*
 * Dagger factory exposing PlaybackStatusMapper as a DtoMapper from PlaybackStatusDto to
 * MediaPlaybackState via DtoMapperModule.mapPlaybackStatus, with the concrete mapper fetched on
 * each get.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import mapping.DtoMapper;
import tv.tou.android.datasources.remote.ott.models.PlaybackStatusDto;
import app.feed.MediaPlaybackState;
import app.mapper.PlaybackStatusMapper;

public final class PlaybackStatusMapperFactory implements Factory<DtoMapper<PlaybackStatusDto, MediaPlaybackState>> {
  private final DtoMapperModule module;

  private final Provider<PlaybackStatusMapper> playbackStatusMapperProvider;

  public PlaybackStatusMapperFactory(DtoMapperModule module,
      Provider<PlaybackStatusMapper> playbackStatusMapperProvider) {
    this.module = module;
    this.playbackStatusMapperProvider = playbackStatusMapperProvider;
  }

  @Override
  public DtoMapper<PlaybackStatusDto, MediaPlaybackState> get() {
    return mapPlaybackStatus(module, playbackStatusMapperProvider.get());
  }

  public static DtoMapper<PlaybackStatusDto, MediaPlaybackState> mapPlaybackStatus(
      DtoMapperModule instance, PlaybackStatusMapper playbackStatusMapper) {
    // Non-null is enforced: a null from mapPlaybackStatus becomes a NullPointerException rather
    // than reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.mapPlaybackStatus(playbackStatusMapper));
  }
}
