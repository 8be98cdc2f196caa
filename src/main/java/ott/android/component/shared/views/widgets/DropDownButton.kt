/*
 * Builds a button with two optional compound drawables: a replaceable start drawable and an
 * end-side expand drawable set once. Each is tinted and sized from styled attributes, then wrapped
 * in an InsetDrawable that carries its horizontal padding, which is why the built-in compound
 * padding is zeroed. The constructor reads every attribute before installing both drawables.
 * Afterwards, assigning leftDrawable rebuilds only the start slot and keeps the top, end and
 * bottom slots as they are.
 */
package ott.android.component.shared.views.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.util.AttributeSet
import androidx.core.graphics.drawable.DrawableCompat
import ott.android.component.shared.ui.button.UnderlineButton
import styleables.DropDownStyleable

class DropDownButton : UnderlineButton {

    /**
     * Null when the attribute is missing, in which case setTintList clears any tint on the
     * drawable.
     */
    private val leftTint: ColorStateList?
    private val expandTint: ColorStateList?

    val leftDrawableSize: Int
    val leftDrawablePadding: Int
    val expandDrawableSize: Int
    val expandDrawablePadding: Int

    val expandDrawable: Drawable?

    var leftDrawable: Drawable? = null
        set(value) {
            // Skipping equal values avoids building a new inset wrapper when the same drawable is
            // set again.
            if (field != value) {
                field = value
                updateDrawables()
            }
        }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr) {
        val array = context.theme.obtainStyledAttributes(attrs, DropDownStyleable.styleable, defStyleAttr, defStyleRes)
        try {
            // The space between drawable and text comes from the inset padding instead.
            compoundDrawablePadding = 0
            leftTint = array.getColorStateList(DropDownStyleable.leftTintAttr)
            expandTint = array.getColorStateList(DropDownStyleable.expandTintAttr)
            // Sizes and paddings fall back to the inherited iconSize and iconPadding when their
            // attribute is absent.
            leftDrawableSize = array.getDimensionPixelSize(DropDownStyleable.leftSizeAttr, iconSize)
            leftDrawablePadding = array.getDimensionPixelSize(DropDownStyleable.leftPaddingAttr, iconPadding)
            expandDrawableSize = array.getDimensionPixelSize(DropDownStyleable.expandSizeAttr, iconSize)
            expandDrawablePadding = array.getDimensionPixelSize(DropDownStyleable.expandPaddingAttr, iconPadding)
            expandDrawable = array.getDrawable(DropDownStyleable.expandDrawableAttr)
            // A non-null drawable here goes through the setter and is installed at once. The call
            // below then sets the start and end slots together.
            leftDrawable = array.getDrawable(DropDownStyleable.leftDrawableAttr)
            setCompoundDrawablesRelative(
                leftDrawable?.run { createInsetDrawable(this, leftTint, leftDrawableSize, 0, leftDrawablePadding) },
                compoundDrawablesRelative[1],
                expandDrawable?.run { createInsetDrawable(this, expandTint, expandDrawableSize, expandDrawablePadding, 0) },
                compoundDrawablesRelative[3]
            )
        } finally {
            array.recycle()
        }
    }

    // Tints the drawable and pads it horizontally; a positive size overrides the intrinsic bounds.
    private fun createInsetDrawable(base: Drawable, tint: ColorStateList?, size: Int, paddingLeft: Int, paddingRight: Int): Drawable = DrawableCompat.wrap(base).mutate().run {
        DrawableCompat.setTintList(this, tint)
        InsetDrawable(this, paddingLeft, 0, paddingRight, 0).also {
            val targetWidth = takeIf { size > 0 }?.let {
                size + paddingLeft + paddingRight
            } ?: it.intrinsicWidth
            val targetHeight = takeIf { size > 0 }?.let {
                size
            } ?: it.intrinsicHeight
            // Explicit bounds are needed because setCompoundDrawablesRelative draws drawables at
            // the bounds they carry.
            it.setBounds(0, 0, targetWidth, targetHeight)
        }
    }

    /**
     * Indices 1 to 3 of compoundDrawablesRelative are top, end and bottom, so the expand drawable
     * installed by the constructor survives this rebuild.
     */
    private fun updateDrawables() {
        setCompoundDrawablesRelative(
            leftDrawable?.run { createInsetDrawable(this, leftTint, leftDrawableSize, 0, leftDrawablePadding) },
            compoundDrawablesRelative[1],
            compoundDrawablesRelative[2],
            compoundDrawablesRelative[3]
        )
    }
}
