package app.accessibility

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/** Accessibility actions that screens add to their views (what a screen reader says and offers for a view). */
object AccessibilityActions {

    /**
     * Makes [view] a toggle for screen readers: it is read as [label], checkable, and checked while the view is
     * selected (the favourite button's on state).
     */
    fun setToggleAction(view: View, label: String) {
        ViewCompat.setAccessibilityDelegate(view, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.contentDescription = label
                info.isCheckable = true
                info.isChecked = host.isSelected
            }
        })
    }
}
