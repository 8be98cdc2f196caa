package styling

import android.widget.Button
import androidx.core.content.res.ResourcesCompat
import theme.FontIds

/**
 * Gives a call-to-action button the program's bold label face.
 */
object ViewStyler {

    @JvmStatic
    fun applyStyle(button: Button) {
        ResourcesCompat.getFont(button.context, FontIds.boldFont)?.let { button.typeface = it }
    }
}
