package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.database.DatabaseProvider;
import app.local.LocalRepository;

public final class LocalRepositoryFactory implements Factory<LocalRepository> {
    private final InAppBillingModule module;

    private final Provider<DatabaseProvider> databaseProvider;

    public LocalRepositoryFactory(InAppBillingModule module, Provider<DatabaseProvider> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    /**
     * Builds the LocalRepository from a DatabaseProvider through
     * InAppBillingModule.provideSubscriptionService.
     */
    public static LocalRepository provideLocalRepository(InAppBillingModule module, DatabaseProvider database) {
        return Preconditions.checkNotNullFromProvides(module.provideSubscriptionService(database));
    }

    @Override
    public LocalRepository get() {
        // The database provider is resolved again on every call.
        return provideLocalRepository(this.module, databaseProvider.get());
    }
}
