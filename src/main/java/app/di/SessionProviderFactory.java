package app.di;

import auth.claims.UserClaimsRefresher;
import lq.a_2;
import player.core.SuspendAction;
import qp.c_2;

/**
 * Holds the module and the refresher source only; each get() asks the source again and calls
 * bindSessionRepository again, keeping no result.
 */
public final class SessionProviderFactory
    implements a_2 {
  private final VideoModule module;

  private final a_2<UserClaimsRefresher> provider;

  public SessionProviderFactory(VideoModule module,
      a_2<UserClaimsRefresher> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static SuspendAction provide(VideoModule instance,
      UserClaimsRefresher refresher) {
    return c_2.c(instance.bindSessionRepository(refresher));
  }

  @Override
  public SuspendAction get() {
    return provide(module, provider.get());
  }
}
