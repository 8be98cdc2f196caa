/*
 * Describes what a lineup screen shows when it has nothing to list: a message resource and an
 * optional call-to-action, with equality over both.
 */
package app.lineup3

class LineupEmptyState(
    val textResId: Int,
    val cta: LineupCta? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LineupEmptyState) return false

        if (textResId != other.textResId) return false
        return cta == other.cta
    }

    override fun hashCode(): Int {
        var result = textResId
        // A missing call-to-action adds 0, so equal states always hash alike.
        result = 31 * result + (cta?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MyLineupUIEmptyState(textResId=$textResId, cta=$cta)"
    }
}
