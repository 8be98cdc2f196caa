package app.di;

import ott.authentication.AuthSessionSource;
import auth.AuthSessionService;

/**
 * Builds AuthSessionService from AuthSessionSource through ConfigModule.provideAuthSession, asking
 * for the source on each get.
 */
public final class AdapterFactory implements lq.a_2<AuthSessionService> {
  private final ConfigModule module;

  private final lq.a_2<AuthSessionSource> authSessionProvider;

  public AdapterFactory(ConfigModule module,
      lq.a_2<AuthSessionSource> authSessionProvider) {
    this.module = module;
    this.authSessionProvider = authSessionProvider;
  }

  @Override
  public AuthSessionService get() {
    return authSession(module, authSessionProvider.get());
  }

  public static AuthSessionService authSession(ConfigModule instance,
      AuthSessionSource authSession) {
    return qp.c_2.c(instance.provideAuthSession(authSession));
  }
}
