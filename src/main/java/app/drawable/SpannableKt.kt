/*
 * Attaches an image span over a character range of a spannable builder, with centre or baseline
 * alignment.
 */
package app.drawable

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan

fun SpannableStringBuilder.setImageSpan(
    icon: Drawable,
    start: Int,
    end: Int,
    centered: Boolean,
) {
    val type = if (centered) ImageSpan.ALIGN_CENTER else ImageSpan.ALIGN_BASELINE
    // The exclusive flags keep text inserted at either edge of the range outside the span.
    setSpan(
        ImageSpan(icon, type),
        start,
        end,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
    )
}
