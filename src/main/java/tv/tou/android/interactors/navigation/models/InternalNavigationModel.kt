package tv.tou.android.interactors.navigation.models

import android.os.Bundle

/**
 * A destination of the navigation graph (resId) with its arguments; shouldUseOriginalNavOptions
 * keeps the graph's own navigation options.
 */
data class InternalNavigationModel(
    val resId: Int,
    val args: Bundle? = null,
    val shouldUseOriginalNavOptions: Boolean = false,
)
