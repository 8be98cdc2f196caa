/*
 * Hosts the TV home screen: it inflates the data-bound main layout, gives it the autoplay overlay
 * view model, and routes each event collected from navigationEventObserver either to the current
 * tab-hosting fragment or to activity, feature, external-URL or nav-controller navigation. Each
 * resume rechecks the mandatory update and, only when no update is required, hands any start link
 * to navigateToSearch. Update messages and dialog modes from mandatoryUpdateUIManager are
 * collected for display. Between onResume and onPause a login-state collector calls
 * amazonCapabilitySender on each emission. The menu key can open the easter-egg activity, and back
 * presses reach a focus-handling fragment before default handling.
 */
package tv.tou.android.home.views.activities

import activityutils.currentFragment
import activityutils.openExternalUrl
import amazon.AmazonCapabilitySender
import android.os.Bundle
import android.view.KeyEvent
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation.findNavController
import autoplay.AutoPlayOverlayViewModel
import backpress.BackPressEventHelper
import com.syvetro.fx.logstash.debug.models.DebugEvent
import databinding.MainActivityTvBinding
import device.DeviceSupport
import features.EasterEggFeature
import ui.FocusHandler
import ui.ParentTabHost
import auth.AuthProvider
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.logging2.Logger
import logstash.LogstashDebugEventService
import mandatoryupdate.MandatoryUpdateService
import app.mandatoryupdate.MandatoryUpdateUIManager
import navigation.NavigationEventListener
import navigation.NavigationEventSource
import app.navigation4.DeepLinkParser
import deeplink.startActivity
import deeplink.startFeature
import resources.R
import tv.tou.android.interactors.navigation.models.contract.NavigationEvent
import tv.tou.android.shared.views.EasterEggFragmentActivityTv
import app.navigation.NavigationActions
import extensions.collectWithLifecycle
import app.ui.navigateSafely

class MainActivityTv : BaseActivityTv() {

    @Inject
    lateinit var navigationEventObserver: NavigationEventSource

    @Inject
    lateinit var navigationEmitter: NavigationEventListener

    @Inject
    lateinit var isEasterEggEnabled: EasterEggFeature

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var autoPlayOverlayViewModel: AutoPlayOverlayViewModel
    /**
     * Set from the args of each InternalNavigationEvent but read only when a
     * FeatureNavigationEvent is started. A feature launch therefore uses the value left by the
     * most recent internal event, which is false until one arrives.
     */
    private var autoPlayRequested = false

    @Inject
    lateinit var logstashDebugEventService: LogstashDebugEventService

    @Inject
    lateinit var uriNavigationUseCase: NavigationActions

    @Inject
    lateinit var mandatoryUpdateService: MandatoryUpdateService

    @Inject
    lateinit var mandatoryUpdateUIManager: MandatoryUpdateUIManager

    @Inject
    lateinit var backPressEventHelper: BackPressEventHelper

    @Inject
    lateinit var authProvider: AuthProvider

    @Inject
    lateinit var amazonCapabilitySender: AmazonCapabilitySender

    @Inject
    lateinit var ioDispatcher: CoroutineDispatcher

    /**
     * Nullable so onDestroy can unbind and drop it, which is why every access uses ?.
     */
    private var binding: MainActivityTvBinding? = null

