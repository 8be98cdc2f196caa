/*
 * Stops a RecyclerView drag that starts mostly across the list's only scrollable axis, such as a
 * vertical swipe on a horizontal-only list. As an item touch listener it records where the tracked
 * pointer went down and how far it has moved, and it never consumes an event. As a scroll listener
 * it checks those deltas when the scroll state goes from idle to dragging. It needs both
 * addOnItemTouchListener and addOnScrollListener, since the deltas and the scroll state come from
 * different callbacks.
 */
package app.ui.swipe

import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

import kotlin.math.abs

class HorizontalSwipeListener : RecyclerView.OnScrollListener(), RecyclerView.OnItemTouchListener {

    private var activePointerId = -1
    private var downX = 0
    private var downY = 0
    private var deltaX = 0
    private var deltaY = 0
    private var scrollState = 0

    override fun onTouchEvent(rv: RecyclerView, event: MotionEvent) {
        // Do nothing
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                activePointerId = event.getPointerId(0)
                // Adding 0.5 before truncating rounds non-negative coordinates to the nearest
                // pixel, e.g. 10.6 becomes 11.
                downX = (event.x + 0.5F).toInt()
                downY = (event.y + 0.5F).toInt()
            }
            // A new finger becomes the tracked pointer and resets the origin, so deltas are
            // measured from where it touched.
            MotionEvent.ACTION_POINTER_DOWN -> {
                val actionIndex = event.actionIndex
                activePointerId = event.getPointerId(actionIndex)
                downX = (event.getX(actionIndex) + 0.5F).toInt()
                downY = (event.getY(actionIndex) + 0.5F).toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                val index: Int = event.findPointerIndex(activePointerId)
                // Deltas stop updating while dragging, keeping the values measured up to the
                // drag's start.
                if (index >= 0 && scrollState != RecyclerView.SCROLL_STATE_DRAGGING) {
                    val x: Int = (event.getX(index) + 0.5f).toInt()
                    val y: Int = (event.getY(index) + 0.5f).toInt()
                    deltaX = x - downX
                    deltaY = y - downY
                }
            }
        }

        // Do not consume the touch event
        return false
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        // Do nothing
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val oldState: Int = scrollState
        scrollState = newState
        // Only the start of a drag is checked; a later change of direction in the same drag is
        // ignored.
        if (oldState == RecyclerView.SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            recyclerView.layoutManager?.let {
                val horizontal = it.canScrollHorizontally()
                val vertical = it.canScrollVertically()

                // Stop the scroll when the drag goes against the only scrollable axis
                if (horizontal != vertical && ((horizontal && abs(deltaY) > abs(deltaX)) || (vertical && abs(
                        deltaX
                    ) > abs(deltaY)))
                ) {
                    // E.g. on a horizontal-only list, deltaX 5 and deltaY 20 stop the scroll,
                    // while deltaX 20 and deltaY 5 let it go on; with both axes or neither
                    // scrollable nothing is stopped.
                    recyclerView.stopScroll()
                }
            }
        }
    }
}
