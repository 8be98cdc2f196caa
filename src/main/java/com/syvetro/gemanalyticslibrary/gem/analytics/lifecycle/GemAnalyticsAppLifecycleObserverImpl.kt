/*
 * Passes lifecycle pause events on to listeners that are stored in a map by key.
 */
package com.syvetro.gemanalyticslibrary.gem.analytics.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import cm.PauseListener
import cm.PauseListenerRegistry
import java.util.concurrent.ConcurrentHashMap

class GemAnalyticsAppLifecycleObserverImpl : PauseListenerRegistry {

    private val listeners = ConcurrentHashMap<String, PauseListener>()

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // Only ON_PAUSE reaches the listeners. Every other event is ignored.
            Lifecycle.Event.ON_PAUSE -> listeners.forEach { it.value.onPause() }
            else -> Unit
        }
    }

    override fun addListener(uniqueKey: String, listener: PauseListener) {
        // Adding a second listener with the same key replaces the earlier one.
        listeners[uniqueKey] = listener
    }
}
