package ott.android.component.shared.views.lineup.lineupcard

/** How LineupSeeMoreCardView draws itself: a card with a text title, or a button (attribute seeMoreStyle). */
enum class SeeMoreStyle(val value: Int) {
    CARD(0),
    BUTTON(1);

    companion object {
        /** The style of an attribute value; an unknown value is [CARD]. */
        fun fromValue(value: Int): SeeMoreStyle = entries.firstOrNull { it.value == value } ?: CARD
    }
}
