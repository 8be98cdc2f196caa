package app.di;

import veldatec.AutomaticChainingSession;
import veldatec.AutomaticChainingSessionManager;
import lq.a_2;
import qp.c_2;

public final class AutomaticChainingSessionManagerFactory implements a_2 {
  private final ProviderBindingModule module;

  private final a_2<AutomaticChainingSession> inputProvider;

  public AutomaticChainingSessionManagerFactory(ProviderBindingModule module,
      a_2<AutomaticChainingSession> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }

  /**
   * Passes inputProvider itself rather than its value, so no AutomaticChainingSession is obtained
   * while the manager is built.
   */
  @Override
  public AutomaticChainingSessionManager get() {
    return proxyProvideProviderImpl(module, inputProvider);
  }

  /**
   * Takes the provider, unlike the other static entries in these factories, which all take values
   * that are already resolved.
   */
  public static AutomaticChainingSessionManager proxyProvideProviderImpl(
      ProviderBindingModule instance, a_2<AutomaticChainingSession> input) {
    return c_2.c(instance.provideProviderImpl(input));
  }
}
