/*
 * Builds a MailingListRepository over a MailingListServiceApi through
 * RepositoryModule.provideMailingListService. The module is set once at construction, and the API
 * instance comes from its provider on each get(), which then calls the static create.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.config2.MailingListRepository;
import mailinglist.MailingListServiceApi;

public final class DataSourceFactory implements Factory<MailingListRepository> {
    private final RepositoryModule module;
    private final Provider<MailingListServiceApi> mailingListServiceApiProvider;

    public DataSourceFactory(RepositoryModule module, Provider<MailingListServiceApi> mailingListServiceApiProvider) {
        this.module = module;
        this.mailingListServiceApiProvider = mailingListServiceApiProvider;
    }

    /**
     * Static so the binding can be created from instances already at hand, without building a
     * factory.
     */
    public static MailingListRepository create(RepositoryModule module, MailingListServiceApi mailingListServiceApi) {
        // A null return from the module is checked by Preconditions.checkNotNullFromProvides before it reaches any
        // consumer.
        return Preconditions.checkNotNullFromProvides(module.provideMailingListService(mailingListServiceApi));
    }

    @Override
    public MailingListRepository get() {
        return create(this.module, this.mailingListServiceApiProvider.get());
    }
}
