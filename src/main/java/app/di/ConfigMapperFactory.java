/*
 * Dagger factory producing the AuthSession binding: get obtains an OttAuthenticationServiceImpl,
 * and AccountModule.bindAuthenticationService exposes it as AuthSession.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import auth.AuthSession;
import ott.authentication.OttAuthenticationServiceImpl;

/**
 * The static authSession method lets the same construction run from a module and a service without
 * building a factory.
 */
public final class ConfigMapperFactory implements Factory<AuthSession> {
  private final AccountModule module;

  private final Provider<OttAuthenticationServiceImpl> authenticationServiceProvider;

  public ConfigMapperFactory(AccountModule module,
      Provider<OttAuthenticationServiceImpl> authenticationServiceProvider) {
    this.module = module;
    this.authenticationServiceProvider = authenticationServiceProvider;
  }

  @Override
  public AuthSession get() {
    // Every get asks the provider again; this factory keeps no AuthSession of its own.
    return authSession(module, authenticationServiceProvider.get());
  }

  public static AuthSession authSession(AccountModule instance,
      OttAuthenticationServiceImpl authenticationService) {
    // The module result is returned only after passing through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.bindAuthenticationService(authenticationService));
  }
}
