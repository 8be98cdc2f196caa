package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import tv.tou.android.repositories.configuration.AppConfigurationRepository;
import configuration.MailingListHolder;
import kotlinx.coroutines.CoroutineDispatcher;
import app.mediameta.TokenSnapshot;

/**
 * Produces a MailingListHolder of TokenSnapshot via ConfigModule.provideMailingListHolder from the
 * repository, a dispatcher and a long passed as timeoutMillis.
 */
public final class MailingListHolderFactory implements Factory<MailingListHolder<TokenSnapshot>> {
  private final ConfigModule module;

  private final Provider<AppConfigurationRepository> repositoryProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<Long> timeoutMillisProvider;

  public MailingListHolderFactory(ConfigModule module, Provider<AppConfigurationRepository> repositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<Long> timeoutMillisProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.timeoutMillisProvider = timeoutMillisProvider;
  }

  /**
   * longValue() unboxes the provided Long. If timeoutMillisProvider yields null, a NullPointerException is
   * thrown before the module method is called.
   */
  @Override
  public MailingListHolder<TokenSnapshot> get() {
    return proxyProvideMailingListHolder(module, repositoryProvider.get(), dispatcherProvider.get(), timeoutMillisProvider.get().longValue());
  }

  public static MailingListHolder<TokenSnapshot> proxyProvideMailingListHolder(ConfigModule instance,
      AppConfigurationRepository repository, CoroutineDispatcher dispatcher, long timeoutMillis) {
    return Preconditions.checkNotNullFromProvides(instance.provideMailingListHolder(repository, dispatcher, timeoutMillis));
  }
}