    /**
     * Holds the login-state collector for the current resumed period. onResume replaces it, and
     * onPause cancels and clears it.
     */
    private var loginStatusJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main_tv)
        binding?.run {
            this.autoPlayOverlayViewModel = this@MainActivityTv.autoPlayOverlayViewModel
            // Lets the binding observe lifecycle-aware values in the layout against this
            // activity's lifecycle.
            lifecycleOwner = this@MainActivityTv
        }

        window.decorView.setBackgroundColor(getColor(R.color.background))

        // Started in onCreate, so navigation events are collected for this activity's lifecycle
        // through collectWithLifecycle.
        collectNavigationObserverEvents()
        // The update screens that the mandatory update check asks for (checkMandatoryUpdate) are shown while started.
        mandatoryUpdateUIManager.messages.collectWithLifecycle(this) { message ->
            mandatoryUpdateUIManager.showAppUpdateMessage(message, supportFragmentManager)
        }
        mandatoryUpdateUIManager.displayModes.collectWithLifecycle(this) { displayMode ->
            mandatoryUpdateUIManager.showUpdateDialog(displayMode, supportFragmentManager)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding?.unbind()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        autoPlayOverlayViewModel.onResume()
        // Runs on every resume, so coming back to the app rechecks the update requirement and
        // reads the start link again.
        checkMandatoryUpdate()
        loginStatusJob = listenLoginStatusChanged()
    }

    override fun onPause() {
        super.onPause()
        // Stops user-state collection so no capability sends happen while paused. The next
        // onResume starts a fresh job.
        loginStatusJob?.cancel()
        loginStatusJob = null
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the menu key, with the feature enabled and a supported device, is consumed by
        // returning true. Every other key goes to default handling.
        if (keyCode == KeyEvent.KEYCODE_MENU && shouldShowEasterEgg()) {
            navigationEmitter.onNavigationEvent(NavigationEvent.ActivityNavigationEvent(EasterEggFragmentActivityTv::class.java, Bundle()))
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Sends a debug event each time saved state is restored, which marks that the activity was
        // recreated.
        lifecycleScope.launch {
            val debugEvent = DebugEvent(
                "investigation.MOA-2161",
                mapOf("debug.origin" to "MainActivityTv.onRestoreInstanceState")
            )
            logstashDebugEventService.send(debugEvent)
        }
    }

    private fun collectNavigationObserverEvents() {
        navigationEventObserver.navigationEvents.collectWithLifecycle(this) { navigationEvent ->
            handleNavigationEvent(navigationEvent)
        }
    }

    private fun handleNavigationEvent(navigationEvent: NavigationEvent) {
        // Read before dispatch, so the fragment on screen when the event arrives gets the first
        // chance at it.
        val currentFragment = currentFragment(this)
        if (navigationEvent is NavigationEvent.InternalNavigationEvent) {
            // Example: args {autoplay=true} give true. Args with a url key use
            // DeepLinkParser.isAutoPlayUrl instead, and a null url gives false even if autoplay is
            // also set, because the url branch is checked first. Null args give false.
            autoPlayRequested = navigationEvent.model.args?.let {
                when {
                    it.containsKey("url") -> it.getString("url")?.let { url -> DeepLinkParser.isAutoPlayUrl(url) } ?: false
                    it.containsKey("autoplay") -> it.getBoolean("autoplay")
                    else -> false
                }
            } ?: false
        }
        // A ParentTabHost that returns true claims the event and the branches below are skipped.
        // Otherwise the event type picks the route.
        if (currentFragment is ParentTabHost && currentFragment.handleNavigationEvent(navigationEvent)) {
            // Navigation handled by the current fragment
        } else if (navigationEvent is NavigationEvent.ActivityNavigationEvent) {
            navigationEvent.startActivity(this)
        } else if (navigationEvent is NavigationEvent.FeatureNavigationEvent) {
            navigationEvent.startFeature(this)
            // Passes the overlay the flag left by the last internal event, after the feature has
            // started.
            autoPlayOverlayViewModel.setAutoPlayRequested(autoPlayRequested)
        } else if (navigationEvent is NavigationEvent.ExternalNavigationEvent) {
            openExternalUrl(this, navigationEvent.url)
        } else if (navigationEvent is NavigationEvent.InternalNavigationEvent) {
            // Navigates the nav host's controller to the model's destination id with its args,
            // passing the logger through to navigateSafely.
            findNavController(this, R.id.nav_host_fragment).navigateSafely(
                resId = navigationEvent.model.resId,
                args = navigationEvent.model.args,
                logger = logger
            )
        }
    }

    private fun handleDeepLink() {
        // When takeStartLink returns null nothing happens. Otherwise the link is passed to
        // navigateToSearch.
        takeStartLink()?.let(uriNavigationUseCase::navigateToSearch)
    }

    private fun shouldShowEasterEgg(): Boolean {
        return isEasterEggEnabled.isEnabled() && DeviceSupport.isSupportedDevice(this)
    }

    override fun onBackPressed() {
        // Notified on every back press, before the fragment is asked and whether or not it
        // consumes the press.
        backPressEventHelper.notifyBackPress(true)
        val fragment = currentFragment(this)
        // handleBackPressed is called only on a FocusHandler. A true result suppresses the default
        // back handling.
        val fragmentConsumedTheBackPress = fragment is FocusHandler && fragment.handleBackPressed()
        if (!fragmentConsumedTheBackPress) {
            super.onBackPressed()
        }
    }

    private fun checkMandatoryUpdate() {
        lifecycleScope.launch(ioDispatcher) {
            // The start link is handled only when no update is required. When an update is
            // required, the update UI collected in onCreate is what the user gets.
            if (mandatoryUpdateService.isUpdateRequired().not()) {
                handleDeepLink()
            }
        }
    }

    private fun listenLoginStatusChanged(): Job {
        return lifecycleScope.launch(ioDispatcher) {
            // The session is fetched inside the job, so cancelling loginStatusJob in onPause also
            // stops the collect below.
            val authService = authProvider.getSession()
            // Every emitted user state triggers a send. The emitted value is not inspected.
            authService.observeUserState().collect {
                // call after login event
                amazonCapabilitySender.send(this@MainActivityTv)
            }
        }
    }
}
