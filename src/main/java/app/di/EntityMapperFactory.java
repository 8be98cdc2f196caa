/*
 * Dagger factory that exposes an AuthStateRepository as AuthenticationStateService through
 * AccountModule.bindAuthenticationRepository, fetching the repository from its provider whenever
 * get runs.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ott.authentication.AuthStateRepository;
import auth.AuthenticationStateService;

public final class EntityMapperFactory implements Factory<AuthenticationStateService> {
  private final AccountModule module;

  private final Provider<AuthStateRepository> authStateRepositoryProvider;

  public EntityMapperFactory(AccountModule module,
      Provider<AuthStateRepository> authStateRepositoryProvider) {
    this.module = module;
    this.authStateRepositoryProvider = authStateRepositoryProvider;
  }

  @Override
  public AuthenticationStateService get() {
    return authenticationStateService(module, authStateRepositoryProvider.get());
  }

  /**
   * Static, so the binding can be made from a plain module and repository; it throws
   * NullPointerException when the module hands back null.
   */
  public static AuthenticationStateService authenticationStateService(AccountModule instance,
      AuthStateRepository authStateRepository) {
    return Preconditions.checkNotNullFromProvides(instance.bindAuthenticationRepository(authStateRepository));
  }
}
