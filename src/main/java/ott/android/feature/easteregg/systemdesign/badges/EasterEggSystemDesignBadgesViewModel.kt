/*
 * Turns three fixed feed Badge values into BadgeIcon item models when the view model is created,
 * so a view can bind them directly.
 */
package ott.android.feature.easteregg.systemdesign.badges

import app.badge.BadgeIcon
import app.feed.Badge
import app.feed.BadgeType
import app.ui.toItemModel
import ott.android.component.shared.viewmodels.OttBaseViewModel

/** Easter egg system design badges view model class. */
class EasterEggSystemDesignBadgesViewModel : OttBaseViewModel() {
    /**
     * The `!!` makes construction throw if toItemModel returns null for any of these badge types.
     */
    val defaultBadge: BadgeIcon =
        Badge(type = BadgeType.DEFAULT, message = "Message").toItemModel()!!
    val clockBadge: BadgeIcon =
        Badge(type = BadgeType.CLOCK, message = "Message").toItemModel()!!
    val liveBadge: BadgeIcon =
        Badge(type = BadgeType.LIVE, message = "Live").toItemModel()!!
}
