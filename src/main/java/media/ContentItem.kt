package media

import items.VideoItem

/**
 * A content item of a media source and the video items it holds.
 */
data class ContentItem(val items: List<VideoItem>)
