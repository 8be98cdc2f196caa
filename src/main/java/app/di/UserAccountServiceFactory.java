package app.di;

import authentication.AuthenticationService;
import inject.Provider;
import providerutils.ProviderUtils;
import useraccount.UserAccountServiceProvider;

/**
 * Supplies UserAccountServiceProvider through LoggingModule.bindAuthenticationService. The
 * constructor only stores its providers, so nothing is resolved before get().
 */
public final class UserAccountServiceFactory implements Provider<UserAccountServiceProvider> {
    private final LoggingModule module;
    private final Provider<AuthenticationService> sourceProvider;

    public UserAccountServiceFactory(LoggingModule loggingModule, Provider<AuthenticationService> provider) {
        this.module = loggingModule;
        this.sourceProvider = provider;
    }

    public static UserAccountServiceProvider provideUserAccountService(LoggingModule loggingModule, AuthenticationService authenticationService) {
        return ProviderUtils.wrap(loggingModule.bindAuthenticationService(authenticationService));
    }

    @Override // inject.Provider
    public UserAccountServiceProvider get() {
        // No instance is kept here, so every call fetches AuthenticationService again and asks the
        // module again.
        return provideUserAccountService(this.module, this.sourceProvider.get());
    }
}
