/*
 * Sets a TextView's text to a title, a space and alternate text, with only the alternate text
 * drawn in its own text appearance.
 */
package app.ui

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.widget.TextView
import app.ui.style.TextStyles

fun TextView.setTitleWithAltText(title: String, altText: String) {
    val itemTitleText = SpannableStringBuilder()
    // The span covers the last altText.length characters, so only the alt text is styled; e.g.
    // "News" and "Live" give length 9 and a span from 5 to 9.
    itemTitleText
        .append(title)
        .append(" ")
        .append(altText)
        .setSpan(
            TextAppearanceSpan(
                context,
                TextStyles.altTextAppearance
            ),
            itemTitleText.length - altText.length,
            itemTitleText.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

    this.text = itemTitleText
}
