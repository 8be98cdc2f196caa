/*
 * Describes one call-to-action button for a lineup screen: a text resource, an optional icon, a
 * style type and an optional click listener, with value-style equality over all four fields.
 */
package app.lineup3

import android.view.View

class LineupCta(
    val textResId: Int,
    val iconResId: Int? = null,
    val type: LineupCtaType = LineupCtaType.DEFAULT,
    val listener: View.OnClickListener? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LineupCta) return false

        if (textResId != other.textResId) return false
        if (iconResId != other.iconResId) return false
        if (type != other.type) return false
        // The listener is part of equality and is compared through its own equals.
        return listener == other.listener
    }

    override fun hashCode(): Int {
        var result = textResId
        // A missing icon hashes as 0, matching the null-safe check in equals.
        result = 31 * result + (iconResId ?: 0)
        result = 31 * result + type.hashCode()
        result = 31 * result + (listener?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MyLineupCTA(textResId=$textResId, iconResId=$iconResId, type=$type, listener=$listener)"
    }
}
