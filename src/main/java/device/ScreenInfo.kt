package device

import android.app.Activity
import display.WindowSizes

/** The activity's window size. */
fun Activity.screenInfo(): WindowSizes = WindowSizes.from(this)
