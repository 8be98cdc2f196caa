/*
 * Dagger factory that asks MandatoryUpdateModule.provideMandatoryUpdateCallbacks to expose a
 * MandatoryUpdateUIManager as MandatoryUpdateCallbacks.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.mandatoryupdate.MandatoryUpdateUIManager;
import mandatoryupdate.MandatoryUpdateCallbacks;

/**
 * Turns MandatoryUpdateUIManager into MandatoryUpdateCallbacks via MandatoryUpdateModule; each get obtains the
 * callbacks again.
 */
public final class SubscriptionRepositoryFactory implements Factory<MandatoryUpdateCallbacks> {
  private final MandatoryUpdateModule module;

  /**
   * Source of the MandatoryUpdateUIManager; get calls it once per request and keeps nothing.
   */
  private final Provider<MandatoryUpdateUIManager> callbacksProvider;

  public SubscriptionRepositoryFactory(MandatoryUpdateModule module,
      Provider<MandatoryUpdateUIManager> callbacksProvider) {
    this.module = module;
    this.callbacksProvider = callbacksProvider;
  }

  @Override
  public MandatoryUpdateCallbacks get() {
    return provideUpdateCallbacks(module, callbacksProvider.get());
  }

  /**
   * Calls the module's provideMandatoryUpdateCallbacks, not a method named provideUpdateCallbacks;
   * a null return makes the check throw NullPointerException.
   */
  public static MandatoryUpdateCallbacks provideUpdateCallbacks(MandatoryUpdateModule instance,
      MandatoryUpdateUIManager callbacks) {
    // The result passes through Preconditions.checkNotNullFromProvides before being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideMandatoryUpdateCallbacks(callbacks));
  }
}
