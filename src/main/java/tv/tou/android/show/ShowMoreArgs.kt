/*
 * Reads the more-info page's header state from a navigation Bundle. It throws
 * IllegalArgumentException for a missing key or a null value, so a built instance always holds a
 * header state.
 */
package tv.tou.android.show

import android.os.Bundle
import androidx.navigation.NavArgs
import ott.android.component.shared.show.views.state.OttShowMoreHeaderUiState

/** ShowMoreFragmentTv's arguments: the show header's "more info" state, under "headerUiState". */
data class ShowMoreArgs(
    val headerUiState: OttShowMoreHeaderUiState,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShowMoreArgs {
            // The class loader must be set before getParcelable so that the parcel can rebuild
            // this app's header state class.
            bundle.classLoader = ShowMoreArgs::class.java.classLoader
            // The key is checked first because getParcelable alone returns null both for a missing
            // key and for a stored null.
            if (!bundle.containsKey("headerUiState")) {
                throw IllegalArgumentException("Required argument \"headerUiState\" is missing and does not have an android:defaultValue")
            }
            @Suppress("DEPRECATION")
            val headerUiState = bundle.getParcelable<OttShowMoreHeaderUiState>("headerUiState")
                ?: throw IllegalArgumentException("Argument \"headerUiState\" is marked as non-null but was passed a null value.")
            return ShowMoreArgs(headerUiState)
        }
    }
}
