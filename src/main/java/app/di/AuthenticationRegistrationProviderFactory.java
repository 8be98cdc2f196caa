package app.di;

import account.AuthSession;
import account.AuthenticationRegistration;
import lq.a_2;
import qp.c_2;

public final class AuthenticationRegistrationProviderFactory
    implements a_2 {
  private final AccountModule module;

  private final a_2<AuthSession> provider;

  public AuthenticationRegistrationProviderFactory(AccountModule module,
      a_2<AuthSession> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Callable without a factory instance; the registration is whatever provideAuthenticationService
   * yields for this session, passed through c_2.c.
   */
  public static AuthenticationRegistration provide(AccountModule instance,
      AuthSession authSession) {
    return c_2.c(instance.provideAuthenticationService(authSession));
  }

  @Override
  public AuthenticationRegistration get() {
    return provide(module, provider.get());
  }
}
