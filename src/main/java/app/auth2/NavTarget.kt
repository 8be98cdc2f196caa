/*
 * A closed, parcelable set of two singleton values, Close and Back.
 */
package app.auth2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Suppress("PARCELABLE_PRIMARY_CONSTRUCTOR_IS_EMPTY")
sealed class NavTarget : Parcelable {
    @Parcelize
    object Close : NavTarget(), Parcelable

    @Parcelize
    object Back : NavTarget(), Parcelable
}
