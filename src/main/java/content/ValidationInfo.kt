package content

/** Where the receiver validates a content item's playback: its validation source's URL. */
data class ValidationInfo(val source: Source) {
    data class Source(val url: String)
}
