package app.drawable

import android.graphics.drawable.Drawable
import android.text.Html
import android.text.SpannableStringBuilder
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import app.theme.R

/**
 * Adds a trailing icon to the right of the TextView text.
 */
fun TextView.addTrailingIcon() {
    val drawable = ResourcesCompat.getDrawable(resources, R.drawable.trailingIcon, null)
    val size = resources.getInteger(R.integer.iconSize)
    // If the drawable is missing, bounds are skipped and the end drawable is cleared.
    drawable?.setBounds(0, 0, size, size)
    setCompoundDrawables(null, null, drawable, null)
    // This padding is in pixels.
    compoundDrawablePadding = 20
}

/**
 * A null drawableRes clears the start drawable. A tintColor of 0 leaves the current tint list
 * unchanged.
 */
fun TextView.setLeadingIcon(
    drawableRes: Int? = null,
    tintColor: Int = 0,
    iconResize: Float = 0.5f,
) {
    // Relative placement puts the icon on the start side, which is the right side in RTL layouts.
    val finalDrawable =
        drawableRes?.run { ContextCompat.getDrawable(context, this)?.scaleToLayerDrawable(iconResize) }
    setCompoundDrawablesRelativeWithIntrinsicBounds(finalDrawable, null, null, null)
    if (tintColor != 0) {
        TextViewCompat.setCompoundDrawableTintList(this, ContextCompat.getColorStateList(context, tintColor))
    }
}

fun TextView.clearLeadingIcon() {
    // The defaults clear the drawable but keep any tint set earlier.
    setLeadingIcon()
}

/**
 * Appends the provided [icon] in the form of an HTML formatted string using a replacement character.
 *
 * @param text the text before the icon has been appended.
 * @param icon the icon to be appended.
 * @param iconPadding the padding to be applied between the text and the icon. This padding is a multiple of the
 * 'non-breaking space' character.
 * @param iconAtEnd `true` means the icon will be added to the end of the text; `false` otherwise.
 * @param centered `true` means the icon will be vertically centered with the text; `false` otherwise.
 */
internal fun TextView.appendIconAsHtml(
    text: String,
    icon: Drawable,
    iconPadding: Int,
    iconAtEnd: Boolean,
    centered: Boolean,
) {
    // Each entity becomes one character after Html.fromHtml, so offsets in the raw string differ
    // from offsets in the displayed text.
    val padding = "&nbsp;".repeat(n = iconPadding)
    // The "#" is the character the image span covers.
    val textWithReplacement = "#$padding$text"
    // The start and end offsets of the icon
    var start = 0
    var end = 1
    var finalText = textWithReplacement
    if (iconAtEnd) {
        finalText = "$text$padding#"
        // Offsets come from the parsed text. Example: text "ab" and padding 2 give a 15-character
        // source that parses to 5 characters, so the span covers 4 to 5.
        val spannable = SpannableStringBuilder(Html.fromHtml(finalText))
        // The start offset is the location of the replacement character
        start = spannable.length - 1
        end = spannable.length
    }

    // ImageSpan draws the drawable at its bounds, so they are set to its intrinsic size.
    icon.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)

    val spannable = SpannableStringBuilder(Html.fromHtml(finalText))
    spannable.setImageSpan(icon, start, end, centered)
    setText(spannable)
}

/**
 * Appends the provided [icon] in the form of text using a replacement characters.
 *
 * @param text the text before the icon has been appended.
 * @param icon the icon to be appended.
 * @param iconPadding the padding to be applied between the text and the icon. This padding is a multiple of the
 * 'non-breaking space' character.
 * @param iconAtEnd `true` means the icon will be added to the end of the text; `false` otherwise.
 * @param centered `true` means the icon will be vertically centered with the text; `false` otherwise.
 */
internal fun TextView.appendIconAsText(
    text: String,
    icon: Drawable,
    iconPadding: Int,
    iconAtEnd: Boolean,
    centered: Boolean,
) {
    // Each U+00A0 is one character, so offsets can be computed from string lengths.
    val padding = "\u00A0".repeat(n = iconPadding)

    val finalText: String
    // The start and end offsets of the icon.
    val start: Int
    val end: Int

    if (iconAtEnd) {
        finalText = "$text$padding#"
        // The start offset is the location of the replacement character which is `finalText.length - 1`
        start = text.length + padding.length
        end = start + 1
    } else {
        finalText = "#$padding$text"
        start = 0
        end = 1
    }

    icon.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)

    val spannable = SpannableStringBuilder(finalText)
    spannable.setImageSpan(icon, start, end, centered)
    setText(spannable)
}
