/*
 * Builds a MandatoryUpdateChecker with MandatoryUpdateModule's provideMandatoryUpdateManager from
 * callbacks, an UpdateStore and a Logger. get() draws the three from their providers in that order
 * and passes them through the static provide, which null-checks the result.
 */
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

  /**
   * Its type matches what MandatoryUpdateCallbacksProviderFactory produces.
   */
  private final Provider<MandatoryUpdateCallbacks> mandatoryUpdateCallbacksProvider;

  private final Provider<UpdateStore> updateStoreProvider;

  private final Provider<Logger> loggerProvider;

  public MandatoryUpdateCheckerProviderFactory(MandatoryUpdateModule module,
      Provider<MandatoryUpdateCallbacks> mandatoryUpdateCallbacksProvider,
      Provider<UpdateStore> updateStoreProvider, Provider<Logger> loggerProvider) {
    this.module = module;
    this.mandatoryUpdateCallbacksProvider = mandatoryUpdateCallbacksProvider;
    this.updateStoreProvider = updateStoreProvider;
    this.loggerProvider = loggerProvider;
  }

  public static MandatoryUpdateChecker provide(MandatoryUpdateModule instance,
      MandatoryUpdateCallbacks mandatoryUpdateCallbacks,
      UpdateStore updateStore, Logger logger) {
    // Each call to the module method gets whatever the providers returned at that moment; the
    // factory keeps no copy between calls.
    return Preconditions.checkNotNullFromProvides(instance.provideMandatoryUpdateManager(mandatoryUpdateCallbacks, updateStore, logger));
  }

  @Override
  public MandatoryUpdateChecker get() {
    return provide(module, mandatoryUpdateCallbacksProvider.get(), updateStoreProvider.get(), loggerProvider.get());
  }
}
