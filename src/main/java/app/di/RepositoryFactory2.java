/*
 * Dagger factory for FragmentHost: get takes an ActivityBusyIndicatorManager and a Logger from
 * their providers, in that order, and BusyIndicatorModule.provideBusyIndicator builds the host
 * from them.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.busyindicator.ActivityBusyIndicatorManager;
import app.containers.FragmentHost;
import app.logging2.Logger;

public final class RepositoryFactory2 implements Factory<FragmentHost> {
  private final BusyIndicatorModule module;

  private final Provider<ActivityBusyIndicatorManager> busyIndicatorManagerProvider;

  private final Provider<Logger> loggerProvider;

  /**
   * Providers are only stored here; none is called until get.
   */
  public RepositoryFactory2(BusyIndicatorModule module,
      Provider<ActivityBusyIndicatorManager> busyIndicatorManagerProvider,
      Provider<Logger> loggerProvider) {
    this.module = module;
    this.busyIndicatorManagerProvider = busyIndicatorManagerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public FragmentHost get() {
    // The manager is requested before the logger; a throw from either means the module is never
    // called.
    return provideBusyIndicator(module, busyIndicatorManagerProvider.get(), loggerProvider.get());
  }

  public static FragmentHost provideBusyIndicator(BusyIndicatorModule instance,
      ActivityBusyIndicatorManager busyIndicatorManager, Logger logger) {
    // A null FragmentHost from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideBusyIndicator(busyIndicatorManager, logger));
  }
}
