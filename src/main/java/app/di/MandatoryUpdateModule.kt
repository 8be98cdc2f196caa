/*
 * Wires the mandatory update flow. MandatoryUpdateUIManager reads the configured updates through a
 * MailingListHolder and also serves as the callbacks of MandatoryUpdateChecker. The checker gets a
 * logger, those callbacks, a shared-preferences update store and the system clock.
 * AppUpdateService and MandatoryUpdatePresenter are exposed under their interfaces.
 */
package app.di

import android.content.Context
import app.appupdate.AppUpdateLauncher
import app.config2.DeviceTypeProvider
import app.logging2.AnalyticsListener
import app.logging2.Logger
import app.mandatoryupdate.AppUpdateService
import app.mandatoryupdate.MandatoryUpdateUIManager
import app.resources.ResourceProvider
import app.update.MandatoryUpdatePresenter
import configuration.MailingListHolder
import kotlinx.coroutines.CoroutineScope
import mandatoryupdate.MandatoryUpdateCallbacks
import mandatoryupdate.MandatoryUpdateChecker
import navigation.Navigator
import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppMandatoryUpdateConfig
import update.MandatoryUpdateListener
import updates.SharedPrefsUpdateStore
import updates.UpdateStore
import util.time.SystemTimeProvider

/**
 * The mandatory update: the configured updates are checked against the installed version, and the
 * onboarding, reminder or forced-update screens are shown.
 */
class MandatoryUpdateModule {

    fun provideMandatoryUpdateStatusManager(context: Context): UpdateStore = SharedPrefsUpdateStore(context)

    /**
     * The checker's callbacks are the UI manager itself, not a separate adapter.
     */
    fun provideMandatoryUpdateCallbacks(mandatoryUpdateUIManager: MandatoryUpdateUIManager): MandatoryUpdateCallbacks =
        mandatoryUpdateUIManager

    /**
     * SystemTimeProvider is built here rather than injected, so the checker always reads the
     * system clock. The constructor's argument order differs from this method's parameter order.
     */
    fun provideMandatoryUpdateManager(
        mandatoryUpdateCallbacks: MandatoryUpdateCallbacks,
        updateStore: UpdateStore,
        logger: Logger,
    ): MandatoryUpdateChecker = MandatoryUpdateChecker(logger, mandatoryUpdateCallbacks, updateStore, SystemTimeProvider())

    fun provideUpdateService(appUpdateService: AppUpdateService): AppUpdateLauncher = appUpdateService

    /**
     * The UI manager takes the configured updates through the holder, and it takes
     * AppUpdateService as the concrete class rather than through AppUpdateLauncher.
     */
    fun provideUpdateUseCase(
        resourceProvider: ResourceProvider,
        navigator: Navigator,
        appMandatoryUpdateConfigProvider: MailingListHolder<AppMandatoryUpdateConfig>,
        appUpdateService: AppUpdateService,
        analyticsListener: AnalyticsListener,
        deviceTypeProvider: DeviceTypeProvider,
        applicationScope: CoroutineScope,
        context: Context,
    ): MandatoryUpdateUIManager = MandatoryUpdateUIManager(
        resourceProvider,
        navigator,
        appMandatoryUpdateConfigProvider,
        appUpdateService,
        analyticsListener,
        deviceTypeProvider,
        applicationScope,
        context,
    )

    fun provideUpdateStatusService(mandatoryUpdatePresenter: MandatoryUpdatePresenter): MandatoryUpdateListener =
        mandatoryUpdatePresenter
}
