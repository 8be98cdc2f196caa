package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import analytics5.MediaTracker;

/**
 * Combines two MediaTracker instances via PlaybackEventListenerModule.provideCompositeMediaTracker.
 */
public final class MediaTrackerFactory implements Factory<MediaTracker> {
  private final PlaybackEventListenerModule module;

  private final Provider<MediaTracker> firstttProvider;

  private final Provider<MediaTracker> secondttProvider;

  /**
   * Both providers have the same type, so only position distinguishes firstt from secondt.
   * Swapping them still compiles.
   */
  public MediaTrackerFactory(PlaybackEventListenerModule module, Provider<MediaTracker> firstttProvider,
      Provider<MediaTracker> secondttProvider) {
    this.module = module;
    this.firstttProvider = firstttProvider;
    this.secondttProvider = secondttProvider;
  }

  @Override
  public MediaTracker get() {
    return proxyProvideCompositeMediaTracker(module, firstttProvider.get(), secondttProvider.get());
  }

  public static MediaTracker proxyProvideCompositeMediaTracker(PlaybackEventListenerModule instance,
      MediaTracker firstt, MediaTracker secondt) {
    return Preconditions.checkNotNullFromProvides(instance.provideCompositeMediaTracker(firstt, secondt));
  }
}
