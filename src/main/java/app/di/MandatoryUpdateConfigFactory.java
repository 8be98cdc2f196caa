/*
 * Dagger factory giving a MailingListHolder of AppMandatoryUpdateConfig: get takes an
 * AppConfigurationRepository and a coroutine dispatcher from its providers, and
 * ConfigModule.provideMandatoryUpdateConfig wraps them into the holder.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import tv.tou.android.repositories.configuration.AppConfigurationRepository;
import configuration.MailingListHolder;
import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppMandatoryUpdateConfig;

public final class MandatoryUpdateConfigFactory implements Factory<MailingListHolder<AppMandatoryUpdateConfig>> {
  private final ConfigModule module;

  private final Provider<AppConfigurationRepository> configurationRepositoryProvider;

  private final Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider;

  public MandatoryUpdateConfigFactory(ConfigModule module,
      Provider<AppConfigurationRepository> configurationRepositoryProvider,
      Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider) {
    this.module = module;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public MailingListHolder<AppMandatoryUpdateConfig> get() {
    // The repository provider is asked before the dispatcher provider; nothing is cached between
    // calls.
    return provideMandatoryUpdateConfig(module, configurationRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static MailingListHolder<AppMandatoryUpdateConfig> provideMandatoryUpdateConfig(
      ConfigModule instance, AppConfigurationRepository configurationRepository,
      kotlinx.coroutines.CoroutineDispatcher dispatcher) {
    // A null holder from the module throws NullPointerException here rather than reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.provideMandatoryUpdateConfig(configurationRepository, dispatcher));
  }
}
