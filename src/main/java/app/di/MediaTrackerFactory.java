/*
 * Resolves the two MediaTracker bindings, the firebase tracker first and then the comScore one,
 * and passes them in that order to the module. The single MediaTracker it returns must not be
 * null.
 */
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

  private final Provider<MediaTracker> firebaseMediaTrackerProvider;

  private final Provider<MediaTracker> comScoreMediaTrackerProvider;

  /**
   * Both providers have the same type, so only position distinguishes firebaseMediaTracker from comScoreMediaTracker.
   * Swapping them still compiles.
   */
  public MediaTrackerFactory(PlaybackEventListenerModule module, Provider<MediaTracker> firebaseMediaTrackerProvider,
      Provider<MediaTracker> comScoreMediaTrackerProvider) {
    this.module = module;
    this.firebaseMediaTrackerProvider = firebaseMediaTrackerProvider;
    this.comScoreMediaTrackerProvider = comScoreMediaTrackerProvider;
  }

  @Override
  public MediaTracker get() {
    // Both trackers are requested on every call before the module runs; if the first provider
    // throws, the second is never asked.
    return proxyProvideCompositeMediaTracker(module, firebaseMediaTrackerProvider.get(), comScoreMediaTrackerProvider.get());
  }

  public static MediaTracker proxyProvideCompositeMediaTracker(PlaybackEventListenerModule instance,
      MediaTracker firebaseMediaTracker, MediaTracker comScoreMediaTracker) {
    return Preconditions.checkNotNullFromProvides(instance.provideCompositeMediaTracker(firebaseMediaTracker, comScoreMediaTracker));
  }
}
