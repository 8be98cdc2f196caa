package cm

import androidx.lifecycle.LifecycleEventObserver

/**
 * The gem analytics observer of the app's process lifecycle, which App registers; listeners are
 * kept by key.
 */
interface PauseListenerRegistry : LifecycleEventObserver {
    fun addListener(uniqueKey: String, listener: PauseListener)
}
