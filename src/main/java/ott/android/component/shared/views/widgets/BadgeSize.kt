package ott.android.component.shared.views.widgets

/** Size of a [BadgeView], read from its badgeSize attribute: 0 small, 1 large. */
enum class BadgeSize {
    SMALL,
    LARGE;

    companion object {
        /** A value that names no size reads as SMALL. */
        fun fromValue(value: Int): BadgeSize = entries.getOrElse(value) { SMALL }
    }
}
