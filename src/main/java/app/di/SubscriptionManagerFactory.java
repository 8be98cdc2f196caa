/*
 * Dagger factory that delegates AppUpdateLauncher creation to MandatoryUpdateModule, handing it
 * the AppUpdateService drawn from mandatoryUpdateServiceProvider.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.appupdate.AppUpdateLauncher;
import app.mandatoryupdate.AppUpdateService;

/**
 * Turns AppUpdateService into AppUpdateLauncher through MandatoryUpdateModule.provideUpdateService;
 * the service is obtained again on each get.
 */
public final class SubscriptionManagerFactory implements Factory<AppUpdateLauncher> {
  private final MandatoryUpdateModule module;

  private final Provider<AppUpdateService> mandatoryUpdateServiceProvider;

  public SubscriptionManagerFactory(MandatoryUpdateModule module,
      Provider<AppUpdateService> mandatoryUpdateServiceProvider) {
    this.module = module;
    this.mandatoryUpdateServiceProvider = mandatoryUpdateServiceProvider;
  }

  @Override
  public AppUpdateLauncher get() {
    return provideUpdateService(module, mandatoryUpdateServiceProvider.get());
  }

  /**
   * Static, so the same mapping runs given only a module and a service; a null result makes
   * checkNotNullFromProvides throw NullPointerException.
   */
  public static AppUpdateLauncher provideUpdateService(MandatoryUpdateModule instance,
      AppUpdateService mandatoryUpdateService) {
    return Preconditions.checkNotNullFromProvides(instance.provideUpdateService(mandatoryUpdateService));
  }
}
