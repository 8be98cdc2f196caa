package app.di;

import account.AuthProvider;
import account.AuthSession;
import lq.a_2;
import qp.c_2;

public final class AuthProviderProviderFactory
    implements a_2 {
  private final AccountModule module;

  private final a_2<AuthSession> provider;

  public AuthProviderProviderFactory(AccountModule module,
      a_2<AuthSession> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Takes the same AuthSession input as AuthenticationRegistrationProviderFactory, but calls
   * provideAuthProvider instead.
   */
  public static AuthProvider provide(AccountModule instance,
      AuthSession authSession) {
    return c_2.c(instance.provideAuthProvider(authSession));
  }

  @Override
  public AuthProvider get() {
    return provide(module, provider.get());
  }
}
