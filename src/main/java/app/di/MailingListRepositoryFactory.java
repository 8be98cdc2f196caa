package app.di;

import lq.a_2;
import mailing.OttMailingListRepository;
import mailinglist.MailingListRepository;
import qp.c_2;

/**
 * Exposes OttMailingListRepository as MailingListRepository via
 * RepositoryModule.provideMailingListRepository.
 */
public final class MailingListRepositoryFactory implements a_2 {
  private final RepositoryModule module;

  private final a_2<OttMailingListRepository> repositoryProvider;

  public MailingListRepositoryFactory(RepositoryModule module,
      a_2<OttMailingListRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Each call resolves repositoryProvider, so reuse of one instance, if any, comes from that
   * provider.
   */
  @Override
  public MailingListRepository get() {
    return proxyProvideMailingListRepository(module, repositoryProvider.get());
  }

  public static MailingListRepository proxyProvideMailingListRepository(RepositoryModule instance,
      OttMailingListRepository repository) {
    return c_2.c(instance.provideMailingListRepository(repository));
  }
}
