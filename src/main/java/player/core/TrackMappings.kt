/*
 * Converts library tracks into Track2. The type maps one to one, and caption tracks are flagged as
 * embedded in video.
 */
package player.core

import com.syvetro.fx.player.tracks.models.Track
import com.syvetro.fx.player.tracks.models.TrackType

fun Track.isCaptionTrack(): Boolean {
    // The match ignores case, so "APPLICATION/CEA-608" also counts.
    return mimeType.startsWith("application/cea-", true)
}

private fun toTrackKind(trackType: TrackType): Track2.TrackKind {
    return when (trackType) {
        TrackType.VIDEO -> Track2.TrackKind.VIDEO
        TrackType.AUDIO -> Track2.TrackKind.AUDIO
        TrackType.CLOSED_CAPTION -> Track2.TrackKind.CLOSED_CAPTION
        TrackType.UNKNOWN -> Track2.TrackKind.UNKNOWN
    }
}

fun Track.toTrack(title: String, lang: Track2.Language2?, bitrate: Bitrate?): Track2 {
    // The library id is kept as is, and videoDescription stays null.
    return Track2(id, title, toTrackKind(type), lang, bitrate = bitrate, isEmbeddedInVideo = isCaptionTrack())
}
