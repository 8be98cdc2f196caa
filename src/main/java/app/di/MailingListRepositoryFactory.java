/*
 * Binds OttMailingListRepository to the MailingListRepository interface through
 * RepositoryModule.provideMailingListRepository. The implementation is fetched on each get() and
 * passed through the static proxy's null check.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import mailing.OttMailingListRepository;
import mailing.domain.MailingListRepository;

public final class MailingListRepositoryFactory implements Factory<MailingListRepository> {
  private final RepositoryModule module;

  private final Provider<OttMailingListRepository> repositoryProvider;

  public MailingListRepositoryFactory(RepositoryModule module,
      Provider<OttMailingListRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MailingListRepository get() {
    return proxyProvideMailingListRepository(module, repositoryProvider.get());
  }

  public static MailingListRepository proxyProvideMailingListRepository(RepositoryModule instance,
      OttMailingListRepository repository) {
    // A null from the module surfaces here as a NullPointerException from checkNotNullFromProvides
    // rather than reaching the injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideMailingListRepository(repository));
  }
}
