/*
 * Holds the mutable selection and playback state of one show. From it, it derives a tracking name,
 * the first item to play, the extras to list and the title to display.
 */
package playback.listeners

import app.feed.CardItem
import app.feed.ContentType
import app.feed.MediaType2
import tv.tou.android.domain.toutvapi.models.MediaPlaybackStatus
import player.core.VideoRequest
import show.Show
import show.ShowLineupItem

data class ShowState(
    var show: Show? = null,
    var autoSelectItemUrl: String? = null,
    var selectedItem: ShowLineupItem? = null,
    var selectedSeasonNumber: Int? = null,
    var selectedSeasonTrailerUrl: String? = null,
    var currentVideoRequest: VideoRequest? = null,
    var mediaPlaybackStatuses: List<MediaPlaybackStatus> = emptyList(),
) {
    val trackingName: String
        get() = buildTrackingName()

    private fun buildTrackingName(): String {
        // Without a show, the name is a fixed placeholder.
        val show = show
            ?: return "No tracking name"

        var trackingName = show.title

        var selectedItem = selectedItem
        // Standalone shows never get a season/episode suffix, even with an item selected.
        if (selectedItem != null && show.contentType == ContentType.STANDALONE) {
            selectedItem = null
        }

        if (selectedItem != null) {
            val seasonNumber = getSeasonNumberForItem(selectedItem)
            val episodeNumber = selectedItem.episodeNumber

            // For example, title "Foo" with an item in season 2, episode 5 gives "Foo - S2/E5". An
            // item found in no season shows S0.
            trackingName += " - S$seasonNumber/E$episodeNumber"
        }

        return trackingName
    }

    /**
     * Takes the selected item plus at most one following non-trailer item, then keeps that
     * follower. With no follower, or nothing selected, it falls back to selectedItem.
     */
    val firstItemToPlay: ShowLineupItem?
        inline get() = getAdjacentItems(0, 1) { it.mediaType != MediaType2.TRAILER }
            .drop(1)
            .firstOrNull()
            ?: selectedItem

    val availableItems: List<CardItem>
        /**
         * Empty when the show or its extras are missing.
         */
        inline get() = show?.additionalExtras?.items ?: emptyList()

    val displayTitle: String?
        inline get() = selectedItem?.title ?: show?.title
}
