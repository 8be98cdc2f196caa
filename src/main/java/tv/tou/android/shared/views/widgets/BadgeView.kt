/*
 * Renders a badge model as a text view with a tinted background and an optional start icon sized
 * by the badgeSize attribute. The size is read once at construction. bindBadge then applies the
 * title, background and icon for each model it receives.
 */
package tv.tou.android.shared.views.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import badges.BadgeUiModel
import com.google.android.material.textview.MaterialTextView
import shared.R
import textviews.removeStartIcon
import textviews.setStartIcon

class BadgeView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : MaterialTextView(context, attrs, defStyle) {

    private var badgeSize: BadgeSize = BadgeSize.SMALL

    constructor(context: Context) : this(context, null, 0)

    /**
     * This two-argument constructor is the one Android calls when inflating the view from XML.
     */
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    init {
        if (attrs != null) {
            val typedArray = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.BadgeView,
                0, 0
            )

            try {
                // The integer attribute, which defaults to 0, is mapped to a size through
                // BadgeSize.fromValue. The typed array is recycled even if that mapping throws.
                badgeSize = BadgeSize.fromValue(
                    typedArray.getInteger(
                        R.styleable.BadgeView_badgeSize,
                        0
                    )
                )
            } finally {
                typedArray.recycle()
            }
        }
    }

    private fun applyBackgroundStyle(badge: BadgeUiModel) {
        background = ContextCompat.getDrawable(context, R.drawable.badge_background)
        backgroundTintList = ContextCompat.getColorStateList(context, badge.backgroundColorRes)
    }

    private fun applyIcon(badge: BadgeUiModel) {
        // Clearing the icon keeps a reused view from showing the icon of a previous badge.
        if (badge.icon == null) {
            removeStartIcon()
            return
        }

        // The icon size comes from a float resource chosen by badgeSize.
        val imageSize = when (badgeSize) {
            BadgeSize.SMALL -> R.dimen.badge_icon_size_small
            BadgeSize.LARGE -> R.dimen.badge_icon_size_large
        }.let { ResourcesCompat.getFloat(context.resources, it) }

        setStartIcon(badge.icon, badge.iconTint, imageSize)
    }

    private fun applyTitle(badge: BadgeUiModel) {
        text = badge.title
        setTextColor(ContextCompat.getColor(context, badge.textColorRes))
    }

    fun bindBadge(badgeIcon: BadgeUiModel) {
        applyTitle(badgeIcon)
        applyBackgroundStyle(badgeIcon)
        applyIcon(badgeIcon)
    }
}
