/*
 * Holds two optional texts for a text-input showcase and exposes them as read-only flows. Each
 * toggle writes either a fixed string or null into its flow, which both start at null.
 */
package ott.android.feature.easteregg.systemdesign.textinputs

import ott.android.component.shared.viewmodels.OttBaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class EasterEggSystemDesignTextInputsViewModel : OttBaseViewModel() {


    private val errorMessageState: MutableStateFlow<String?> = MutableStateFlow(null)
    val errorMessage: StateFlow<String?> = errorMessageState.asStateFlow()

    private val helperState: MutableStateFlow<String?> = MutableStateFlow(null)
    val helperMessage: StateFlow<String?> = helperState.asStateFlow()
    

    fun setErrorText(turnOn: Boolean) {
        // takeIf yields null when turnOn is false, so false stores null; repeating the same value
        // emits nothing new.
        errorMessageState.value = "Some error".takeIf { turnOn } ?: null
    }

    fun setHelperText(turnOn: Boolean) {
        helperState.value = "Some helper text".takeIf { turnOn } ?: null
    }
}
