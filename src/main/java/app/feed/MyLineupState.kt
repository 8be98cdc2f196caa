package app.feed

/** Display state of the viewer's own lineup (continue watching) on the home feed. */
enum class MyLineupState {
    Default,
    Idle,
    Loaded,
    Empty,
    Error,
    Hidden,
}
