package app.di;

import http.Interceptor;
import inject.Provider;
import providerutils.ProviderUtils;
import useraccount.UserAccountServiceProvider;

/**
 * Supplies an Interceptor through AccountModule.provideTokenInterceptor, built over a
 * UserAccountServiceProvider.
 */
public final class AccountInterceptorFactory implements Provider<Interceptor> {
    private final AccountModule module;
    private final Provider<UserAccountServiceProvider> feedProvider;

    public AccountInterceptorFactory(AccountModule accountModule, Provider<UserAccountServiceProvider> provider) {
        this.module = accountModule;
        this.feedProvider = provider;
    }

    public static Interceptor provideAccountInterceptor(AccountModule accountModule, UserAccountServiceProvider userAccountServiceProvider) {
        return ProviderUtils.wrap(accountModule.provideTokenInterceptor(userAccountServiceProvider));
    }

    @Override // inject.Provider
    public Interceptor get() {
        // UserAccountServiceProvider is resolved again on every call.
        return provideAccountInterceptor(this.module, this.feedProvider.get());
    }
}
