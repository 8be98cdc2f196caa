package app.di;

import app.database.DatabaseProvider;
import app.local.LocalRepository;

public final class LocalRepositoryFactory implements lq.a_2<LocalRepository> {
    private final InAppBillingModule module;

    private final lq.a_2<DatabaseProvider> databaseProvider;

    public LocalRepositoryFactory(InAppBillingModule module, lq.a_2<DatabaseProvider> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    /**
     * Builds the LocalRepository from a DatabaseProvider through
     * InAppBillingModule.provideSubscriptionService.
     */
    public static LocalRepository provideLocalRepository(InAppBillingModule module, DatabaseProvider database) {
        return qp.c_2.c(module.provideSubscriptionService(database));
    }

    @Override
    public LocalRepository get() {
        // The database provider is resolved again on every call.
        return provideLocalRepository(this.module, databaseProvider.get());
    }
}
