package app.di;

import updateservice.UpdateService;
import app.mandatoryupdate.AppUpdateService;

/**
 * Turns AppUpdateService into UpdateService through MandatoryUpdateModule.provideUpdateService;
 * the service is obtained again on each get.
 */
public final class SubscriptionManagerFactory implements lq.a_2<UpdateService> {
  private final MandatoryUpdateModule module;

  private final lq.a_2<AppUpdateService> mandatoryUpdateServiceProvider;

  public SubscriptionManagerFactory(MandatoryUpdateModule module,
      lq.a_2<AppUpdateService> mandatoryUpdateServiceProvider) {
    this.module = module;
    this.mandatoryUpdateServiceProvider = mandatoryUpdateServiceProvider;
  }

  @Override
  public UpdateService get() {
    return provideUpdateService(module, mandatoryUpdateServiceProvider.get());
  }

  public static UpdateService provideUpdateService(MandatoryUpdateModule instance,
      AppUpdateService mandatoryUpdateService) {
    return qp.c_2.c(instance.provideUpdateService(mandatoryUpdateService));
  }
}
