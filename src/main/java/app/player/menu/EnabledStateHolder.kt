/*
 * Holds an enabled flag, false until setEnabledState is called; the menu item subclasses check it
 * before running click callbacks.
 */
package app.player.menu

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

open class EnabledStateHolder {

    private val enabledState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val enabled: StateFlow<Boolean> = enabledState.asStateFlow()

    fun setEnabledState(isEnabled: Boolean) {
        enabledState.value = isEnabled
    }
}
