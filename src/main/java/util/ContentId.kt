package util

/** What a show page is opened for: a show by its key, or one of its seasons ("<show>/s<number>"). */
sealed class ContentId {
    companion object {
        fun parse(id: String): ContentId? {
            val parts = id.trim('/').split('/')
            return when {
                parts.size == 1 && parts[0].isNotEmpty() -> ShowIdentifier(parts[0])
                parts.size == 2 && parts[1].matches(Regex("s\\d+")) -> SeasonIdentifier(parts[0], parts[1])
                else -> null
            }
        }
    }
}

class ShowIdentifier(val showId: String) : ContentId()

class SeasonIdentifier(val showId: String, val seasonId: String) : ContentId()
