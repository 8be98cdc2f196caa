/*
 * Sets a ViewGroup's accessibility content description from the size of one list in a successful
 * Sections state. Each of the four section helpers picks its list and label resource, then passes
 * both to setCountDescription, which builds the text.
 */
package app.view.binding

import android.view.ViewGroup
import androidx.annotation.StringRes
import app.databinding3.StringResources
import resources.ids.StringResIds
import app.menu.Menu as Sections
import state.UiState

fun ViewGroup.setCountDescription(count: Int, @StringRes labelRes: Int) {
    // The count picks the plural form, and the label text and the count are passed as the format
    // arguments, in that order.
    contentDescription = resources.getQuantityString(
        StringResIds.labelTitle, count,
        resources.getString(labelRes),
        count
    )
}

fun ViewGroup.setGenresContentDescription(state: UiState<Sections>) {
    // Any state other than Success returns early, leaving the previous description unchanged.
    if (state !is UiState.Success) return

    setCountDescription(
        count = state.data.genres.size, labelRes = StringResources.genres
    )
}

fun ViewGroup.setNetworksContentDescription(state: UiState<Sections>) {
    if (state !is UiState.Success) return

    setCountDescription(
        count = state.data.networks.size, labelRes = StringResources.networks
    )
}

fun ViewGroup.setSubjectsContentDescription(state: UiState<Sections>) {
    if (state !is UiState.Success) return

    setCountDescription(
        count = state.data.subjects.size, labelRes = StringResources.subjects
    )
}

fun ViewGroup.setTypesContentDescription(state: UiState<Sections>) {
    if (state !is UiState.Success) return

    setCountDescription(
        count = state.data.types.size, labelRes = StringResources.types,
    )
}
