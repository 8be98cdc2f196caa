package app.di;

import configuration.AppConfigurationRepository;
import configuration.MailingListHolder;
import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppMandatoryUpdateConfig;

/**
 * Builds the mandatory-update config holder from the configuration repository and a dispatcher,
 * via ConfigModule.
 */
public final class MandatoryUpdateConfigFactory implements lq.a_2<MailingListHolder<AppMandatoryUpdateConfig>> {
  private final ConfigModule module;

  private final lq.a_2<AppConfigurationRepository> configurationRepositoryProvider;

  private final lq.a_2<lr.g0_2> dispatcherProvider;

  public MandatoryUpdateConfigFactory(ConfigModule module,
      lq.a_2<AppConfigurationRepository> configurationRepositoryProvider,
      lq.a_2<lr.g0_2> dispatcherProvider) {
    this.module = module;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public MailingListHolder<AppMandatoryUpdateConfig> get() {
    // Java evaluates arguments left to right, so the repository is obtained before the dispatcher.
    return provideMandatoryUpdateConfig(module, configurationRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static MailingListHolder<AppMandatoryUpdateConfig> provideMandatoryUpdateConfig(
      ConfigModule instance, AppConfigurationRepository configurationRepository,
      lr.g0_2 dispatcher) {
    // Every get call reaches the module again; this factory keeps no result.
    return qp.c_2.c(instance.provideMandatoryUpdateConfig(configurationRepository, dispatcher));
  }
}
