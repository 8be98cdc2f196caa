package app.feed

/** How a lineup lays out its cards; the server names it in a lineup's layoutType. */
enum class LayoutType {
    SWIMLANE,
    SWIMLANE2X,
    SWIMLANECIRCLE,
    GRID;

    companion object {
        /** Matches the name ignoring case; a null or unknown value gives SWIMLANE. */
        fun fromValue(value: String?): LayoutType =
            values().firstOrNull { it.name.equals(value, ignoreCase = true) } ?: SWIMLANE
    }
}
