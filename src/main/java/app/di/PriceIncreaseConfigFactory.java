package app.di;

import configuration.AppConfigurationRepository;
import configuration.MailingListHolder;
import tv.tou.android.interactors.environment.models.PriceIncreaseConfiguration;

/**
 * Builds the PriceIncreaseConfiguration holder through ConfigModule from the configuration
 * repository and a dispatcher.
 */
public final class PriceIncreaseConfigFactory implements lq.a_2<MailingListHolder<PriceIncreaseConfiguration>> {
  private final ConfigModule module;

  private final lq.a_2<AppConfigurationRepository> configurationRepositoryProvider;

  private final lq.a_2<lr.g0_2> dispatcherProvider;

  public PriceIncreaseConfigFactory(ConfigModule module,
      lq.a_2<AppConfigurationRepository> configurationRepositoryProvider,
      lq.a_2<lr.g0_2> dispatcherProvider) {
    this.module = module;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public MailingListHolder<PriceIncreaseConfiguration> get() {
    // The repository is obtained before the dispatcher, and both are requested again on every
    // call.
    return providePriceIncreaseConfiguration(module, configurationRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static MailingListHolder<PriceIncreaseConfiguration> providePriceIncreaseConfiguration(
      ConfigModule instance, AppConfigurationRepository configurationRepository,
      lr.g0_2 dispatcher) {
    return qp.c_2.c(instance.providePriceIncreaseConfiguration(configurationRepository, dispatcher));
  }
}
