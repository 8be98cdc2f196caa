package app.episodes

import app.feed.Tier

/**
 * Episode tier may be null, while the viewer's userTier is always set.
 */
data class OttShowSelectedEpisodeUiState(
    val url: String,
    val tier: Tier?,
    val callToActionTitle: String?,
    val infoTitle: String?,
    val duration: Long?,
    val rating: String?,
    val seasonNumber: Int?,
    val selectedTrailer: OttShowSelectedTrailerUIState?,
    val canPlay: Boolean,
    val userTier: Tier,
    val closedCaptionAvailable: Boolean,
    val videoDescriptionAvailable: Boolean,
    /** The item's first message (its availability), shown under the selected episode. */
    val message: String? = null,
)
