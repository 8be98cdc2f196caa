/*
 * Maps a feed Badge to a BadgeIcon display model, choosing icon colour, background and an optional
 * clock icon from the badge type; a null badge maps to null.
 */
package app.ui

import app.badge.BadgeIcon
import app.feed.Badge
import app.feed.BadgeType
import theme.ColorIds
import resources.ids.DimenResIds
import resources.ids.IconIds

fun Badge?.toItemModel(): BadgeIcon? {
    return this?.let { badge ->
        val icon = badge.message
        // LIVE and PAID get their own icon colours but share the highlight background below; every
        // other type gets the defaults.
        val iconColor = when (badge.type) {
            BadgeType.LIVE -> ColorIds.liveIconColor
            BadgeType.PAID -> ColorIds.paidIconColor
            else -> ColorIds.defaultIconColor
        }
        val background = when (badge.type) {
            BadgeType.LIVE, BadgeType.PAID -> ColorIds.highlightBackground
            else -> ColorIds.defaultBackground
        }
        // Only CLOCK badges get a second icon; all others pass null.
        val icon2 = when (badge.type) {
            BadgeType.CLOCK -> IconIds.clockIcon
            else -> null
        }
        // The last argument is true only for PAID badges; the spacing dimension is the same for
        // every badge.
        BadgeIcon(icon, iconColor, background, icon2, DimenResIds.dimenSpacing, badge.type == BadgeType.PAID)
    }
}
