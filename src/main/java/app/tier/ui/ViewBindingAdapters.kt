/*
 * Extension binders that set selection state, content descriptions and accessibility actions on
 * buttons, text views and lists. Apart from the selected state, each one does nothing when its
 * nullable input is null.
 */
package app.tier.ui

import android.os.Build
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.accessibility.AccessibilityActions
import theme.ButtonLabels

fun Button.bindSelected(selected: Boolean, selectedLabel: String?) {
    isSelected = selected
    // The selected state is applied before this check, so a null label still updates isSelected.
    selectedLabel ?: return
    // The toggle action is added only on Android Q or later, and the call is skipped when the
    // button already has an accessibility delegate.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        if (accessibilityDelegate != null) {
            // an accessibility delegate is already set on this button
            return
        }
        AccessibilityActions.setToggleAction(this, selectedLabel)
    }
}

fun TextView.bindContentDescription(description: String?) {
    description?.let {
        // The description is inserted into the contentDescriptionFormat string rather than used as
        // is.
        contentDescription = context.resources.getString(ButtonLabels.contentDescriptionFormat, it)
    }
}

fun RecyclerView.bindItemCount(items: List<Any>?) {
    items ?: return
    AccessibilityActions.setScrollAction(this, items.size)
}

fun Button.bindAccessibilityLabel(label: String?) {
    label ?: return
    AccessibilityActions.setShowLessLabel(this, label)
}

fun Button.bindAccessibilityHint(hint: String?) {
    hint ?: return
    AccessibilityActions.setShowMoreLabel(this, hint)
}
