/*
 * Builds an AutomaticChainingSessionManager by handing ProviderBindingModule.provideProviderImpl
 * the session Provider itself, so the manager decides when, and how often, a session is obtained.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import veldatec.AutomaticChainingSession;
import veldatec.AutomaticChainingSessionManager;

public final class AutomaticChainingSessionManagerFactory implements Factory<AutomaticChainingSessionManager> {
  private final ProviderBindingModule module;

  private final Provider<AutomaticChainingSession> inputProvider;

  public AutomaticChainingSessionManagerFactory(ProviderBindingModule module,
      Provider<AutomaticChainingSession> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }

  @Override
  public AutomaticChainingSessionManager get() {
    // Unlike the other factories, this one passes inputProvider without calling get(), so no
    // session is requested while the manager is built.
    return proxyProvideProviderImpl(module, inputProvider);
  }

  public static AutomaticChainingSessionManager proxyProvideProviderImpl(
      ProviderBindingModule instance, Provider<AutomaticChainingSession> input) {
    return Preconditions.checkNotNullFromProvides(instance.provideProviderImpl(input));
  }
}
