/*
 * Extends UnderlineButton with an optional start drawable and a trailing expand drawable, each
 * tinted, sized and padded from styled attributes. Both are wrapped in inset drawables with
 * explicit bounds and placed in the relative compound drawable slots, while the top and bottom
 * slots are left as they are. Changing leftDrawable later rebuilds only the start slot.
 */
package tv.tou.android.shared.views.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.util.AttributeSet
import androidx.annotation.Px
import androidx.core.graphics.drawable.DrawableCompat
import shared.R

class DropDownButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : UnderlineButton(context, attrs, defStyleAttr) {

    /**
     * An optional lead drawable.
     */
    var leftDrawable: Drawable? = null
        set(value) {
            // Rebuilding only on a real change avoids replacing the compound drawables when the
            // same instance is assigned again.
            if (field != value) {
                field = value
                updateCompoundDrawables()
            }
        }
    private val leftDrawableTint: ColorStateList?
    private val expandDrawableTint: ColorStateList?

    val leftDrawableSize: Int

    val leftDrawablePadding: Int

    val expandDrawableSize: Int

    val expandDrawablePadding: Int

    val expandDrawable: Drawable?

    init {

        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.DropDownButton,
            defStyleAttr,
            defStyleRes
        )

        try {
            // The gaps come from the inset padding of each drawable rather than from the view's
            // compound padding.
            compoundDrawablePadding = 0

            leftDrawableTint = typedArray.getColorStateList(R.styleable.DropDownButton_leftDrawableTint)
            expandDrawableTint = typedArray.getColorStateList(R.styleable.DropDownButton_expandDrawableTint)

            // Sizes and paddings fall back to the inherited iconSize and iconPadding when the
            // attributes are absent.
            leftDrawableSize = typedArray.getDimensionPixelSize(R.styleable.DropDownButton_leftDrawableSize, iconSize)
            leftDrawablePadding = typedArray.getDimensionPixelSize(R.styleable.DropDownButton_leftDrawablePadding, iconPadding)
            expandDrawableSize = typedArray.getDimensionPixelSize(R.styleable.DropDownButton_expandDrawableSize, iconSize)
            expandDrawablePadding = typedArray.getDimensionPixelSize(R.styleable.DropDownButton_expandDrawablePadding, iconPadding)
            expandDrawable = typedArray.getDrawable(R.styleable.DropDownButton_expandDrawable)
            // Assigned last because its setter calls updateCompoundDrawables, which reads the
            // tint, size and padding set above.
            leftDrawable = typedArray.getDrawable(R.styleable.DropDownButton_leftDrawable)

            // These locals shadow the properties, so the raw drawables stay stored while the inset
            // versions go into the start and end slots. This call also adds the expand drawable.
            val expandDrawable = expandDrawable?.let { drawable ->
                createInsetDrawable(
                    drawable = drawable,
                    tint = expandDrawableTint,
                    iconSize = expandDrawableSize,
                    paddingLeft = expandDrawablePadding
                )
            }
            val leftDrawable = leftDrawable?.let { drawable ->
                createInsetDrawable(
                    drawable = drawable,
                    tint = leftDrawableTint,
                    iconSize = leftDrawableSize,
                    paddingRight = leftDrawablePadding,
                )
            }
            setCompoundDrawablesRelative(
                leftDrawable,
                compoundDrawablesRelative[1],
                expandDrawable,
                compoundDrawablesRelative[3]
            )
        } finally {
            typedArray.recycle()
        }
    }

    private fun createInsetDrawable(
        drawable: Drawable,
        tint: ColorStateList?,
        @Px
        iconSize: Int,
        @Px
        paddingLeft: Int = 0,
        @Px
        paddingRight: Int = 0
    ): Drawable {
        // Wrapping and mutating lets the tint apply to this instance without changing other users
        // of the same drawable state.
        val res = DrawableCompat.wrap(drawable).mutate()
        DrawableCompat.setTintList(res, tint)
        return InsetDrawable(res, paddingLeft, 0, paddingRight, 0).apply {
            // Bounds must be set here because setCompoundDrawablesRelative does not set them.
            // Example: iconSize 24 with paddingLeft 8 gives bounds of 32 by 24. An iconSize of 0
            // or less falls back to the inset drawable's intrinsic size.
            val w = if (iconSize > 0) iconSize + paddingLeft + paddingRight else null
            val h = if (iconSize > 0) iconSize else null
            setBounds(0, 0, w ?: intrinsicWidth, h ?: intrinsicHeight)
        }
    }

    private fun updateCompoundDrawables() {
        val leftDrawable = leftDrawable
        val actualLeftDrawable = leftDrawable?.let { drawable ->
            createInsetDrawable(
                drawable = drawable,
                tint = leftDrawableTint,
                iconSize = leftDrawableSize,
                paddingRight = leftDrawablePadding,
            )
        }
        // Only the start slot is replaced; the top, end and bottom slots keep their current
        // drawables.
        setCompoundDrawablesRelative(
            actualLeftDrawable,
            compoundDrawablesRelative[1],
            compoundDrawablesRelative[2],
            compoundDrawablesRelative[3]
        )
    }
}
