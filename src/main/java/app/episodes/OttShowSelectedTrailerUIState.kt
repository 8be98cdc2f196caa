/*
 * Holds a trailer's optional playback URL and its call-to-action label.
 */
package app.episodes

data class OttShowSelectedTrailerUIState(
    val url: String?,
    val callToActionTitle: String?,
)
