/*
 * Returns what AccountModule's provideAuthProvider builds for an AuthSession, which is taken from
 * its provider at each get().
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import auth.AuthProvider;
import auth.AuthSession;

public final class AuthProviderProviderFactory
    implements Factory<AuthProvider> {
  private final AccountModule module;

  private final Provider<AuthSession> authSessionProvider;

  public AuthProviderProviderFactory(AccountModule module,
      Provider<AuthSession> authSessionProvider) {
    this.module = module;
    this.authSessionProvider = authSessionProvider;
  }

  public static AuthProvider provide(AccountModule instance,
      AuthSession authSession) {
    // checkNotNullFromProvides raises a NullPointerException on a null AuthProvider instead of
    // returning it.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthProvider(authSession));
  }

  @Override
  public AuthProvider get() {
    return provide(module, authSessionProvider.get());
  }
}
