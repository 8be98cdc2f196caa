/*
 * Exposes a UserRepositoryImpl as a UserRepository via RepositoryModule.provideUserRepository. On
 * each call, get() fetches the implementation from its provider and hands it to create.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import userdata.UserRepository;
import userdata.UserRepositoryImpl;

public final class PlaybackServiceFactory implements Factory<UserRepository> {
    private final RepositoryModule module;
    private final Provider<UserRepositoryImpl> userRepositoryImplProvider;

    public PlaybackServiceFactory(RepositoryModule module, Provider<UserRepositoryImpl> userRepositoryImplProvider) {
        this.module = module;
        this.userRepositoryImplProvider = userRepositoryImplProvider;
    }

    /**
     * A null UserRepository from the module raises an exception here instead of being returned.
     */
    public static UserRepository create(RepositoryModule module, UserRepositoryImpl userRepositoryImpl) {
        return Preconditions.checkNotNullFromProvides(module.provideUserRepository(userRepositoryImpl));
    }

    @Override
    public UserRepository get() {
        return create(this.module, this.userRepositoryImplProvider.get());
    }
}
