/*
 * Exposes a Unit event as read-only LiveData, and each fire call triggers it through the LiveEvent
 * source.
 */
package tv.tou.android.easteregg.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import events.LiveEvent

class EasterEggSystemDesignViewModel() : ViewModel() {

    private val eventSource = LiveEvent<Unit>()

    val event: LiveData<Unit> = eventSource

    fun fire() {
        eventSource.trigger()
    }
}
