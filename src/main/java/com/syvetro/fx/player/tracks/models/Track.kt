package com.syvetro.fx.player.tracks.models

/**
 * A video, audio or caption track of the playing media, and where the player holds it.
 */
data class Track(
    val id: String,
    val type: TrackType,
    val language: String,
    val label: String?,
    val bitrate: Int?,
    val exoPlayerTrackIdentifier: ExoPlayerTrackIdentifier,
    val mimeType: String = "",
) {
    /** What the track is for those who need a description or captions. */
    val accessibility: Accessibility
        get() = Accessibility(
            isDescribedVideo = exoPlayerTrackIdentifier.isAudioDescription,
            isHearingImpaired = exoPlayerTrackIdentifier.isHearingImpairedClosedCaption,
        )

    data class Accessibility(val isDescribedVideo: Boolean?, val isHearingImpaired: Boolean?)

    /** The track's place in the player's renderers and track groups. */
    data class ExoPlayerTrackIdentifier(
        val rendererIndex: Int,
        val trackGroupIndex: Int,
        val trackGroupCount: Int,
        val formatIndex: Int,
        val isAudioDescription: Boolean = false,
        val isHearingImpairedClosedCaption: Boolean = false,
    )
}
