package app.di;

import app.logging2.Logger;
import lq.a_2;
import mandatoryupdate.MandatoryUpdateCallbacks;
import mandatoryupdate.MandatoryUpdateChecker;
import qp.c_2;
import updates.UpdateStore;

public final class MandatoryUpdateCheckerProviderFactory
    implements a_2 {
  private final MandatoryUpdateModule module;

  private final a_2<MandatoryUpdateCallbacks> provider;

  private final a_2<UpdateStore> secondProvider;

  private final a_2<Logger> thirdProvider;

  public MandatoryUpdateCheckerProviderFactory(MandatoryUpdateModule module,
      a_2<MandatoryUpdateCallbacks> provider,
      a_2<UpdateStore> secondProvider, a_2<Logger> thirdProvider) {
    this.module = module;
    this.provider = provider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  /**
   * Callbacks, update store and logger, in that order, match provideMandatoryUpdateManager. Each
   * get() resolves all three sources again and keeps no checker between calls.
   */
  public static MandatoryUpdateChecker provide(MandatoryUpdateModule instance,
      MandatoryUpdateCallbacks mandatoryUpdateCallbacks,
      UpdateStore updateStore, Logger logger) {
    return c_2.c(instance.provideMandatoryUpdateManager(mandatoryUpdateCallbacks, updateStore, logger));
  }

  @Override
  public MandatoryUpdateChecker get() {
    return provide(module, provider.get(), secondProvider.get(), thirdProvider.get());
  }
}
