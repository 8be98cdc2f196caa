package durations

import com.google.android.material.snackbar.Snackbar

/**
 * Maps a requested display duration to one Snackbar accepts: its LENGTH_ constants and a positive
 * number of milliseconds stay as they are; any other value becomes LENGTH_LONG.
 */
object DurationMapper {
    fun toSnackbarDuration(duration: Int): Int = when {
        duration > 0 -> duration
        duration == Snackbar.LENGTH_SHORT || duration == Snackbar.LENGTH_LONG || duration == Snackbar.LENGTH_INDEFINITE -> duration
        else -> Snackbar.LENGTH_LONG
    }
}
