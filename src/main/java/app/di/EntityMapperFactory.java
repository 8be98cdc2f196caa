package app.di;

import ott.authentication.AuthStateRepository;
import auth.AuthenticationStateService;

/**
 * Produces AuthenticationStateService by passing AuthStateRepository to
 * AccountModule.bindAuthenticationRepository.
 */
public final class EntityMapperFactory implements lq.a_2<AuthenticationStateService> {
  private final AccountModule module;

  private final lq.a_2<AuthStateRepository> authStateRepositoryProvider;

  public EntityMapperFactory(AccountModule module,
      lq.a_2<AuthStateRepository> authStateRepositoryProvider) {
    this.module = module;
    this.authStateRepositoryProvider = authStateRepositoryProvider;
  }

  @Override
  public AuthenticationStateService get() {
    return authenticationStateService(module, authStateRepositoryProvider.get());
  }

  public static AuthenticationStateService authenticationStateService(AccountModule instance,
      AuthStateRepository authStateRepository) {
    // Every call goes through the same AccountModule instance.
    return qp.c_2.c(instance.bindAuthenticationRepository(authStateRepository));
  }
}
