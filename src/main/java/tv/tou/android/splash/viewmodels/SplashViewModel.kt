/*
 * Drives the splash screen's start-up. handleInitializationProcessCompletion runs one coroutine
 * that fetches the API configuration, registers the analytics listener, initializes the app run,
 * calls onStop on the login tracker and stores the resolved app link. It then sets
 * initializationComplete to true, or sends the error to initializationErrorFlow.
 * navigateToPendingDeepLink reads the link stored by that coroutine, so calling it before
 * completion opens the main activity with a null URL. The FragmentHost methods pass straight
 * through to busyIndicatorService, and onCleared calls onStart on the tracker and cancels the job.
 */
package tv.tou.android.splash.viewmodels

import login.analytics.AccountAnalyticsTracker
import app.analytics2.SessionCallback
import android.net.Uri
import androidx.lifecycle.viewModelScope
import tv.tou.android.repositories.configuration.AppConfigurationRepository
import applinks.AppLinkHandler
import applinks.DeepLink
import authentication.AuthenticationRegistration
import app.home.AutoplayExclusions
import app.containers.FragmentHost
import dagger.Lazy
import initialization.AppInitializer
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import lifecycle.Disposable
import navigation.Navigator
import ott.android.component.shared.viewmodels.OttBaseViewModel
import ott.android.component.shared.viewmodels.OttViewModel
import result.Result
import app.deeplink.DefaultRouteMapper
import viewutils.uniqueId
import tv.tou.android.domain.appconfiguration.models.ApiConfiguration

/**
 * opensItself reports whether a URL is one the app opens itself; only such links can receive the
 * autoplay parameter.
 */
class SplashViewModel(
    private val navigationService: Navigator,
    private val busyIndicatorService: FragmentHost,
    private val appConfigurationRepository: AppConfigurationRepository,
    private val appInitializer: AppInitializer,
    private var userLoginTrackerServiceLazy: Lazy<SessionCallback>,
    private val appLinkHandlingService: AppLinkHandler,
    private val pathAssociationsProvider: DefaultRouteMapper,
    private val authenticationRegistration: AuthenticationRegistration,
    private val accountAnalyticsListener: AccountAnalyticsTracker,
    private val autoplayChecker: AutoplayExclusions,
    private val opensItself: (String) -> Boolean,
) : OttBaseViewModel(), FragmentHost {

    /**
     * Cleared when read, so a second navigateToPendingDeepLink call passes null.
     */
    private var pendingDeepLink: DeepLink? = null
    private var userLoginTracker: SessionCallback? = null
    private var initializationJob: Job? = null
    private var busyIndicatorHandle: Disposable? = null
    /**
     * A default Channel has no buffer, so send suspends the coroutine until the screen collects
     * initializationErrorFlow. receiveAsFlow hands each error to only one collector.
     */
    private val initializationErrors = Channel<Throwable>()
    val initializationErrorFlow: Flow<Throwable> = initializationErrors.receiveAsFlow()
    /**
     * A StateFlow keeps its last value, so a screen that starts collecting late still sees true.
     */
    private val initializationCompleteState = MutableStateFlow(false)
    val initializationComplete: StateFlow<Boolean> = initializationCompleteState.asStateFlow()

    /**
     * Appends autoplay=1 only when autoplayChecker.isExcluded is true for the link, e.g. "…/show"
     * becomes "…/show?autoplay=1". build() only snapshots the URI for the check; the same builder
     * is then extended.
     * A link that the program does not open itself (the navigator's EXTERNAL) is left as it came.
     */
    private fun appendAutoplayParameter(builder: Uri.Builder): Uri.Builder {
        val uri = builder.build()
        if (!opensItself(uri.toString())) return builder

        return if (autoplayChecker.isExcluded(uri)) {
            builder.appendQueryParameter(AUTOPLAY_PARAM, AUTOPLAY_VALUE)
        } else {
            builder
        }
    }

    private suspend fun fetchApiConfiguration(): Result<ApiConfiguration> {
        return appConfigurationRepository.getConfiguration()
    }

    private fun setPendingDeepLink(deepLink: DeepLink?) {
        pendingDeepLink = deepLink
    }

    override fun showContainer(uniqueId: String, containerId: Int): Disposable {
        return busyIndicatorService.showContainer(uniqueId, containerId)
    }

    fun handleInitializationProcessCompletion() {
        // Steps run in order. Any Throwable from a step, for example from requireData, skips the
        // remaining steps and goes to initializationErrors.
        initializationJob = viewModelScope.launch {
            try {
                val configResult = fetchApiConfiguration().requireData()
                pathAssociationsProvider.setExclusions(configResult.deepLinkingRelativePathExclusions)

                // Registration is opened here but completed only after initializationComplete has
                // been emitted.
                authenticationRegistration.registerListener(
                    uniqueId(),
                    accountAnalyticsListener
                )
                appInitializer.initializeNewRunIfNotInitialized()

                // The login tracker listens through the splash (its onStop adds the login listener) and onCleared removes it again (onStart).
                userLoginTracker = userLoginTrackerServiceLazy.get().apply {
                   onStop()
                }
                setPendingDeepLink(appLinkHandlingService.resolveAppLink())

                // Completion is emitted before completeRegistration, so collectors of
                // initializationComplete may run before registration is completed.
                initializationCompleteState.emit(true)

                authenticationRegistration.completeRegistration(uniqueId())
            } catch (e: Throwable) {
                initializationErrors.send(e)
            }
        }
    }

    override fun dismissContainer(uniqueId: String, containerId: Int) {
        busyIndicatorService.dismissContainer(uniqueId, containerId)
    }

    /**
     * Example: a link whose URI passes opensItself and isExcluded becomes "…?autoplay=1". When
     * there is no pending link, deepLinkUrl is null and openMainActivity is still called.
     */
    fun navigateToPendingDeepLink() {
        val deepLink = pendingDeepLink
        pendingDeepLink = null

        val deepLinkUrl = deepLink?.toUri()
            ?.buildUpon()
            ?.let { builder -> appendAutoplayParameter(builder).build() }?.toString()

        navigationService.openMainActivity(deepLinkUrl)
    }

    /**
     * Disposes the handle, calls onStart on the tracker and cancels the job before the base
     * cleanup.
     */
    override fun onCleared() {
        busyIndicatorHandle?.dispose()
        // userLoginTracker is set only after onStop has run, so onStart runs only when that step
        // was reached.
        userLoginTracker?.onStart()
        initializationJob?.cancel()
        super.onCleared()
    }

    override fun updateViewModel(touTvViewModelBase: OttViewModel, isVisible: Boolean) {
        busyIndicatorService.updateViewModel(touTvViewModelBase, isVisible)
    }

    companion object {
        /**
         * Query key and value appended by appendAutoplayParameter.
         */
        private const val AUTOPLAY_PARAM = "autoplay"
        private const val AUTOPLAY_VALUE = "1"
    }
}
