package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import auth.AuthProvider;
import auth.AuthSession;

public final class AuthProviderProviderFactory
    implements Factory<AuthProvider> {
  private final AccountModule module;

  private final Provider<AuthSession> provider;

  public AuthProviderProviderFactory(AccountModule module,
      Provider<AuthSession> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Takes the same AuthSession input as AuthenticationRegistrationProviderFactory, but calls
   * provideAuthProvider instead.
   */
  public static AuthProvider provide(AccountModule instance,
      AuthSession authSession) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthProvider(authSession));
  }

  @Override
  public AuthProvider get() {
    return provide(module, provider.get());
  }
}
