/*
 * Builds the app-wide busy indicator chain and exposes ToastServiceImpl as ToastService.
 */
package app.di

import app.busyindicator.ActivityBusyIndicatorManager
import app.busyindicator.BusyIndicatorCoordinator
import app.busyindicator.RefreshAwareBusyIndicatorManager
import dagger.Module
import dagger.Provides
import app.containers.FragmentHost
import javax.inject.Singleton
import app.logging2.Logger
import toast.ToastServiceImpl
import toast.ToastService

@Module
class BusyIndicatorModule {

    @Provides
    @Singleton
    fun provideBusyIndicator(
        busyIndicatorViewService: ActivityBusyIndicatorManager,
        logger: Logger
    ): FragmentHost {
        // The refresh-aware manager wraps the activity-level manager, and the coordinator wraps it
        // in turn; because the binding is a singleton, every FragmentHost injection shares this
        // one chain.
        val globalBusyIndicatorManager = RefreshAwareBusyIndicatorManager(busyIndicatorViewService, logger)
        return BusyIndicatorCoordinator(globalBusyIndicatorManager, logger)
    }

    @Provides
    fun bindBusyIndicatorService(
        service: ToastServiceImpl
    ): ToastService = service
}
