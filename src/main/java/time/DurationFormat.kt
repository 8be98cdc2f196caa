package time

import kotlin.math.abs

/**
 * Formats a time in milliseconds to a duration string displayed in a UI.
 *
 * @return A string in the format [H:]MM:SS, i.e: 17:18, 1:23:57
 */
fun formatDuration(timeMs: Long, allowNegatives: Boolean = false): String {
  val durationMs = when {
    timeMs > 0 -> timeMs
    allowNegatives -> timeMs
    else -> 0L
  }

  var prefix = ""

  if (durationMs < 0) {
    prefix = "-"
  }

  // Adding 500 rounds to the nearest second: 1499 ms gives 1 and 1500 ms gives 2.
  val totalSeconds = (abs(durationMs) + 500) / 1000
  val seconds = totalSeconds % 60
  val minutes = totalSeconds / 60 % 60
  val hours = totalSeconds / 3600

  return buildString {
    append(prefix)

    when {
      // Hours appear only when nonzero and are not padded, so 5037000 ms gives "1:23:57".
      hours > 0 -> append("%d:".format(hours))
    }

    append("%02d:%02d".format(minutes, seconds))
  }
}
