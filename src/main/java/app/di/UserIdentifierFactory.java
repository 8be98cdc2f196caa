package app.di;

import app.galritra.tracking.OttGalritraTracker;
import lq.a_2;
import qp.c_2;
import analytics5.UserIdentifier;

/**
 * Exposes an OttGalritraTracker as UserIdentifier via TrackingModule2.provideGalritraEventTracker.
 */
public final class UserIdentifierFactory implements a_2 {
  private final TrackingModule2 module;

  private final a_2<OttGalritraTracker> inputProvider;

  public UserIdentifierFactory(TrackingModule2 module, a_2<OttGalritraTracker> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }

  /**
   * inputProvider is resolved on every call.
   */
  @Override
  public UserIdentifier get() {
    return proxyProvideGalritraEventTracker(module, inputProvider.get());
  }

  public static UserIdentifier proxyProvideGalritraEventTracker(TrackingModule2 instance,
      OttGalritraTracker input) {
    return c_2.c(instance.provideGalritraEventTracker(input));
  }
}
