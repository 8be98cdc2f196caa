/*
 * Hides a view from accessibility services when the text is null or blank, otherwise sets a
 * formatted content description.
 */
package app.ui.accessibility

import android.view.View
import resources.ids.TimeStringIds

internal fun View.setAccessibilityText(text: String?) {
    if (text.isNullOrBlank()) {
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
    } else {
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        contentDescription = context.getString(TimeStringIds.descriptionFormat, text)
    }
}
