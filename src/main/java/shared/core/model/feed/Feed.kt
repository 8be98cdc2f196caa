package shared.core.model.feed

import android.content.Context
import content.PlayableItem
import media.core.data.episode.EpisodeInfo

/**
 * The item the cast receiver preloaded, as the com.lannovo page screen gets it: the cast queue's
 * playable item; its badge key is its asset id (the account resolves what locks it).
 */
class Feed(private val playable: PlayableItem) : EpisodeInfo {
    override fun getSubtitle(context: Context): String = playable.getSubtitle(context)
    override fun getAccessibleSubtitle(context: Context): String = playable.getContentDescription(context)
    override fun isRestricted(): Boolean = playable.isGated()
    override fun getBadgeKey(): String = playable.getAssetId()
}
