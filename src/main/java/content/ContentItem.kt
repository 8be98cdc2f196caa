package content

import access.AccessLevel
import app.feed.Image
import item.ImageRequest

/**
 * The content behind one of the other version's page items (an episode, a movie, a live stream)
 * as the cast provider sends it to the receiver: titles, numbering, genres, tier, validation,
 * length and artwork.
 */
interface ContentItem {
    fun getId(): String
    fun getTitle(): String
    fun getSeriesTitle(): String?
    fun getSeasonNumber(): String?
    fun getEpisodeNumber(): String?
    fun getAlternateEpisodeNumber(): String?
    fun getGenres(): List<String>?
    fun getValidationInfo(): ValidationInfo
    fun isTrailer(): Boolean
    fun getAccessLevel(): AccessLevel?
    /** Length in seconds. */
    fun getDuration(): Long
    fun getImage(request: ImageRequest): Image?
}
