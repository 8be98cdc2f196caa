package app.feed

/** The kind of item a lineup entry leads to, as the catalogue spells it in its type field. */
enum class ItemType(val value: String) {
    SHOW("Show"),
    EPISODE("Episode"),
    INCENTIVE("Incentive"),
    SEASON("Season"),
    LIVE("Live"),
    PROMOTION("Promotion"),
    CATEGORY("Category"),
    COLLECTION("Collection"),
    AD("Ad"),
    UNKNOWN("");

    companion object {
        /** Matches the catalogue spelling ignoring case; null or unknown gives UNKNOWN. */
        fun from(value: String?): ItemType =
            values().firstOrNull { it != UNKNOWN && it.value.equals(value, ignoreCase = true) } ?: UNKNOWN
    }
}
