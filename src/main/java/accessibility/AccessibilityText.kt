package accessibility

import android.content.Context

/**
 * One piece of a label read out by accessibility services, resolved when it is bound to a view.
 */
sealed class AccessibilityText {
    abstract fun resolve(context: Context): String

    /** A string resource; 0 (a quality without a label) reads as nothing. */
    data class Resource(val resId: Int) : AccessibilityText() {
        override fun resolve(context: Context): String = if (resId == 0) "" else context.getString(resId)
    }
}
