/*
 * Actions on the My Views list: remove one entry, or clear all.
 */
package app.myviews

sealed class MyViewsAction {
    data class RemoveMyViewAtIndex(
        val index: Int,
        val programUrl: String,
        val title: String,
    ) : MyViewsAction()

    object ClearAll : MyViewsAction()
}
