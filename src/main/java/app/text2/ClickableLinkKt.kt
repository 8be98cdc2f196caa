/*
 * Appends a localized, underlined, colored and clickable link to a builder, followed by a
 * non-breaking space and a tinted inline icon. Clicks reach onExternalLinkClicked only if the
 * TextView showing the text has a movement method such as LinkMovementMethod.
 */
package app.text2

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import resources.ColorResources
import resources.DrawableResources

fun SpannableStringBuilder.appendClickableLink(
    context: Context,
    @StringRes stringRes: Int,
    @DrawableRes drawableRes: Int = DrawableResources.externalLinkIcon,
    @ColorRes colorRes: Int = ColorResources.linkColor,
    onExternalLinkClicked: () -> Unit
) {
    // Inside run, setSpan and length act on the localized link text, so appending it to the
    // builder needs the labeled this.
    context.getLocalizedString2(stringRes).run {
        // The spans cover only the link text, so the space and icon appended afterwards are
        // neither underlined nor clickable.
        setSpan(UnderlineSpan(), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onExternalLinkClicked.invoke()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // The color is set after super, so colorRes replaces the default link color.
                    ds.color = ContextCompat.getColor(context, colorRes)
                }
            },
            0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        this@appendClickableLink.append(this)
    }
    // The non-breaking space keeps the icon on the same line as the link's last word.
    append("\u00A0")

    // If the drawable cannot be loaded, the link and its trailing space are still appended and
    // only the icon is skipped.
    ContextCompat.getDrawable(context, drawableRes)?.let { icon ->
        icon.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
        val color = ContextCompat.getColor(context, colorRes)

        DrawableCompat.wrap(icon).mutate()
        DrawableCompat.setTint(icon, color)

        // The icon is drawn over a single placeholder character, and ALIGN_BASELINE lines its
        // bottom up with the text baseline.
        SpannableString("\u00A0").apply {
            setSpan(ImageSpan(icon, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }.also { append(it) }
    }
}
