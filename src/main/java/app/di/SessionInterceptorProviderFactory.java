/*
 * Produces an OkHttp Interceptor from AccountModule's provideSessionInterceptor, given a
 * UserAccountServiceProvider that get() reads from its provider. A null interceptor is rejected.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import auth.UserAccountServiceProvider;
import okhttp3.Interceptor;

/**
 * The product is a bare okhttp3.Interceptor, the same type as both interceptor inputs of
 * MediaAnalyticServiceProviderFactory. The type alone does not identify it as the session
 * interceptor.
 */
public final class SessionInterceptorProviderFactory
    implements Factory<Interceptor> {
  private final AccountModule module;

  private final Provider<UserAccountServiceProvider> userAccountServiceProviderProvider;

  public SessionInterceptorProviderFactory(AccountModule module,
      Provider<UserAccountServiceProvider> userAccountServiceProviderProvider) {
    this.module = module;
    this.userAccountServiceProviderProvider = userAccountServiceProviderProvider;
  }

  /**
   * Returns the session interceptor as a Interceptor, built by provideSessionInterceptor from the user
   * account service provider.
   */
  public static Interceptor provide(AccountModule instance,
      UserAccountServiceProvider userAccountServiceProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideSessionInterceptor(userAccountServiceProvider));
  }

  @Override
  public Interceptor get() {
    return provide(module, userAccountServiceProviderProvider.get());
  }
}
