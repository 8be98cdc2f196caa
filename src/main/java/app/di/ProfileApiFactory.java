/*
 * Supplies a ValidationMediaRepository by handing a ValidationMediaRepositoryImpl to
 * VideoModule.bindValidationMediaRepository. get() resolves the implementation from its provider
 * each time and delegates to provideProfileApi.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import player.core.ValidationMediaRepository;
import player.core.ValidationMediaRepositoryImpl;

public final class ProfileApiFactory implements Factory<ValidationMediaRepository> {
    private final VideoModule module;

    private final Provider<ValidationMediaRepositoryImpl> validationMediaRepositoryImplProvider;

    public ProfileApiFactory(VideoModule module, Provider<ValidationMediaRepositoryImpl> validationMediaRepositoryImplProvider) {
        this.module = module;
        this.validationMediaRepositoryImplProvider = validationMediaRepositoryImplProvider;
    }

    public static ValidationMediaRepository provideProfileApi(VideoModule module, ValidationMediaRepositoryImpl repository) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(module.bindValidationMediaRepository(repository));
    }

    @Override
    public ValidationMediaRepository get() {
        return provideProfileApi(this.module, validationMediaRepositoryImplProvider.get());
    }
}
