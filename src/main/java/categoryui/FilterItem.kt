package categoryui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One filter of a category page: its title, the url it loads, whether the page marked it selected, whether the viewer
 * chose it, and whether it can be chosen (the catalogue sends no such flag, so every filter can). Kept across a restart
 * of the page (Parcelable).
 */
@Parcelize
data class FilterItem(
    val title: String?,
    val url: String?,
    var isSelected: Boolean,
    val selected: Boolean,
    val isEnabled: Boolean = true,
) : Parcelable
