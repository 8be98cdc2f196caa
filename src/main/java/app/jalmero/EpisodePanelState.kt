package app.jalmero

/** 3-state model for the episode panel. */
enum class EpisodePanelState {
    /**
     * CLOSED is the initial state held by EpisodePanelViewModel.
     */
    CLOSED,
    SEASONS,
    EPISODES
}
