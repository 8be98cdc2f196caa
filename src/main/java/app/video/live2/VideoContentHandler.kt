/*
 * Contract between a live video screen and its content logic: click and selection callbacks from
 * cards and lineup items, attach and detach around the host's lifecycle, and the entry points that
 * start playback.
 */
package app.video.live2

import android.content.Context
import android.content.res.Resources
import androidx.fragment.app.FragmentManager
import app.feed.CardItem as Article
import app.lineup.CardItem
import app.live.model.LiveItem
import app.live.model.LiveItem as PlayerLiveContent
import player.core.StreamType

interface VideoContentHandler {
    fun onItemClick(item: CardItem)
    fun onCardSelected(item: Article)
    fun onLineupItemClick(item: LiveItem)
    fun onAttach(
        mediaType: StreamType,
        context: Context,
        fragmentManager: FragmentManager,
        resources: Resources
    )

    fun onDetach()
    fun playLineupItem(liveLineupItem: LiveItem)
    fun playLiveContent(playerLiveContent: PlayerLiveContent)

}
