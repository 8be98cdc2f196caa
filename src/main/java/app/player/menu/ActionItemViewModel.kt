/*
 * Menu row view model holding an expanded flag and an accessibility label list derived from it.
 * setExpanded is the only path that changes either, and each call rebuilds the labels, so items
 * stays an empty list until the first call. Clicks run the callback only while the inherited
 * enabled flag is true.
 */
package app.player.menu

import accessibility.AccessibilityLabel
import accessibility.AccessibilityLabelList
import accessibility.AccessibilityText
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import tv.tou.android.video.VideoResources

class ActionItemViewModel(
    private val headerRes: Int,
    val titleRes: Int,
    val descriptionRes: Int,
    private val itemClicked: () -> Unit
) : EnabledStateHolder() {

    private val expanded: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val expandedFlow: StateFlow<Boolean> = expanded.asStateFlow()

    private val contentState: MutableStateFlow<AccessibilityLabel> =
        MutableStateFlow(AccessibilityLabelList(emptyList()))
    val items: StateFlow<AccessibilityLabel> = contentState.asStateFlow()

    val isExpanded: StateFlow<Boolean> get() = expandedFlow

    fun onClick() {
        if (enabled.value) itemClicked()
    }

    fun setExpanded(expandedValue: Boolean) {
        expanded.value = expandedValue
        refreshContent()
    }

    /**
     * Reads expandedFlow after setExpanded wrote it; for example, setExpanded(true) yields
     * selectedLabel, headerRes, titleRes, descriptionRes in that order.
     */
    private fun refreshContent() {
        val content = listOf(
            AccessibilityText.Resource(
                if (expandedFlow.value) VideoResources.selectedLabel else VideoResources.unselectedLabel
            ),
            AccessibilityText.Resource(headerRes),
            AccessibilityText.Resource(titleRes),
            AccessibilityText.Resource(descriptionRes)
        )
        contentState.value = AccessibilityLabelList(content)
    }
}
