package app.di;

import app.update.MandatoryUpdatePresenter;
import lq.a_2;
import qp.c_2;
import updatelistener.MandatoryUpdateListener;

public final class MandatoryUpdateListenerProviderFactory
    implements a_2 {
  private final MandatoryUpdateModule module;

  private final a_2<MandatoryUpdatePresenter> provider;

  public MandatoryUpdateListenerProviderFactory(MandatoryUpdateModule module,
      a_2<MandatoryUpdatePresenter> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * The listener is built by provideUpdateStatusService from the presenter; the presenter is asked
   * of its source again on every get() call.
   */
  public static MandatoryUpdateListener provide(MandatoryUpdateModule instance,
      MandatoryUpdatePresenter mandatoryUpdatePresenter) {
    return c_2.c(instance.provideUpdateStatusService(mandatoryUpdatePresenter));
  }

  @Override
  public MandatoryUpdateListener get() {
    return provide(module, provider.get());
  }
}
