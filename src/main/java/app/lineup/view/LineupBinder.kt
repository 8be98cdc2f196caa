/*
 * Binding functions that fill a RecyclerView from My Views UI state, reusing the view's adapter
 * when it already has the right type and otherwise creating and attaching one. One binds lineup
 * items into a MyViewsLineupAdapter; the other binds lineup cards and the user tier into a
 * DefaultLineupAdapter and toggles visibility.
 */
package app.lineup.view

import adapter.MyViewsLineupAdapter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.device.CurrentDeviceConfig
import app.myviews.OttMyViewsUIState as MyViewsUiState
import app.ui.grid.GridSpacingDecoration
import dimens.DimenRes
import ott.android.component.shared.views.lineup.LineupNavigator
import state.UiState

fun bindLineupItems(
    recyclerView: RecyclerView,
    myViewsState: UiState<MyViewsUiState>?,
    myViewsUIState: MyViewsUiState?,
    currentDeviceConfig: CurrentDeviceConfig,
) {
    // Until the state is a success with data, the view is left untouched and keeps whatever it
    // showed before.
    if (myViewsState !is UiState.Success || myViewsUIState == null) return
    val adapter = (recyclerView.adapter as? MyViewsLineupAdapter) ?: MyViewsLineupAdapter(
        deviceConfig = currentDeviceConfig,
        onItemClicked = { url ->
            myViewsUIState.onItemClicked?.invoke(url)
        },
    ).also { recyclerView.adapter = it }
    adapter.setItems(myViewsUIState.lineupItemUiStates)
}

fun bindLineupView(
    recyclerView: RecyclerView,
    myViewsState: UiState<MyViewsUiState>,
    myViewsUIState: MyViewsUiState,
    lineupNavigator: LineupNavigator,
) {
    if (myViewsState !is UiState.Success) {
        recyclerView.visibility = View.GONE
        return
    }
    val adapter = (recyclerView.adapter as? DefaultLineupAdapter) ?: DefaultLineupAdapter()
        .also { recyclerView.adapter = it }
    adapter.updateItems(myViewsUIState.lineupCards, myViewsUIState.userTier)
    adapter.setLineupNavigator(lineupNavigator)
    recyclerView.visibility = View.VISIBLE
    // Adds the spacing decoration only once, so repeated binds don't stack spacing.
    if (recyclerView.itemDecorationCount == 0) {
        recyclerView.addItemDecoration(GridSpacingDecoration(DimenRes.gridSpacing))
    }
}
