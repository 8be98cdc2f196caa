package accessibility

import android.content.Context

/**
 * The content description a binding sets on a view (player menu rows, skin header).
 */
interface AccessibilityLabel {
    fun resolve(context: Context): String
}

/** The pieces read in order, the empty ones left out. */
class AccessibilityLabelList(private val items: List<AccessibilityText>) : AccessibilityLabel {
    override fun resolve(context: Context): String =
        items.map { it.resolve(context) }.filter { it.isNotEmpty() }.joinToString(", ")
}
