/*
 * Binds an EventFiltersLineup to a Compose view in a carousel holder, showing only the filters
 * whose keys are in the selected-keys flow. The flow is collected as Compose state, so a new key
 * list recomposes the chips. Chip clicks go to EventFilterClickListener, and the dialog callback
 * receives the full lineup list.
 */
package calendar

import android.annotation.SuppressLint
import androidx.compose.runtime.collectAsState
import app.carousel.holders.CarouselViewHolder
import app.databinding.ComposeBinding
import kotlinx.coroutines.flow.StateFlow

class EventFiltersViewHolder(
    private val selectedEventFilters : StateFlow<List<String>>? = null,
    private val binding: ComposeBinding ,
    private val eventFilterClickListener: EventFilterClickListener,
): CarouselViewHolder(binding) {

    @SuppressLint("StateFlowValueCalledInComposition")
    fun bind(
        eventFiltersLineup: EventFiltersLineup,
    ) {
        binding.composeView.setContent {
            // With no flow, the selection is null and no chips are shown.
            val selectedFilters = selectedEventFilters?.collectAsState()?.value
            SelectedChipsContainer(

                listOfSelectedFilters = resolveSelectedFilters(selectedFilters, eventFiltersLineup),
                onOpenEventFilterDialogClicked = {eventFilterClickListener.onSelectedFiltersChanged(eventFiltersLineup.eventFilters)},
                onEventFilterChipClicked = {
                    eventFilterClickListener.onFilterClicked(it)},
            )
        }
    }

    // Keeps the order of the selected keys, not the order of the lineup
    private fun resolveSelectedFilters(
        selectedItemsKeys: List<String?>?,
        eventFilterLineupUiState: EventFiltersLineup,
    ) = buildList {
        // For keys [b, a] and lineup [a, b] the result is [b, a]; a repeated key, or a key
        // matching two items, adds an entry for each match.
        selectedItemsKeys?.toList().orEmpty().forEach { selectedKey ->
            eventFilterLineupUiState.eventFilters.forEach { item ->
                if (selectedKey == item.key) {
                    add(item)
                }
            }
        }
    }

}
