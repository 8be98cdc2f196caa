/*
 * Badge kinds. fromName ignores case and returns DEFAULT for null or unknown names.
 */
package app.feed

enum class BadgeType {
    DEFAULT,
    LIVE,
    CLOCK,
    PAID;

    companion object {
        fun fromName(name: String?): BadgeType = values()
                .find { it.name.equals(name, true) } ?: DEFAULT
    }
}
