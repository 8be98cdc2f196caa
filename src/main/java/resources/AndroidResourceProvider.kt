/*
 * Implements ResourceProvider on top of the given Context's resources, which are read once at
 * construction. Drawables and colors are resolved against the context's theme.
 */
package resources

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import app.resources.ResourceProvider

class AndroidResourceProvider(private val context: Context) : ResourceProvider {
    private val resources = context.resources

    override fun getString(resourceId: Int): String {
        return resources.getString(resourceId)
    }

    override fun getFormattedString(
        resourceId: Int,
        vararg formatArgs: Any?,
    ): String {
        // The spread operator passes formatArgs as separate format arguments instead of as one
        // array.
        return resources.getString(resourceId, *formatArgs)
    }

    override fun getIntValue(resourceId: Int): Int {
        return resources.getInteger(resourceId)
    }

    override fun getDrawable(resourceId: Int): Drawable? {
        // The result is nullable because ResourcesCompat may return no drawable for the id.
        return ResourcesCompat.getDrawable(resources, resourceId, context.theme)
    }

    override fun getQuantityString(
        resourceId: Int,
        zeroResourceId: Int,
        quantity: Int,
        vararg formatArgs: Any?,
    ): String {
        // Zero uses its own resource and skips the plural rules and formatArgs. For example,
        // quantity 0 returns zeroResourceId's plain text, while quantity 3 picks resourceId's form
        // for 3 and formats it with formatArgs.
        return when (quantity) {
            0 -> resources.getString(zeroResourceId)
            else -> resources.getQuantityString(resourceId, quantity, *formatArgs)
        }
    }

    override fun getColorValue(resourceId: Int): Int {
        return ResourcesCompat.getColor(resources, resourceId, context.theme)
    }

    override fun getBoolean(resourceId: Int): Boolean {
        return resources.getBoolean(resourceId)
    }
}
