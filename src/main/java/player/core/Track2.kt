/*
 * Describes one selectable track with its kind, language, optional bitrate and an optional nested
 * track for video description.
 */
package player.core

data class Track2(
    val id: String?,
    val title: String?,
    val type: TrackKind,
    val lang: Language2?,
    val videoDescription: Track2? = null,
    val bitrate: Bitrate? = null,
    val isEmbeddedInVideo: Boolean = false,
) {

    enum class TrackKind {
        VIDEO, AUDIO, CLOSED_CAPTION, UNKNOWN
    }

    enum class Language2 {
        FRENCH, ENGLISH, UNKNOWN
    }
}
