/*
 * Hosts the easter egg dialogs. On first creation it adds EasterEggDialogFragment to the content
 * container, then collects navigation events tied to the activity lifecycle and dispatches them by
 * type. Internal events for two known layout ids add a matching dialog fragment on the back stack,
 * and any other id shows a toast. Activity, feature and external events are passed to helper
 * functions, and all other event types are logged as warnings.
 */
package tv.tou.android.shared.views

import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.databinding3.LayoutIds
import activityutils.openExternalUrl
import com.syvetro.fx.core.models.LogLevel
import dagger.hilt.android.AndroidEntryPoint
import extensions.collectWithLifecycle
import javax.inject.Inject
import app.logging2.Logger
import deeplink.startActivity
import deeplink.startFeature
import navigation.NavigationEventSource
import ott.android.feature.easteregg.b2ctools.EasterEggB2CToolsDialogFragment
import ott.android.feature.easteregg.EasterEggDialogFragment
import ott.android.feature.easteregg.endpointswitch.EasterEggEndpointSwitchDialogFragment
import tv.tou.android.interactors.navigation.models.contract.NavigationEvent

/**
 * Hosts the easter egg dialog and handles navigation events.
 */
@AndroidEntryPoint
class EasterEggFragmentActivityTv : BaseActivity() {

    @Inject
    lateinit var navigationEventObserver: NavigationEventSource

    @Inject
    lateinit var logger: Logger

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On recreation the fragment manager restores the fragment already present, so adding it
        // again would create a duplicate. commitNow adds it synchronously, before collection
        // starts.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .add(android.R.id.content, EasterEggDialogFragment())
                .commitNow()
        }
        // Runs on every onCreate, recreations included, so each new instance collects the events
        // again.
        collectNavigationObserverEvents()
    }

    private fun collectNavigationObserverEvents() {
        navigationEventObserver.navigationEvents
            .collectWithLifecycle(this) { event ->
                handleNavigationEvent(event)
            }
    }

    private fun handleNavigationEvent(navigationEvent: NavigationEvent) {
        when (navigationEvent) {
            is NavigationEvent.InternalNavigationEvent -> {
                var fragment: Fragment? = null
                // Only the two easter egg layout ids map to a fragment. Every other id leaves
                // fragment null and shows a toast instead.
                when (navigationEvent.model.resId) {
                    LayoutIds.easter_egg_endpoint_switch -> {
                        fragment = EasterEggEndpointSwitchDialogFragment()
                    }
                    LayoutIds.easter_egg_b2c_tools -> {
                        fragment = EasterEggB2CToolsDialogFragment()
                    }
                    else -> {
                        Toast.makeText(this, "Not yet available", Toast.LENGTH_LONG).show()
                    }
                }
                // When fragment is null no transaction happens. Otherwise the resId string names
                // the back-stack entry, so Back pops this dialog and returns to the one below it.
                fragment?.let {
                    supportFragmentManager
                        .beginTransaction()
                        .add(android.R.id.content, it)
                        .addToBackStack(navigationEvent.model.resId.toString())
                        .commit()
                }
            }
            is NavigationEvent.ActivityNavigationEvent -> {
                navigationEvent.startActivity(this)
            }
            is NavigationEvent.FeatureNavigationEvent -> {
                navigationEvent.startFeature(this)
            }
            is NavigationEvent.ExternalNavigationEvent -> {
                openExternalUrl(this@EasterEggFragmentActivityTv, navigationEvent.url)
            }
            else -> {
                // Covers NavigationEvent subtypes that none of the branches above match.
                logger.log(
                    LogLevel.WARN,
                    TAG,
                    "No event handling for $navigationEvent!"
                )
            }
        }
    }

    companion object {

        private const val TAG = "EasterEggFragmentActivityTv"

    }
}
