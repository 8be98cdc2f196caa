/*
 * Exposes an AutomaticChainingSessionImpl as the AutomaticChainingSession interface through
 * ProviderBindingModule.bindThirdImpl. get() fetches the implementation, and the static proxy
 * calls the module and null-checks the result.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import veldatec.AutomaticChainingSession;
import veldatec.AutomaticChainingSessionImpl;

public final class AutomaticChainingSessionFactory implements Factory<AutomaticChainingSession> {
  private final ProviderBindingModule module;

  private final Provider<AutomaticChainingSessionImpl> sessionImplProvider;

  public AutomaticChainingSessionFactory(ProviderBindingModule module,
      Provider<AutomaticChainingSessionImpl> sessionImplProvider) {
    this.module = module;
    this.sessionImplProvider = sessionImplProvider;
  }

  @Override
  public AutomaticChainingSession get() {
    return proxyBindThirdImpl(module, sessionImplProvider.get());
  }

  public static AutomaticChainingSession proxyBindThirdImpl(ProviderBindingModule instance,
      AutomaticChainingSessionImpl sessionImpl) {
    // A null from bindThirdImpl becomes a NullPointerException here rather than being injected as
    // null.
    return Preconditions.checkNotNullFromProvides(instance.bindThirdImpl(sessionImpl));
  }
}
