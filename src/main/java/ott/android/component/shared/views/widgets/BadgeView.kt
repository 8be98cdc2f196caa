/*
 * Shows a badge as a Material text view whose text, text color, tinted background and optional
 * leading icon all come from the BadgeIcon passed to bind. The badge size is read once from XML
 * attributes at construction and kept in badgeSize. Later it picks which dimension resource sets
 * the icon spacing. Nothing from a BadgeIcon is shown until bind is called.
 */
package ott.android.component.shared.views.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.badge.BadgeIcon
import app.drawable.clearLeadingIcon
import app.drawable.setLeadingIcon
import com.google.android.material.textview.MaterialTextView
import resources.ids.AttrResIds
import resources.ids.DimenResIds
import resources.ids.ViewModelComponentBase

class BadgeView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : MaterialTextView(context, attrs, defStyle) {

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    /**
     * Stays SMALL when the view is built from code without attributes.
     */
    private var badgeSize: BadgeSize = BadgeSize.SMALL

    init {
        if (attrs != null) {
            val array = context.theme.obtainStyledAttributes(attrs, AttrResIds.attrSource, 0, 0)
            try {
                // The raw integer, 0 when the attribute is absent, is turned into a size by
                // BadgeSize.fromValue.
                badgeSize = BadgeSize.fromValue(array.getInteger(AttrResIds.attrNone, 0))
            } finally {
                // Recycling in finally returns the typed array even if reading or mapping throws.
                array.recycle()
            }
        }
    }

    private fun applyBackground(badgeIcon: BadgeIcon) {
        background = ContextCompat.getDrawable(context, ViewModelComponentBase.badgeBackground)
        backgroundTintList = ContextCompat.getColorStateList(context, badgeIcon.backgroundColor)
    }

    private fun applyIcon(badgeIcon: BadgeIcon) {
        if (badgeIcon.iconResource == null) {
            // Clearing matters when a view is rebound: a badge without an icon would otherwise
            // keep the previous icon.
            clearLeadingIcon()
        } else {
            val spacing = when (badgeSize) {
                BadgeSize.SMALL -> DimenResIds.badgeSmall
                BadgeSize.LARGE -> DimenResIds.badgeLarge
            }.run { ResourcesCompat.getFloat(context.resources, this) }
            setLeadingIcon(
                badgeIcon.iconResource,
                badgeIcon.iconColor,
                spacing
            )
        }
    }

    private fun applyText(badgeIcon: BadgeIcon) {
        text = badgeIcon.title
        setTextColor(ContextCompat.getColor(context, badgeIcon.titleColor))
    }

    /**
     * Each call overwrites text, text color, background, tint and icon, so the result depends only
     * on this badgeIcon and badgeSize.
     */
    fun bind(badgeIcon: BadgeIcon) {
        applyText(badgeIcon)
        applyBackground(badgeIcon)
        applyIcon(badgeIcon)
    }
}
