/*
 * Returns the SuspendAction that VideoModule's bindSessionRepository builds from a
 * UserClaimsRefresher, which get() fetches from its provider each time. A null result throws a
 * NullPointerException.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import auth.claims.UserClaimsRefresher;
import player.core.SuspendAction;

public final class SessionProviderFactory
    implements Factory<SuspendAction> {
  private final VideoModule module;

  /**
   * The refresher is the only input besides the module, and no state is kept between calls.
   */
  private final Provider<UserClaimsRefresher> refresherProvider;

  public SessionProviderFactory(VideoModule module,
      Provider<UserClaimsRefresher> refresherProvider) {
    this.module = module;
    this.refresherProvider = refresherProvider;
  }

  public static SuspendAction provide(VideoModule instance,
      UserClaimsRefresher refresher) {
    return Preconditions.checkNotNullFromProvides(instance.bindSessionRepository(refresher));
  }

  @Override
  public SuspendAction get() {
    return provide(module, refresherProvider.get());
  }
}
