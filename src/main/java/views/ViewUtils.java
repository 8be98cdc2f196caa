package views;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import state.UiState;

/**
 * View state helpers that the data-binding layouts call.
 */
public final class ViewUtils {
  private ViewUtils() {
  }

  /**
   * The loading animation shows while the model is loading, unless a pull-to-refresh already
   * shows the refresh layout's own spinner.
   */
  public static boolean isLoadingVisible(UiState<?> model, SwipeRefreshLayout refreshLayout) {
    return model instanceof UiState.Loading && (refreshLayout == null || !refreshLayout.isRefreshing());
  }
}
