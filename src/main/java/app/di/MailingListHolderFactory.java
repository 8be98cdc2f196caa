package app.di;

import config.AppConfigurationRepository;
import config.MailingListHolder;
import lq.a_2;
import lr.g0_2;
import app.mediameta.TokenSnapshot;
import qp.c_2;

/**
 * Produces a MailingListHolder of TokenSnapshot via ConfigModule.provideMailingListHolder from the
 * repository, a dispatcher and a long passed as size.
 */
public final class MailingListHolderFactory implements a_2 {
  private final ConfigModule module;

  private final a_2<AppConfigurationRepository> repositoryProvider;

  private final a_2<g0_2> dispatcherProvider;

  private final a_2<Long> longProvider;

  public MailingListHolderFactory(ConfigModule module, a_2<AppConfigurationRepository> repositoryProvider,
      a_2<g0_2> dispatcherProvider, a_2<Long> longProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.longProvider = longProvider;
  }

  /**
   * longValue() unboxes the provided Long. If longProvider yields null, a NullPointerException is
   * thrown before the module method is called.
   */
  @Override
  public MailingListHolder<TokenSnapshot> get() {
    return proxyProvideMailingListHolder(module, repositoryProvider.get(), dispatcherProvider.get(), longProvider.get().longValue());
  }

  public static MailingListHolder<TokenSnapshot> proxyProvideMailingListHolder(ConfigModule instance,
      AppConfigurationRepository repository, g0_2 dispatcher, long size) {
    return c_2.c(instance.provideMailingListHolder(repository, dispatcher, size));
  }
}
