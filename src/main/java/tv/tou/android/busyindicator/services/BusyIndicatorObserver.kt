/*
 * Unregisters key from the registry of service when the observed lifecycle is destroyed.
 */
package tv.tou.android.busyindicator.services

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class BusyIndicatorObserver : LifecycleEventObserver {

    /**
     * Both fields must be set before ON_DESTROY arrives, because reading an unset lateinit throws.
     */
    lateinit var service: BusyIndicatorService
    lateinit var key: String

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            BusyIndicatorService.registryOf(service).unregister(key)
        }
    }
}
