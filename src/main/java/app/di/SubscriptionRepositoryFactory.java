package app.di;

import app.mandatoryupdate.AppUpdateCallbacks;
import updateservice.UpdateCallbacks;

/**
 * Turns AppUpdateCallbacks into UpdateCallbacks via MandatoryUpdateModule; each get obtains the
 * callbacks again.
 */
public final class SubscriptionRepositoryFactory implements lq.a_2<UpdateCallbacks> {
  private final MandatoryUpdateModule module;

  private final lq.a_2<AppUpdateCallbacks> callbacksProvider;

  public SubscriptionRepositoryFactory(MandatoryUpdateModule module,
      lq.a_2<AppUpdateCallbacks> callbacksProvider) {
    this.module = module;
    this.callbacksProvider = callbacksProvider;
  }

  @Override
  public UpdateCallbacks get() {
    return provideUpdateCallbacks(module, callbacksProvider.get());
  }

  public static UpdateCallbacks provideUpdateCallbacks(MandatoryUpdateModule instance,
      AppUpdateCallbacks callbacks) {
    // The result passes through qp.c_2.c before being returned.
    return qp.c_2.c(instance.provideUpdateCallbacks(callbacks));
  }
}
