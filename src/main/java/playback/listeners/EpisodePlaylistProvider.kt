/*
 * Extends a player playlist with episodes beyond its current first and last items, reading the
 * episode list again on every call. Items are matched by comparing each episode's media id with
 * the playlist item's id. Up to three matched neighbours on either side are turned into media
 * infos by the supplied builder. The prefetchable checks say whether the list reaches past the
 * playlist's first or last item.
 */
package playback.listeners

import com.syvetro.fx.player.media.models.MediaInfo
import player.core.OttMediaInfo
import prefetch.PrefetchMediaInfoService
import show.ShowLineupItem

class EpisodePlaylistProvider(
    private val episodeList: () -> List<ShowLineupItem>,
    private val buildMediaInfo: (ShowLineupItem) -> OttMediaInfo
) : PrefetchMediaInfoService {

    override suspend fun getPreviousMediaInfos(firstItemInPlaylistManager: MediaInfo): List<MediaInfo> {
        val episodes = episodeList()
        val startEpisodePosition = episodes.indexOfFirst { item ->
            item.mediaId == firstItemInPlaylistManager.id
        }

        // An item missing from the list yields nothing; a first item at index 5 gives indices 2, 3
        // and 4.
        if (startEpisodePosition == -1) return emptyList()

        // up to three episodes preceding the first playlist item
        return episodes.take(startEpisodePosition)
            .takeLast(3)
            .map { buildMediaInfo(it) }
    }

    override fun isNextMediaInfoPrefetchable(lastPlaylistItem: MediaInfo): Boolean {
        val lastEpisode = episodeList().lastOrNull()
        // An empty episode list makes lastEpisode null, so the check returns true.
        return lastPlaylistItem.id != lastEpisode?.mediaId
    }

    override fun isPreviousMediaInfoPrefetchable(firstPlaylistItem: MediaInfo): Boolean {
        val firstEpisode = episodeList().firstOrNull()
        return firstPlaylistItem.id != firstEpisode?.mediaId
    }

    override suspend fun getNextMediaInfos(lastItemInPlaylistManager: MediaInfo): List<MediaInfo> {
        val episodes = episodeList()
        val startEpisodePosition = episodes.indexOfFirst { item ->
            item.mediaId == lastItemInPlaylistManager.id
        }
        if (startEpisodePosition == -1) return emptyList()
        // A last item at index 4 of 10 gives indices 5, 6 and 7; at index 8 it gives only 9.
        return episodes.drop(startEpisodePosition + 1)
            .take(3)
            .map { buildMediaInfo(it) }
    }

    companion object
}
