package app.di;

import app.appinstance.AppInstanceIdStore;
import instanceid.AppInstanceIdRepository;
import preconditions.Checks;
import provider.Provider;

/**
 * AppInstanceIdRepository comes from SnackbarModule.provideQuickTipService applied to an
 * AppInstanceIdStore. Find it by its signature rather than its name.
 */
public final class ContentPolicyFactory implements Provider<AppInstanceIdRepository> {
    private final SnackbarModule module;
    private final Provider<AppInstanceIdStore> provider;

    public ContentPolicyFactory(SnackbarModule snackbarModule, Provider<AppInstanceIdStore> provider) {
        this.module = snackbarModule;
        this.provider = provider;
    }

    public static AppInstanceIdRepository create(SnackbarModule snackbarModule, AppInstanceIdStore appInstanceIdStore) {
        return Checks.checkNotNull(snackbarModule.provideQuickTipService(appInstanceIdStore));
    }

    @Override
    public AppInstanceIdRepository get() {
        // No instance is kept between calls.
        return create(this.module, this.provider.get());
    }
}
