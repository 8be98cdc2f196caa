package app.di;

import player.core.ValidationMediaRepository;
import player.core.ValidationMediaRepositoryImpl;

/**
 * Exposes a ValidationMediaRepositoryImpl as the ValidationMediaRepository type through
 * VideoModule.bindValidationMediaRepository.
 */
public final class ProfileApiFactory implements lq.a_2<ValidationMediaRepository> {
    private final VideoModule module;

    private final lq.a_2<ValidationMediaRepositoryImpl> profileRequestProvider;

    public ProfileApiFactory(VideoModule module, lq.a_2<ValidationMediaRepositoryImpl> profileRequestProvider) {
        this.module = module;
        this.profileRequestProvider = profileRequestProvider;
    }

    public static ValidationMediaRepository provideProfileApi(VideoModule module, ValidationMediaRepositoryImpl repository) {
        return qp.c_2.c(module.bindValidationMediaRepository(repository));
    }

    @Override
    public ValidationMediaRepository get() {
        // Each call resolves the implementation provider again, and nothing is cached here.
        return provideProfileApi(this.module, profileRequestProvider.get());
    }
}
