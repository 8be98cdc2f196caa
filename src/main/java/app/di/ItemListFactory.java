/*
 * get() takes one UserIdentifier from its provider and passes it, with the TrackingModule2 held
 * since construction, to the static create. The list's size and contents are decided by the
 * module.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import analytics5.UserIdentifier;
import java.util.List;

/**
 * Supplies the List<UserIdentifier> that provideGalritraEventTrackerList returns for a single
 * UserIdentifier.
 */
public final class ItemListFactory implements Factory<List<UserIdentifier>> {
    private final TrackingModule2 module;
    private final Provider<UserIdentifier> userIdentifierProvider;

    public ItemListFactory(TrackingModule2 module, Provider<UserIdentifier> userIdentifierProvider) {
        this.module = module;
        this.userIdentifierProvider = userIdentifierProvider;
    }

    /**
     * A null list from the module throws here. An empty list is not null, so it is returned
     * unchanged.
     */
    public static List<UserIdentifier> create(TrackingModule2 module, UserIdentifier userIdentifier) {
        return Preconditions.checkNotNullFromProvides(module.provideGalritraEventTrackerList(userIdentifier));
    }

    @Override
    public List<UserIdentifier> get() {
        return create(this.module, this.userIdentifierProvider.get());
    }
}
