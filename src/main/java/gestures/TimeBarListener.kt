/*
 * Forwards media3 time bar scrub positions to optional callbacks; a canceled scrub stop skips
 * onSeekEnd, so it only sees completed seeks.
 */
package gestures

import androidx.media3.ui.TimeBar

class TimeBarListener(
    private val onSeekStart: Function1<Long, Unit>? = null,
    private val onSeekMove: Function1<Long, Unit>? = null,
    private val onSeekEnd: Function1<Long, Unit>? = null,
) : TimeBar.OnScrubListener {
    override fun onScrubStart(timeBar: TimeBar, position: Long) {
        onSeekStart?.invoke(position)
    }

    override fun onScrubMove(timeBar: TimeBar, position: Long) {
        onSeekMove?.invoke(position)
    }

    override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
        if (canceled) {
            return
        }
        onSeekEnd?.invoke(position)
    }
}
