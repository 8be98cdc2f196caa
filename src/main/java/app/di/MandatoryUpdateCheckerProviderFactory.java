package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.logging2.Logger;
import mandatoryupdate.MandatoryUpdateCallbacks;
import mandatoryupdate.MandatoryUpdateChecker;
import updates.UpdateStore;

public final class MandatoryUpdateCheckerProviderFactory
    implements Factory<MandatoryUpdateChecker> {
  private final MandatoryUpdateModule module;

  private final Provider<MandatoryUpdateCallbacks> provider;

  private final Provider<UpdateStore> secondProvider;

  private final Provider<Logger> thirdProvider;

  public MandatoryUpdateCheckerProviderFactory(MandatoryUpdateModule module,
      Provider<MandatoryUpdateCallbacks> provider,
      Provider<UpdateStore> secondProvider, Provider<Logger> thirdProvider) {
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
    return Preconditions.checkNotNullFromProvides(instance.provideMandatoryUpdateManager(mandatoryUpdateCallbacks, updateStore, logger));
  }

  @Override
  public MandatoryUpdateChecker get() {
    return provide(module, provider.get(), secondProvider.get(), thirdProvider.get());
  }
}
