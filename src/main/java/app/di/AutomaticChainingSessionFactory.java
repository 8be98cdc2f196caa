package app.di;

import veldatec.AutomaticChainingSession;
import veldatec.AutomaticChainingSessionImpl;
import lq.a_2;
import qp.c_2;

/**
 * Exposes AutomaticChainingSessionImpl as AutomaticChainingSession via
 * ProviderBindingModule.bindThirdImpl.
 */
public final class AutomaticChainingSessionFactory implements a_2 {
  private final ProviderBindingModule module;

  private final a_2<AutomaticChainingSessionImpl> sessionImplProvider;

  public AutomaticChainingSessionFactory(ProviderBindingModule module,
      a_2<AutomaticChainingSessionImpl> sessionImplProvider) {
    this.module = module;
    this.sessionImplProvider = sessionImplProvider;
  }

  /**
   * Resolves sessionImplProvider on each call, unlike AutomaticChainingSessionManagerFactory,
   * which passes its provider on unresolved.
   */
  @Override
  public AutomaticChainingSession get() {
    return proxyBindThirdImpl(module, sessionImplProvider.get());
  }

  public static AutomaticChainingSession proxyBindThirdImpl(ProviderBindingModule instance,
      AutomaticChainingSessionImpl sessionImpl) {
    return c_2.c(instance.bindThirdImpl(sessionImpl));
  }
}
