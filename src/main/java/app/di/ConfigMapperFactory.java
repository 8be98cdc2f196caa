package app.di;

import auth.AuthSession;
import ott.authentication.OttAuthenticationServiceImpl;

/**
 * Builds an AuthSession through AccountModule.bindAuthenticationService, with the service obtained
 * on each get call.
 */
public final class ConfigMapperFactory implements lq.a_2<AuthSession> {
  private final AccountModule module;

  private final lq.a_2<OttAuthenticationServiceImpl> authenticationServiceProvider;

  public ConfigMapperFactory(AccountModule module,
      lq.a_2<OttAuthenticationServiceImpl> authenticationServiceProvider) {
    this.module = module;
    this.authenticationServiceProvider = authenticationServiceProvider;
  }

  @Override
  public AuthSession get() {
    return authSession(module, authenticationServiceProvider.get());
  }

  public static AuthSession authSession(AccountModule instance,
      OttAuthenticationServiceImpl authenticationService) {
    // The module result is returned only after passing through qp.c_2.c.
    return qp.c_2.c(instance.bindAuthenticationService(authenticationService));
  }
}
