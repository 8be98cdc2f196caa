/*
 * Switch row view model with a checked flag, false at start. toggle works only while enabled and
 * setChecked always does; both call switchChanged with the new value before storing it, so the
 * callback still sees the old checked. updateChecked stores the value without calling the
 * callback.
 */
package app.player.menu

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SwitchItemViewModel(
    val iconRes: Int,
    val labelRes: Int,
    private val switchChanged: (Boolean) -> Unit
) : EnabledStateHolder() {

    private val checkedState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val checkedFlow: StateFlow<Boolean> = checkedState.asStateFlow()

    val checked: StateFlow<Boolean> get() = checkedFlow

    fun toggle() {
        if (enabled.value) {
            val newValue = !checkedFlow.value
            switchChanged(newValue)
            checkedState.value = newValue
        }
    }

    fun setChecked(isChecked: Boolean) {
        switchChanged(isChecked)
        checkedState.value = isChecked
    }

    fun updateChecked(isChecked: Boolean) {
        checkedState.value = isChecked
    }
}
