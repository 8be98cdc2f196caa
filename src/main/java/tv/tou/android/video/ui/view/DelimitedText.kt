/*
 * Highlights each "|" separator in a text by placing a span over that single character, either a
 * foreground color or the separator text appearance, while the segments between separators stay
 * unstyled.
 */
package tv.tou.android.video.ui.view

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import app.ui.style.TextStyles

// Spans every "|" delimiter character of the text
fun colorDelimitedSegments(text: CharSequence, color: Int) =
        if (text.contains("|")) {
            val split = text.split("|")
            val spannableString = SpannableString(text)
            // Index just past the previous delimiter, so each segment length added to it lands on
            // the next "|".
            var count = 0
            split.forEachIndexed { index, s ->
                if (index < split.lastIndex) {
                    // For "ab|c|d" the split gives three parts, and the loop spans indices 2..3
                    // and then 4..5; the last part has no delimiter after it, so it is skipped.
                    val start = s.length + count
                    count = start + 1
                    applyForegroundColor(spannableString, start, count, color)
                }
            }
            spannableString
        } else text

/**
 * Same delimiter walk as above but with a text appearance span; null or delimiter-free input is
 * returned as is, so the result can be null.
 */
fun styleDelimitedSegments(context: Context, text: String?) =
        if (text?.contains("|") == true) {
            val split = text.split("|")
            val spannableString = SpannableString(text)
            var count = 0
            split.forEachIndexed { index, s ->
                if (index < split.lastIndex) {
                    val start = s.length + count
                    count = start + 1
                    applyTextAppearance(context, spannableString, start, count)
                }
            }
            spannableString
        } else text

private fun applyTextAppearance(context: Context, spannableString: SpannableString, start: Int, end: Int) {
    spannableString.setSpan(
            TextAppearanceSpan(context, TextStyles.SEPARATOR),
            start,
            end,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
    )
}

private fun applyForegroundColor(spannableString: SpannableString, start: Int, end: Int, color: Int) {
    spannableString.setSpan(
            ForegroundColorSpan(color),
            start,
            end,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
    )
}
