/*
 * Colours the start of a joined label-and-text line, up to its first colon, and shows the result
 * in a TextView.
 */
package ui.text

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView

// Colours the text before the first colon, plus the two characters after it.
fun applyHighlight(textView: TextView, label: String?, text: String?, color: Int) {
    val fullText = "$label $text"
    val colonSplit = fullText.split(":")
    val spannableString = SpannableString(fullText)
    if (colonSplit.size > 1) {
        // The span length is the trimmed part before the colon plus 2, capped at the text length.
        // For "Live: Now" that is 4 + 2 = 6, which covers "Live: ". When there is no colon,
        // nothing is coloured.
        setForegroundSpan(spannableString, (colonSplit[0].trim().length + 2).coerceAtMost(fullText.length), color)
    }
    textView.text = spannableString
}

private fun setForegroundSpan(textSpan: SpannableString, rangeEnd: Int, color: Int) {
    textSpan.setSpan(ForegroundColorSpan(color), 0, rangeEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
}
