package app.di;

import account.UserAccountServiceProvider;
import ds.w_2;
import lq.a_2;
import qp.c_2;

public final class SessionInterceptorProviderFactory
    implements a_2 {
  private final AccountModule module;

  private final a_2<UserAccountServiceProvider> provider;

  public SessionInterceptorProviderFactory(AccountModule module,
      a_2<UserAccountServiceProvider> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Returns the session interceptor as a w_2, built by provideSessionInterceptor from the user
   * account service provider.
   */
  public static w_2 provide(AccountModule instance,
      UserAccountServiceProvider userAccountServiceProvider) {
    return c_2.c(instance.provideSessionInterceptor(userAccountServiceProvider));
  }

  @Override
  public w_2 get() {
    return provide(module, provider.get());
  }
}
