/*
 * Converts a color string to an ARGB int using Android's Color.parseColor, which throws on
 * unrecognized input.
 */
package app.mapper

import android.graphics.Color

class ColorMapper {
    fun parseColor(input: String): Int {
        return Color.parseColor(input)
    }
}
