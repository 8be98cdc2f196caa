package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ott.authentication.AuthSessionSource;
import auth.AuthSessionService;

/**
 * Builds AuthSessionService from AuthSessionSource through ConfigModule.provideAuthSession, asking
 * for the source on each get.
 */
public final class AdapterFactory implements Factory<AuthSessionService> {
  private final ConfigModule module;

  private final Provider<AuthSessionSource> authSessionProvider;

  public AdapterFactory(ConfigModule module,
      Provider<AuthSessionSource> authSessionProvider) {
    this.module = module;
    this.authSessionProvider = authSessionProvider;
  }

  @Override
  public AuthSessionService get() {
    return authSession(module, authSessionProvider.get());
  }

  public static AuthSessionService authSession(ConfigModule instance,
      AuthSessionSource authSession) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthSession(authSession));
  }
}
