/*
 * Builds an AppInstanceIdRepository from an AppInstanceIdStore by calling
 * SnackbarModule.provideQuickTipService. get() fetches the store from its provider and passes it
 * with the stored module to create.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.appinstance.AppInstanceIdStore;
import app.instanceid.AppInstanceIdRepository;

public final class ContentPolicyFactory implements Factory<AppInstanceIdRepository> {
    private final SnackbarModule module;
    private final Provider<AppInstanceIdStore> appInstanceIdStoreProvider;

    public ContentPolicyFactory(SnackbarModule snackbarModule, Provider<AppInstanceIdStore> appInstanceIdStoreProvider) {
        this.module = snackbarModule;
        this.appInstanceIdStoreProvider = appInstanceIdStoreProvider;
    }

    /**
     * A null repository from the module raises an exception here instead of being handed to
     * consumers.
     */
    public static AppInstanceIdRepository create(SnackbarModule snackbarModule, AppInstanceIdStore appInstanceIdStore) {
        return Preconditions.checkNotNullFromProvides(snackbarModule.provideQuickTipService(appInstanceIdStore));
    }

    @Override
    public AppInstanceIdRepository get() {
        return create(this.module, this.appInstanceIdStoreProvider.get());
    }
}
