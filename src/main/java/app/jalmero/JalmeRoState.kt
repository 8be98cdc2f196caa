package app.jalmero

/** 3-state model for the episode panel. */
enum class JalmeRoState {
    /**
     * CLOSED is the initial state held by JalmeRoViewModel.
     */
    CLOSED,
    SEASONS,
    EPISODES
}
