/*
 * Dagger factory for a MailingListHolder of LoginApiServiceConfiguration. get draws an
 * AppConfigurationRepository, a Context, an EnvironmentRepository and a coroutine dispatcher from
 * four providers and hands them to AccountModule.provideAccountConfigurationProvider. The static
 * method performs that last step on its own and rejects a null result.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import android.content.Context;

import app.account.auth.LoginApiServiceConfiguration;
import tv.tou.android.repositories.configuration.AppConfigurationRepository;
import configuration.MailingListHolder;
import app.config2.EnvironmentRepository;

public final class LogstashConfigFactory implements Factory<MailingListHolder<LoginApiServiceConfiguration>> {
  private final AccountModule module;

  private final Provider<AppConfigurationRepository> appConfigurationRepositoryProvider;

  private final Provider<Context> contextProvider;

  /**
   * Supplies the EnvironmentRepository that the module takes as androidConfig, the third of its
   * four parameters.
   */
  private final Provider<EnvironmentRepository> androidConfigProvider;

  private final Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider;

  public LogstashConfigFactory(AccountModule module,
      Provider<AppConfigurationRepository> appConfigurationRepositoryProvider,
      Provider<Context> contextProvider,
      Provider<EnvironmentRepository> androidConfigProvider,
      Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider) {
    // Storing only, with no provider called, keeps construction cheap and defers every dependency
    // to get.
    this.module = module;
    this.appConfigurationRepositoryProvider = appConfigurationRepositoryProvider;
    this.contextProvider = contextProvider;
    this.androidConfigProvider = androidConfigProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public MailingListHolder<LoginApiServiceConfiguration> get() {
    // Providers are asked left to right (repository, context, environment, dispatcher) on every
    // call, and nothing is cached between calls.
    return provideAccountConfigurationProvider(module, appConfigurationRepositoryProvider.get(), contextProvider.get(), androidConfigProvider.get(), dispatcherProvider.get());
  }

  public static MailingListHolder<LoginApiServiceConfiguration> provideAccountConfigurationProvider(
      AccountModule instance, AppConfigurationRepository appConfigurationRepository,
      Context context, EnvironmentRepository androidConfig,
      kotlinx.coroutines.CoroutineDispatcher dispatcher) {
    // A null holder from the module makes checkNotNullFromProvides throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAccountConfigurationProvider(appConfigurationRepository, context, androidConfig, dispatcher));
  }
}
