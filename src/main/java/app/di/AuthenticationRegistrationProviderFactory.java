/*
 * Produces an AuthenticationRegistration from an AuthSession through AccountModule's
 * provideAuthenticationService. get() obtains the session from its provider and defers to the
 * static provide.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import auth.AuthSession;
import authentication.AuthenticationRegistration;

public final class AuthenticationRegistrationProviderFactory
    implements Factory<AuthenticationRegistration> {
  private final AccountModule module;

  /**
   * AuthProviderProviderFactory takes this same AuthSession type, so both products derive from a
   * session, but through separate module methods.
   */
  private final Provider<AuthSession> authSessionProvider;

  public AuthenticationRegistrationProviderFactory(AccountModule module,
      Provider<AuthSession> authSessionProvider) {
    this.module = module;
    this.authSessionProvider = authSessionProvider;
  }

  /**
   * Callable without a factory instance; the registration is whatever provideAuthenticationService
   * yields for this session, passed through Preconditions.checkNotNullFromProvides.
   */
  public static AuthenticationRegistration provide(AccountModule instance,
      AuthSession authSession) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthenticationService(authSession));
  }

  @Override
  public AuthenticationRegistration get() {
    // A failure in the session provider surfaces from get() before the module is called.
    return provide(module, authSessionProvider.get());
  }
}
