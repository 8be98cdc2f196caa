package app.di;

import app.config2.MailingListRepository;
import mailinglist.MailingListServiceApi;
import preconditions.Checks;
import provider.Provider;

/**
 * The MailingListRepository binding wraps a MailingListServiceApi through
 * RepositoryModule.provideMailingListService.
 */
public final class DataSourceFactory implements Provider<MailingListRepository> {
    private final RepositoryModule module;
    private final Provider<MailingListServiceApi> provider;

    public DataSourceFactory(RepositoryModule module, Provider<MailingListServiceApi> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static MailingListRepository create(RepositoryModule module, MailingListServiceApi mailingListServiceApi) {
        // A null return from the module is checked by Checks.checkNotNull before it reaches any
        // consumer.
        return Checks.checkNotNull(module.provideMailingListService(mailingListServiceApi));
    }

    @Override
    public MailingListRepository get() {
        return create(this.module, this.provider.get());
    }
}
