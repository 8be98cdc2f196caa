package app.di;

import android.content.Context;

import app.account.auth.LoginApiServiceConfiguration;
import configuration.AppConfigurationRepository;
import configuration.MailingListHolder;
import app.config2.EnvironmentRepository;

/**
 * Builds the LoginApiServiceConfiguration holder via AccountModule from the app configuration
 * repository, a Context, an EnvironmentRepository and a dispatcher.
 */
public final class LogstashConfigFactory implements lq.a_2<MailingListHolder<LoginApiServiceConfiguration>> {
  private final AccountModule module;

  private final lq.a_2<AppConfigurationRepository> appConfigurationRepositoryProvider;

  private final lq.a_2<Context> contextProvider;

  /**
   * This EnvironmentRepository source feeds the module's androidConfig argument.
   */
  private final lq.a_2<EnvironmentRepository> androidConfigProvider;

  private final lq.a_2<lr.g0_2> dispatcherProvider;

  public LogstashConfigFactory(AccountModule module,
      lq.a_2<AppConfigurationRepository> appConfigurationRepositoryProvider,
      lq.a_2<Context> contextProvider,
      lq.a_2<EnvironmentRepository> androidConfigProvider,
      lq.a_2<lr.g0_2> dispatcherProvider) {
    this.module = module;
    this.appConfigurationRepositoryProvider = appConfigurationRepositoryProvider;
    this.contextProvider = contextProvider;
    this.androidConfigProvider = androidConfigProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public MailingListHolder<LoginApiServiceConfiguration> get() {
    // The four dependencies are obtained left to right on each call, the repository first and the
    // dispatcher last.
    return provideAccountConfigurationProvider(module, appConfigurationRepositoryProvider.get(), contextProvider.get(), androidConfigProvider.get(), dispatcherProvider.get());
  }

  public static MailingListHolder<LoginApiServiceConfiguration> provideAccountConfigurationProvider(
      AccountModule instance, AppConfigurationRepository appConfigurationRepository,
      Context context, EnvironmentRepository androidConfig,
      lr.g0_2 dispatcher) {
    return qp.c_2.c(instance.provideAccountConfigurationProvider(appConfigurationRepository, context, androidConfig, dispatcher));
  }
}
