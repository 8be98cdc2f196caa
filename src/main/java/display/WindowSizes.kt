/*
 * Copies the width and height in pixels from the display metrics of the activity's resources into
 * one value.
 */
package display

import android.app.Activity

/** The activity's window size in pixels. */
data class WindowSizes(val widthPx: Int, val heightPx: Int) {
    companion object {
        fun from(activity: Activity): WindowSizes =
            activity.resources.displayMetrics.let { WindowSizes(it.widthPixels, it.heightPixels) }
    }
}
