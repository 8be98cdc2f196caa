/*
 * Builds an OkHttp Interceptor by handing a UserAccountServiceProvider to
 * AccountModule.provideTokenInterceptor. get() fetches that dependency from its Provider on each
 * call and delegates to the static method, which rejects a null result.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.Interceptor;
import auth.UserAccountServiceProvider;

public final class AccountInterceptorFactory implements Factory<Interceptor> {
    private final AccountModule module;
    private final Provider<UserAccountServiceProvider> userAccountServiceProviderProvider;

    /**
     * Stores the module and the Provider only; nothing is resolved until get() runs.
     */
    public AccountInterceptorFactory(AccountModule accountModule, Provider<UserAccountServiceProvider> userAccountServiceProviderProvider) {
        this.module = accountModule;
        this.userAccountServiceProviderProvider = userAccountServiceProviderProvider;
    }

    public static Interceptor provideAccountInterceptor(AccountModule accountModule, UserAccountServiceProvider userAccountServiceProvider) {
        return Preconditions.checkNotNullFromProvides(accountModule.provideTokenInterceptor(userAccountServiceProvider));
    }

    @Override
    public Interceptor get() {
        return provideAccountInterceptor(this.module, this.userAccountServiceProviderProvider.get());
    }
}
