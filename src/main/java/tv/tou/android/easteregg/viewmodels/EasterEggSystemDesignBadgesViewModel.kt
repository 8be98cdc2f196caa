/*
 * Holds three observable badge samples: default, clock and live. Each is built once with fixed
 * text, and the setters are private, so callers can observe them but never replace them.
 */
package tv.tou.android.easteregg.viewmodels

import badges.BadgeData
import badges.BadgeType
import observables.Observables
import tv.tou.android.shared.viewmodels.BaseViewModel

class EasterEggSystemDesignBadgesViewModel() : BaseViewModel() {

    var defaultBadge = Observables.of(
        BadgeData(
            type = BadgeType.DEFAULT,
            message = "Message"
        )
    )
        private set
    var clockBadge = Observables.of(
        BadgeData(
            type = BadgeType.CLOCK,
            message = "Message"
        )
    )
        private set
    var liveBadge = Observables.of(
        BadgeData(
            type = BadgeType.LIVE,
            message = "Live"
        )
    )
        private set
}
