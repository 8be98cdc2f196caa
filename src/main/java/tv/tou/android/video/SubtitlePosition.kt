package tv.tou.android.video

/**
 * Where the TV player's subtitles sit: in the centre while the playback controls are shown, in
 * their default place otherwise.
 */
enum class SubtitlePosition {
    DEFAULT,
    CENTER,
}
