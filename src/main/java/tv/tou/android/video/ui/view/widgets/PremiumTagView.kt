/*
 * Shows a premium tag as a Material text view whose label, background and icon are set on demand.
 * The constructor only reads the size and hideText attributes from XML, so the tag's content and
 * styling are not set until refresh runs. refresh calls applyText, applyBackground and
 * applyIconStyle in that order. It can be called again whenever the blocked state changes, because
 * each step sets its values anew.
 */
package tv.tou.android.video.ui.view.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.textview.MaterialTextView
import viewstyling.applyBackgroundTint
import viewstyling.clearBackgroundTint
import tv.tou.android.video.ColorRes
import dimens.DimenRes
import tv.tou.android.video.DrawableRes
import tv.tou.android.video.StringRes
import tv.tou.android.video.StyleableRes

class PremiumTagView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : MaterialTextView(context, attrs, defStyle) {

    /**
     * This is set only in init, from the size attribute, and stays SMALL when no attributes are
     * given.
     */
    private var size: PremiumTagSize = PremiumTagSize.SMALL
    /**
     * When true, the label is set to an empty string and the drawable padding is set to 0, so no
     * gap is left beside the empty text.
     */
    private var hideText: Boolean = false

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    init {
        // Attributes are read only when the view is inflated with them, so views built in code
        // keep the defaults.
        attrs?.let {
            val typedArray = context.theme.obtainStyledAttributes(
                attrs,
                StyleableRes.PremiumTagView,
                0,
                0,
            )

            try {
                // getInteger falls back to 0 when the attribute is missing, and
                // PremiumTagSize.from maps that int to a size.
                size = PremiumTagSize.from(typedArray.getInteger(StyleableRes.PremiumTagView_size, 0))
                hideText = typedArray.getBoolean(StyleableRes.PremiumTagView_hideText, false)
            } finally {
                // Recycling in finally releases the TypedArray even if reading an attribute
                // throws.
                typedArray.recycle()
            }
        }
    }

    private fun applyText() {
        setText(if (hideText) "" else resources.getString(StringRes.premium_tag_label))
        setTextColor(ContextCompat.getColor(context, ColorRes.premium_tag_text))
    }

    private fun applyBackground() {
        background = ContextCompat.getDrawable(context, DrawableRes.premium_tag_background)
    }

    // Styles the icon for the current size, or clears it when not blocked
    private fun applyIconStyle(isBlocked: Boolean) {
        if (!isBlocked) {
            clearBackgroundTint()
            return
        }

        val alpha = ResourcesCompat.getFloat(
            context.resources,
            when (size) {
                PremiumTagSize.SMALL -> DimenRes.premium_tag_icon_alpha_small
                PremiumTagSize.LARGE -> DimenRes.premium_tag_icon_alpha_large
            },
        )

        applyBackgroundTint(
            DrawableRes.premium_tag_icon,
            ColorRes.premium_tag_icon_tint,
            alpha,
        )

        // The padding follows the same SMALL/LARGE choice as the alpha above, so both values
        // always match the tag's size.
        val paddingRes = when (size) {
            PremiumTagSize.SMALL -> DimenRes.premium_tag_drawable_padding_small
            PremiumTagSize.LARGE -> DimenRes.premium_tag_drawable_padding_large
        }
        val padding = resources.getDimensionPixelOffset(paddingRes)

        compoundDrawablePadding = if (hideText) {
            0
        } else {
            padding
        }
    }

    /**
     * All styling is reapplied on each call, so the tag reflects the latest isBlocked value. When
     * the tag is not blocked, the icon styling is cleared and compoundDrawablePadding keeps
     * whatever value it had before.
     */
    fun refresh(isBlocked: Boolean) {
        applyText()
        applyBackground()
        applyIconStyle(isBlocked)
    }
}
