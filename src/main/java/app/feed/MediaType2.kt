package app.feed

/** The kind of a show page video: an episode, a live broadcast kept as video, or a trailer. */
enum class MediaType2 {
    EPISODE,
    LIVETOVOD,
    TRAILER,
}
