/*
 * Menu row view model with a selected index, starting at 0, and an accessibility label list
 * rebuilt from it. setSelectedIndex writes the index before refreshing, so the list reflects the
 * new value; until its first call items is empty. onClick runs the callback only while enabled.
 */
package app.player.menu

import accessibility.AccessibilityLabel
import accessibility.AccessibilityLabelList
import accessibility.AccessibilityText
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SelectorItemViewModel(
    val iconRes: Int,
    val labelRes: Int,
    private val itemClicked: () -> Unit
) : EnabledStateHolder() {

    private val selectedIndexState = MutableStateFlow(0)
    val selectedIndex: StateFlow<Int> = selectedIndexState.asStateFlow()

    private val contentState: MutableStateFlow<AccessibilityLabel> =
        MutableStateFlow(AccessibilityLabelList(emptyList()))
    val items: StateFlow<AccessibilityLabel> = contentState.asStateFlow()

    fun onClick() {
        if (enabled.value) itemClicked()
    }

    fun setSelectedIndex(index: Int) {
        selectedIndexState.value = index
        refreshItems()
    }

    /**
     * For setSelectedIndex(2) the list becomes Resource(labelRes) then Resource(2).
     */
    private fun refreshItems() {
        contentState.value =
            AccessibilityLabelList(
                listOf(
                    AccessibilityText.Resource(labelRes),
                    AccessibilityText.Resource(selectedIndex.value)
                )
            )
    }
}
