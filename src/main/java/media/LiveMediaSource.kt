package media

/**
 * A live source: the item that plays after it, its break markers and the seconds before the next item loads
 * (0 or less: the cast queue's default).
 */
data class LiveMediaSource(
    val autoPlayContentItem: ContentItem?,
    val breakMarkers: List<BreakMarker>,
    val autoLoadTime: Double
) : MediaSource
