/*
 * get() resolves the AppConfigurationRepository and the CoroutineDispatcher from their providers,
 * repository first, and hands both with the stored ConfigModule to provideMailingLists. That
 * static method calls provideMailingListHolder and turns a null result into a
 * NullPointerException.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.List;

import tv.tou.android.repositories.configuration.AppConfigurationRepository;
import configuration.MailingListHolder;
import kotlinx.coroutines.CoroutineDispatcher;
import tv.tou.android.interactors.environment.models.MailingListConfiguration;

/**
 * Supplies a MailingListHolder of MailingListConfiguration lists, built by ConfigModule from the
 * configuration repository and an CoroutineDispatcher.
 */
public final class MailingListsFactory implements Factory<MailingListHolder<List<MailingListConfiguration>>> {
    private final ConfigModule module;

    private final Provider<AppConfigurationRepository> repositoryProvider;

    private final Provider<CoroutineDispatcher> dispatcherProvider;

    public MailingListsFactory(ConfigModule module, Provider<AppConfigurationRepository> repositoryProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static MailingListHolder<List<MailingListConfiguration>> provideMailingLists(ConfigModule module, AppConfigurationRepository repository, CoroutineDispatcher dispatcher) {
        return Preconditions.checkNotNullFromProvides(module.provideMailingListHolder(repository, dispatcher));
    }

    @Override
    public MailingListHolder<List<MailingListConfiguration>> get() {
        // Nothing is cached. Each get() calls the module again with freshly resolved dependencies,
        // so whether the holder is shared depends on the module.
        return provideMailingLists(this.module, repositoryProvider.get(), dispatcherProvider.get());
    }
}
