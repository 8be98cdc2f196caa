package theme

import android.content.Context
import android.content.res.Resources

/** The theme a screen's binding is styled with: its context's. */
object ThemeUtils {
    fun getTheme(context: Context): Resources.Theme = context.theme
}
