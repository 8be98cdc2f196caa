/*
 * Sets a header view's height from its logo size, but only when a logo exists.
 */
package app.pageheader

import android.view.View

fun applyHeaderHeight(headerView: View, uiState: PageHeaderUiState?) {
    uiState?.logo?.let {
        val layoutParams = headerView.layoutParams

        val height = headerView.context.resources.getDimensionPixelSize(uiState.logoHeightRes)
        layoutParams.height = height

        // Setting layoutParams again makes the view apply the new height.
        headerView.layoutParams = layoutParams
    }
}
