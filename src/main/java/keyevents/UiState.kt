package keyevents

/** What the TV player shows when a key arrives; it decides which keys the dispatcher takes. */
enum class UiState {
    PlaybackError,
    AutomaticChaining,
    VideoOptions,
    MediaActions,
    None,
}
