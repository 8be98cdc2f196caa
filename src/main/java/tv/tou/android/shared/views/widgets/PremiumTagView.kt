/*
 * Shows a premium tag as a text view with a fixed background and text color and, when the caller
 * has a claim, a tinted premium icon sized by the size attribute. The size and iconOnly attributes
 * are read once at construction, but nothing is drawn from them until applyState runs. applyState
 * sets the text, then the background, then the compound icon and its padding.
 */
package tv.tou.android.shared.views.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.textview.MaterialTextView
import drawables.CompoundDrawables
import res.R

/**
 * Custom view for the premium tag component.
 */
class PremiumTagView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : MaterialTextView(context, attrs, defStyle) {

    /**
     * The secondary constructors pass null attrs or a 0 default style to the primary one, so both
     * code creation and XML inflation run the init block.
     */
    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    private var size: PremiumTagSize = PremiumTagSize.SMALL
    private var iconOnly: Boolean = false

    /**
     * With no attrs the SMALL and false defaults stay; the TypedArray is recycled in finally even
     * if a read throws.
     */
    init {
        attrs?.let {
            context.theme.obtainStyledAttributes(
                it, R.styleable.PremiumTagView, 0, 0).apply {
                    try {
                        size = PremiumTagSize.fromValue(getInteger(R.styleable.PremiumTagView_size, 0))
                        iconOnly = getBoolean(R.styleable.PremiumTagView_iconOnly, false)
                    } finally {
                        recycle()
                    }
                }
        }
    }

    private fun applyBackground() {
        background = ContextCompat.getDrawable(context, R.drawable.premium_tag_background)
    }

    /**
     * Without a claim the compound drawables are cleared and the method returns early, so
     * compoundDrawablePadding keeps whatever value it had before.
     */
    private fun applyCompoundPadding(hasClaim: Boolean) {
        if (hasClaim.not()) {
            CompoundDrawables.clear(this)
            return
        }

        val iconSize: Int
        val padding: Int

        // Both values are resource ids: iconSize is read as a float through
        // ResourcesCompat.getFloat, and padding is read as a pixel offset.
        when (size) {
            PremiumTagSize.SMALL -> {
                iconSize = R.dimen.premium_tag_icon_size_small
                padding = R.dimen.premium_tag_drawable_padding_small
            }

            PremiumTagSize.LARGE -> {
                iconSize = R.dimen.premium_tag_icon_size_large
                padding = R.dimen.premium_tag_drawable_padding_large
            }
        }

        CompoundDrawables.setTintedDrawable(
            this,
            R.drawable.ic_premium,
            R.color.premium_tag_icon_tint,
            ResourcesCompat.getFloat(resources, iconSize)
        )
        val paddingOffset = resources.getDimensionPixelOffset(padding)
        // In icon-only mode no drawable padding is applied, so the icon gets no gap beside the
        // text.
        compoundDrawablePadding = if (iconOnly) 0 else paddingOffset
    }

    private fun applyTextStyle() {
        // In icon-only mode the premium_tag_label string is not shown; the text color is set in
        // both modes.
        text = if (iconOnly) "" else resources.getString(R.string.premium_tag_label)
        setTextColor(ContextCompat.getColor(context, R.color.premium_tag_text))
    }

    fun applyState(hasClaim: Boolean) {
        applyTextStyle()
        applyBackground()
        applyCompoundPadding(hasClaim)
    }

}
