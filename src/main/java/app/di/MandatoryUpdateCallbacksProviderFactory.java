/*
 * Supplies MandatoryUpdateCallbacks built by MandatoryUpdateModule's
 * provideMandatoryUpdateCallbacks from a MandatoryUpdateUIManager fetched at each get().
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.mandatoryupdate.MandatoryUpdateUIManager;
import mandatoryupdate.MandatoryUpdateCallbacks;

/**
 * MandatoryUpdateCheckerProviderFactory takes this MandatoryUpdateCallbacks type as its first
 * input, so the checker's callbacks can come through this factory.
 */
public final class MandatoryUpdateCallbacksProviderFactory
    implements Factory<MandatoryUpdateCallbacks> {
  private final MandatoryUpdateModule module;

  private final Provider<MandatoryUpdateUIManager> mandatoryUpdateUIManagerProvider;

  public MandatoryUpdateCallbacksProviderFactory(MandatoryUpdateModule module,
      Provider<MandatoryUpdateUIManager> mandatoryUpdateUIManagerProvider) {
    this.module = module;
    this.mandatoryUpdateUIManagerProvider = mandatoryUpdateUIManagerProvider;
  }

  public static MandatoryUpdateCallbacks provide(MandatoryUpdateModule instance,
      MandatoryUpdateUIManager mandatoryUpdateUIManager) {
    // A null from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideMandatoryUpdateCallbacks(mandatoryUpdateUIManager));
  }

  @Override
  public MandatoryUpdateCallbacks get() {
    return provide(module, mandatoryUpdateUIManagerProvider.get());
  }
}
