package app.di;

import app.mandatoryupdate.MandatoryUpdateUIManager;
import lq.a_2;
import mandatoryupdate.MandatoryUpdateCallbacks;
import qp.c_2;

public final class MandatoryUpdateCallbacksProviderFactory
    implements a_2 {
  private final MandatoryUpdateModule module;

  private final a_2<MandatoryUpdateUIManager> provider;

  public MandatoryUpdateCallbacksProviderFactory(MandatoryUpdateModule module,
      a_2<MandatoryUpdateUIManager> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Wraps the UI manager as MandatoryUpdateCallbacks through provideMandatoryUpdateCallbacks;
   * MandatoryUpdateCheckerProviderFactory takes this type as its first input.
   */
  public static MandatoryUpdateCallbacks provide(MandatoryUpdateModule instance,
      MandatoryUpdateUIManager mandatoryUpdateUIManager) {
    return c_2.c(instance.provideMandatoryUpdateCallbacks(mandatoryUpdateUIManager));
  }

  @Override
  public MandatoryUpdateCallbacks get() {
    return provide(module, provider.get());
  }
}
