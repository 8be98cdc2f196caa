package app.di;

import app.busyindicator.ActivityBusyIndicatorManager;
import app.containers.FragmentHost;
import app.logging2.Logger;

/**
 * Supplies FragmentHost from BusyIndicatorModule.provideBusyIndicator, given the busy indicator
 * manager and a Logger.
 */
public final class RepositoryFactory2 implements lq.a_2<FragmentHost> {
  private final BusyIndicatorModule module;

  private final lq.a_2<ActivityBusyIndicatorManager> busyIndicatorManagerProvider;

  private final lq.a_2<Logger> loggerProvider;

  public RepositoryFactory2(BusyIndicatorModule module,
      lq.a_2<ActivityBusyIndicatorManager> busyIndicatorManagerProvider,
      lq.a_2<Logger> loggerProvider) {
    this.module = module;
    this.busyIndicatorManagerProvider = busyIndicatorManagerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public FragmentHost get() {
    // The manager is obtained before the logger, because arguments are evaluated left to right.
    return provideBusyIndicator(module, busyIndicatorManagerProvider.get(), loggerProvider.get());
  }

  public static FragmentHost provideBusyIndicator(BusyIndicatorModule instance,
      ActivityBusyIndicatorManager busyIndicatorManager, Logger logger) {
    return qp.c_2.c(instance.provideBusyIndicator(busyIndicatorManager, logger));
  }
}
