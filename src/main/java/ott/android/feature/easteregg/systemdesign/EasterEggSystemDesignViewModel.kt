/*
 * Exposes a Unit event: fireTrigger emits on a private SingleLiveEvent that observers see through
 * the read-only triggerData.
 */
package ott.android.feature.easteregg.systemdesign

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import livedata.SingleLiveEvent

class EasterEggSystemDesignViewModel : ViewModel() {
    private val _triggerData: SingleLiveEvent<Unit> = SingleLiveEvent()

    val triggerData: LiveData<Unit> = _triggerData

    fun fireTrigger() {
        _triggerData.trigger()
    }
}
