/*
 * A closed, parcelable set of three singletons, each pairing a resource id with a string resource
 * used as its title.
 */
package app.auth2

import android.os.Parcelable
import androidx.annotation.StringRes
import theme.ColorIds2
import app.databinding3.DimenIds
import app.databinding3.StringResources
import kotlinx.parcelize.Parcelize

@Suppress("PARCELABLE_PRIMARY_CONSTRUCTOR_IS_EMPTY")
sealed class ResourceLabel(val resId: Int, @StringRes val titleId: Int) : Parcelable {
    @Parcelize
    object Sidebar : ResourceLabel(ColorIds2.f, StringResources.I), Parcelable

    @Parcelize
    object Header : ResourceLabel(ColorIds2.p, StringResources.H), Parcelable

    @Parcelize
    object Footer : ResourceLabel(DimenIds.f, StringResources.G), Parcelable
}
