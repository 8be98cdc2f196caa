package app.feed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A filter tab of a show page: its title and the url of the content it shows. */
@Parcelize
data class NavigationFilter(val title: String?, val url: String?) : Parcelable
