/*
 * Dagger factory giving a MailingListHolder of PriceIncreaseConfiguration: get fetches an
 * AppConfigurationRepository and a coroutine dispatcher, and
 * ConfigModule.providePriceIncreaseConfiguration builds the holder from them.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import tv.tou.android.repositories.configuration.AppConfigurationRepository;
import configuration.MailingListHolder;
import tv.tou.android.interactors.environment.models.PriceIncreaseConfiguration;

public final class PriceIncreaseConfigFactory implements Factory<MailingListHolder<PriceIncreaseConfiguration>> {
  private final ConfigModule module;

  private final Provider<AppConfigurationRepository> configurationRepositoryProvider;

  private final Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider;

  public PriceIncreaseConfigFactory(ConfigModule module,
      Provider<AppConfigurationRepository> configurationRepositoryProvider,
      Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider) {
    this.module = module;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public MailingListHolder<PriceIncreaseConfiguration> get() {
    // The repository is requested before the dispatcher, and each call asks both providers again.
    return providePriceIncreaseConfiguration(module, configurationRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static MailingListHolder<PriceIncreaseConfiguration> providePriceIncreaseConfiguration(
      ConfigModule instance, AppConfigurationRepository configurationRepository,
      kotlinx.coroutines.CoroutineDispatcher dispatcher) {
    // A null holder from the module throws NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.providePriceIncreaseConfiguration(configurationRepository, dispatcher));
  }
}
