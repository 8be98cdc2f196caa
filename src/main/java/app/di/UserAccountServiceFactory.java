/*
 * Supplies UserAccountServiceProvider by passing an AuthenticationServiceImpl to
 * LoggingModule.bindAuthenticationService; AccountInterceptorFactory takes this type as its input.
 * get() resolves the implementation, and the static method throws NullPointerException on a null
 * module result.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import authenticationimpl.AuthenticationServiceImpl;
import auth.UserAccountServiceProvider;

public final class UserAccountServiceFactory implements Factory<UserAccountServiceProvider> {
    private final LoggingModule module;
    private final Provider<AuthenticationServiceImpl> authenticationServiceProvider;

    /**
     * Stores the module and the implementation Provider; resolution waits for get().
     */
    public UserAccountServiceFactory(LoggingModule loggingModule, Provider<AuthenticationServiceImpl> authenticationServiceProvider) {
        this.module = loggingModule;
        this.authenticationServiceProvider = authenticationServiceProvider;
    }

    public static UserAccountServiceProvider provideUserAccountService(LoggingModule loggingModule, AuthenticationServiceImpl authenticationService) {
        return Preconditions.checkNotNullFromProvides(loggingModule.bindAuthenticationService(authenticationService));
    }

    /**
     * Every call resolves the implementation again and calls bindAuthenticationService anew.
     */
    @Override
    public UserAccountServiceProvider get() {
        return provideUserAccountService(this.module, this.authenticationServiceProvider.get());
    }
}
