package myfavorites

import androidx.recyclerview.widget.RecyclerView
import app.device.CurrentDeviceConfig
import app.favorites.ui.OttMyFavoritesUIState as MyFavoritesUiState
import app.ui.grid.GridSpacingDecoration
import dimens.DimenRes
import ott.android.component.shared.views.lineup.LineupNavigator
import state.UiState
import feed.ItemAdapter as OttMyFavoritesRecyclerViewAdapter

/**
 * Creates the flat-grid adapter when missing and pushes the current items into it,
 * once [myFavoritesState] is a success.
 */
fun bindMyFavoritesState(
    recyclerView: RecyclerView,
    myFavoritesState: UiState<MyFavoritesUiState>,
    myFavoritesUIState: MyFavoritesUiState,
    currentDeviceConfig: CurrentDeviceConfig,
) {
    // Any state other than success leaves the current adapter and its items untouched.
    if (myFavoritesState !is UiState.Success) return

    // Reuses the attached adapter across rebinds; a new one is created and attached only when the
    // list holds no adapter of this type.
    val itemAdapter = recyclerView.adapter as? OttMyFavoritesRecyclerViewAdapter
        ?: OttMyFavoritesRecyclerViewAdapter(currentDeviceConfig) { url ->
            myFavoritesUIState.onItemClicked?.invoke(url)
        }.also { recyclerView.adapter = it }

    itemAdapter.setItems(myFavoritesUIState.lineupItemUiStates)
}

/**
 * Creates the lineup adapter when missing and pushes the current cards and navigator
 * into it, once [myFavoritesState] is a success.
 */
fun bindLineups(
    recyclerView: RecyclerView,
    myFavoritesState: UiState<MyFavoritesUiState>,
    myFavoritesUIState: MyFavoritesUiState,
    lineupNavigator: LineupNavigator,
) {
    if (myFavoritesState !is UiState.Success) return

    // Reused when already attached, so rebinding keeps the adapter and its scroll state.
    val adapter = recyclerView.adapter as? MyFavoritesLineupRecyclerViewAdapter
        ?: MyFavoritesLineupRecyclerViewAdapter().also {
            recyclerView.adapter = it
        }

    // Cards, tier and navigator are pushed on every successful bind, including when the adapter is
    // reused.
    adapter.updateItems(myFavoritesUIState.lineupCards, myFavoritesUIState.userTier)
    adapter.setLineupNavigator(lineupNavigator)
    // Add the spacing decoration only once.
    if (recyclerView.itemDecorationCount == 0) {
        recyclerView.addItemDecoration(GridSpacingDecoration(DimenRes.lineupItemSpacing))
    }
}
