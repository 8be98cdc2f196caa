/*
 * View helpers that move accessibility focus: the immediate one performs the focus action and then
 * sends a selected event, and the delayed one posts that same work to the view.
 */
package player.accessibility

import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo

fun View.requestA11yFocus() {
    performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
    sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)
}

fun View.requestA11yFocusWithDelay(delay: Long) {
    // The delay is in milliseconds, and the focus request runs later on the view's message queue.
    postDelayed({
        this.requestA11yFocus()
    }, delay)
}
