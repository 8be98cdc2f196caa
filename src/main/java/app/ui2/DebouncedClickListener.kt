package app.ui2

import android.os.SystemClock
import android.view.View

/**
 * Ignores clicks that arrive less than [defaultInterval] milliseconds after the last accepted one.
 */
class DebouncedClickListener(
    private var defaultInterval: Int = 1000,
    private val onSingleClick: (View) -> Unit
) : View.OnClickListener {
    private var lastClickTime = 0L

    override fun onClick(v: View) {
        // lastClickTime starts at 0, so the first click passes once elapsed realtime reaches the
        // interval.
        if (SystemClock.elapsedRealtime() - lastClickTime < defaultInterval) return
        lastClickTime = SystemClock.elapsedRealtime()
        onSingleClick(v)
    }
}
