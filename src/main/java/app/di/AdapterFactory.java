/*
 * Dagger factory that turns an AuthSession into the AuthProvider binding by delegating to
 * AccountModule. get fetches an AuthSession from its provider each time and passes it through the
 * static authSession method, which rejects a null module result.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import auth.AuthSession;
import auth.AuthProvider;

/**
 * Builds AuthProvider from AuthSession through AccountModule.provideAuthProvider, asking
 * for the source on each get.
 */
public final class AdapterFactory implements Factory<AuthProvider> {
  private final AccountModule module;

  private final Provider<AuthSession> authSessionProvider;

  public AdapterFactory(AccountModule module,
      Provider<AuthSession> authSessionProvider) {
    this.module = module;
    this.authSessionProvider = authSessionProvider;
  }

  @Override
  public AuthProvider get() {
    // No AuthProvider is cached here; whether the same object comes back depends on the provider
    // and the module.
    return authSession(module, authSessionProvider.get());
  }

  public static AuthProvider authSession(AccountModule instance,
      AuthSession authSession) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthProvider(authSession));
  }
}
