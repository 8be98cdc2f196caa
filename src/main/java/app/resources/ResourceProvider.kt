/*
 * Looks up strings, quantity strings, formatted text, integers, colors, drawables and booleans by
 * resource id. Drawable lookups may return null.
 */
package app.resources

import android.graphics.drawable.Drawable

interface ResourceProvider {

    fun getString(resourceId: Int): String
    fun getQuantityString(resourceId: Int, zeroResourceId: Int, quantity: Int, vararg formatArgs: Any?): String
    fun getFormattedString(resourceId: Int, vararg formatArgs: Any?): String
    fun getIntValue(resourceId: Int): Int
    fun getColorValue(resourceId: Int): Int
    fun getDrawable(resourceId: Int): Drawable?
    fun getBoolean(resourceId: Int): Boolean
}
