package keyevents

/** What a remote key asks the TV player to do; KeyEventDispatcherViewModel maps key codes to these. */
enum class RemoteAction {
    Back,
    PlayPauseToggle,
    DpadUp,
    DpadDown,
    DpadLeft,
    DpadRight,
    Rewind,
    FastForward,
    ClosedCaptions,
}
