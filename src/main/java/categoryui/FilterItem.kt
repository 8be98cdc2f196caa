package categoryui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One filter of a category page: its title, the url it loads, whether the page marked it selected, and whether the
 * viewer chose it. Kept across a restart of the page (Parcelable).
 */
@Parcelize
data class FilterItem(
    val title: String?,
    val url: String?,
    val isSelected: Boolean,
    val selected: Boolean,
) : Parcelable
