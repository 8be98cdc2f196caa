/*
 * Text view that renders a premium tag: a fixed label, text color and background, plus an optional
 * leading icon whose size and spacing depend on a small or large variant. XML attributes set the
 * variant and whether the label is hidden, once at construction. The tag content is applied only
 * when setPremium runs, which sets text, background and then the icon, in that order.
 */
package ott.android.core.ui.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.textview.MaterialTextView
import app.drawable.clearLeadingIcon
import app.drawable.setLeadingIcon
import theme.ButtonLabels
import theme.ColorIds
import theme.ColorIds2
import dimens.DimenRes
import res.Styleable

class PremiumTagView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MaterialTextView(context, attrs, defStyleAttr) {

    /**
     * These overloads supply the one- and two-argument constructors that layout inflation and Java
     * callers look for, which default arguments alone do not generate.
     */
    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    private var size: TagSize = TagSize.SMALL

    private var textHidden: Boolean = false

    init {
        attrs?.let {
            // The default style attribute and resource are 0 here, so the defStyleAttr passed to
            // the superclass has no effect on size or textHidden.
            val a = context.theme.obtainStyledAttributes(it, Styleable.PremiumTagView, 0, 0)
            try {
                size = TagSize.fromInt(a.getInteger(Styleable.PremiumTagView_size, 0))
                textHidden = a.getBoolean(Styleable.PremiumTagView_textHidden, false)
            } finally {
                a.recycle()
            }
        }
    }

    private fun applySizeStyle(withIcon: Boolean) {
        // Without an icon, any padding set by an earlier call stays as it was.
        if (!withIcon) {
            clearLeadingIcon()
            return
        }

        val iconSize = ResourcesCompat.getFloat(
            context.resources,
            when (size) {
                TagSize.SMALL -> DimenRes.premium_icon_size_small
                TagSize.LARGE -> DimenRes.premium_icon_size_large
            },
        )
        setLeadingIcon(
            ColorIds2.ic_premium,
            ColorIds.premium_icon_tint,
            iconSize,
        )

        val compoundPadding = resources.getDimensionPixelOffset(
            when (size) {
                TagSize.SMALL -> DimenRes.premium_icon_padding_small
                TagSize.LARGE -> DimenRes.premium_icon_padding_large
            },
        )
        // With the label hidden, no gap is left beside the lone icon.
        compoundDrawablePadding = if (textHidden) 0 else compoundPadding
    }

    private fun applyText() {
        text = if (textHidden) "" else resources.getString(ButtonLabels.premium)
        setTextColor(ContextCompat.getColor(context, ColorIds.premium_tag_text))
    }
    private fun applyBackground() {
        background = ContextCompat.getDrawable(context, ColorIds2.premium_tag_background)
    }

    fun setPremium(withIcon: Boolean) {
        applyText()
        applyBackground()
        applySizeStyle(withIcon)
    }
}
