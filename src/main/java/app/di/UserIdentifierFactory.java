/*
 * Turns an OttGalritraTracker, the type OttGalritraTrackerFactory builds, into a UserIdentifier.
 * get() resolves the tracker, and the static proxy calls the module and null-checks its result.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.galritra.tracking.OttGalritraTracker;
import analytics5.UserIdentifier;

/**
 * Exposes an OttGalritraTracker as UserIdentifier via TrackingModule2.provideGalritraEventTracker.
 */
public final class UserIdentifierFactory implements Factory<UserIdentifier> {
  private final TrackingModule2 module;

  private final Provider<OttGalritraTracker> inputProvider;

  public UserIdentifierFactory(TrackingModule2 module, Provider<OttGalritraTracker> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }

  @Override
  public UserIdentifier get() {
    // Each call asks inputProvider again; this factory keeps neither the tracker nor the
    // UserIdentifier.
    return proxyProvideGalritraEventTracker(module, inputProvider.get());
  }

  public static UserIdentifier proxyProvideGalritraEventTracker(TrackingModule2 instance,
      OttGalritraTracker input) {
    return Preconditions.checkNotNullFromProvides(instance.provideGalritraEventTracker(input));
  }
}
