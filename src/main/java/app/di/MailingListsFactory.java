package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.List;

import tv.tou.android.repositories.configuration.AppConfigurationRepository;
import configuration.MailingListHolder;
import app.coroutine.IoCoroutineDispatcher;
import tv.tou.android.interactors.environment.models.MailingListConfiguration;

/**
 * Supplies a MailingListHolder of MailingListConfiguration lists, built by ConfigModule from the
 * configuration repository and an IoCoroutineDispatcher.
 */
public final class MailingListsFactory implements Factory<MailingListHolder<List<MailingListConfiguration>>> {
    private final ConfigModule module;

    private final Provider<AppConfigurationRepository> mailingListSourceProvider;

    /**
     * Yields the IoCoroutineDispatcher that is passed on as the locale argument.
     */
    private final Provider<IoCoroutineDispatcher> localeProvider;

    public MailingListsFactory(ConfigModule module, Provider<AppConfigurationRepository> mailingListSourceProvider, Provider<IoCoroutineDispatcher> localeProvider) {
        this.module = module;
        this.mailingListSourceProvider = mailingListSourceProvider;
        this.localeProvider = localeProvider;
    }

    public static MailingListHolder<List<MailingListConfiguration>> provideMailingLists(ConfigModule module, AppConfigurationRepository repository, IoCoroutineDispatcher locale) {
        return Preconditions.checkNotNullFromProvides(module.provideMailingListHolder(repository, locale));
    }

    @Override
    public MailingListHolder<List<MailingListConfiguration>> get() {
        // Both providers are resolved again on every call, repository first.
        return provideMailingLists(this.module, mailingListSourceProvider.get(), localeProvider.get());
    }
}
