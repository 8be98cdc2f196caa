/*
 * Exposes a MandatoryUpdatePresenter as a MandatoryUpdateListener through MandatoryUpdateModule's
 * provideUpdateStatusService. get() fetches the presenter from its provider and hands it to the
 * static provide.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.update.MandatoryUpdatePresenter;
import update.MandatoryUpdateListener;

public final class MandatoryUpdateListenerProviderFactory
    implements Factory<MandatoryUpdateListener> {
  /**
   * MandatoryUpdateModule also backs the callbacks and checker factories. This is the third
   * factory built on it.
   */
  private final MandatoryUpdateModule module;

  private final Provider<MandatoryUpdatePresenter> mandatoryUpdatePresenterProvider;

  public MandatoryUpdateListenerProviderFactory(MandatoryUpdateModule module,
      Provider<MandatoryUpdatePresenter> mandatoryUpdatePresenterProvider) {
    this.module = module;
    this.mandatoryUpdatePresenterProvider = mandatoryUpdatePresenterProvider;
  }

  public static MandatoryUpdateListener provide(MandatoryUpdateModule instance,
      MandatoryUpdatePresenter mandatoryUpdatePresenter) {
    // If provideUpdateStatusService returns null, the call throws a NullPointerException instead
    // of returning.
    return Preconditions.checkNotNullFromProvides(instance.provideUpdateStatusService(mandatoryUpdatePresenter));
  }

  @Override
  public MandatoryUpdateListener get() {
    return provide(module, mandatoryUpdatePresenterProvider.get());
  }
}
