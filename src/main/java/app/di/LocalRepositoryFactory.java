/*
 * A Dagger factory for InAppBillingService whose get() resolves an InAppBillingServiceImpl and
 * delegates to the static provideLocalRepository. The same construction is therefore available
 * with or without the graph.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import billing.InAppBillingService;
import billing.InAppBillingServiceImpl;

public final class LocalRepositoryFactory implements Factory<InAppBillingService> {
    private final InAppBillingModule module;

    private final Provider<InAppBillingServiceImpl> databaseProvider;

    public LocalRepositoryFactory(InAppBillingModule module, Provider<InAppBillingServiceImpl> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    /**
     * Builds the InAppBillingService from an InAppBillingServiceImpl through
     * InAppBillingModule.provideSubscriptionService.
     */
    public static InAppBillingService provideLocalRepository(InAppBillingModule module, InAppBillingServiceImpl database) {
        // If provideSubscriptionService returns null, checkNotNullFromProvides throws a
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideSubscriptionService(database));
    }

    @Override
    public InAppBillingService get() {
        return provideLocalRepository(this.module, databaseProvider.get());
    }
}
