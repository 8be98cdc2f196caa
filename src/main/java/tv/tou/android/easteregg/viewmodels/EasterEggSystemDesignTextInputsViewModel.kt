/*
 * Drives the text input demos through two read-only StateFlows, both starting as null. setError
 * and setHelperText switch each flow between a fixed sample string and null, so collectors can
 * show or hide the text.
 */
package tv.tou.android.easteregg.viewmodels

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import tv.tou.android.shared.viewmodels.BaseViewModel

class EasterEggSystemDesignTextInputsViewModel() : BaseViewModel() {

    private val errorState = MutableStateFlow<String?>(null)
    val errorFlow = errorState.asStateFlow()
    private val helperTextState = MutableStateFlow<String?>(null)
    val helperTextFlow = helperTextState.asStateFlow()

    fun setError(hasError: Boolean) {
        errorState.value = if (hasError) "Some error" else null
    }

    fun setHelperText(hasHelperText: Boolean) {
        helperTextState.value = if (hasHelperText) "Some helper text" else null
    }
}
