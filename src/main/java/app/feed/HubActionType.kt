package app.feed

/** The kind of a hub or see-more action; picks the button's icon. */
enum class HubActionType {
    CALENDAR,
    BROWSE,
    DESTINATION,
    HIGHLIGHT;

    companion object {
        /** Null stays null; an unknown name throws IllegalArgumentException. */
        fun from(value: String?): HubActionType? = value?.let { valueOf(it.uppercase()) }
    }
}
