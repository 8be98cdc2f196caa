package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.mandatoryupdate.AppUpdateCallbacks;
import updateservice.UpdateCallbacks;

/**
 * Turns AppUpdateCallbacks into UpdateCallbacks via MandatoryUpdateModule; each get obtains the
 * callbacks again.
 */
public final class SubscriptionRepositoryFactory implements Factory<UpdateCallbacks> {
  private final MandatoryUpdateModule module;

  private final Provider<AppUpdateCallbacks> callbacksProvider;

  public SubscriptionRepositoryFactory(MandatoryUpdateModule module,
      Provider<AppUpdateCallbacks> callbacksProvider) {
    this.module = module;
    this.callbacksProvider = callbacksProvider;
  }

  @Override
  public UpdateCallbacks get() {
    return provideUpdateCallbacks(module, callbacksProvider.get());
  }

  public static UpdateCallbacks provideUpdateCallbacks(MandatoryUpdateModule instance,
      AppUpdateCallbacks callbacks) {
    // The result passes through Preconditions.checkNotNullFromProvides before being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideUpdateCallbacks(callbacks));
  }
}
