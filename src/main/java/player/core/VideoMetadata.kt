/*
 * Value type for one media item's display details, caption and described-video flags, and chosen
 * stream tech.
 */
package player.core

/**
 * Only seekHighResolutionThumbnailsUrl can be reassigned; the length stays as text.
 */
data class VideoMetadata(
    val mediaId: String,
    val programName: String? = null,
    val episodeNumber: String? = null,
    val seasonNumber: String? = null,
    val videoLengthInSeconds: String? = null,
    val closedCaptionAvailable: Boolean = false,
    val closedCaptionUrl: String? = null,
    val describedVideo: Boolean = false,
    val tech: StreamTech = TechDefaults.hlsTech,
    val bitrates: List<Bitrate> = emptyList(),
    var seekHighResolutionThumbnailsUrl: String? = null
)
