/*
 * Card item for playable media that adds playback progress, duration and a progress-bar flag to
 * what CardItem holds, and widens equality and hashing to cover those three values.
 */
package app.media.items

import app.feed.Badge
import app.feed.Tier
import app.lineup.CardIdentity
import app.lineup.CardItem
import app.lineup.Navigation

open class MediaItem(
    key: String?,
    override val mediaId: String?,
    open val progress: Int,
    open val duration: Long = 0L,
    override val title: String,
    override val badge: Badge?,
    override val infoTitle: String?,
    override val image: CardIdentity,
    override val navigation: Navigation,
    override val itemTier: Tier,
    open val isProgressBarEnabled: Boolean,
    override val showInfoTitle: Boolean = true,
) : CardItem(
    key = key,
    title = title,
    badge = badge,
    image = image,
    infoTitle = infoTitle,
    itemTier = itemTier,
    navigation = navigation
) {

    /**
     * CardItem's equals runs first and decides the base fields; the three added fields are
     * compared only when other is also a MediaItem.
     */
    override fun equals(other: Any?): Boolean {
        return super.equals(other) &&
                other is MediaItem &&
                progress == other.progress &&
                duration == other.duration &&
                isProgressBarEnabled == other.isProgressBarEnabled
    }

    override fun hashCode(): Int {
        // Each added field is folded in with multiplier 31, keeping the hash in step with equals;
        // for example, a base hash of 2 and progress 50 give 31 * 2 + 50 = 112 before duration is
        // added.
        var result = super.hashCode()
        result = 31 * result + progress
        result = 31 * result + duration.hashCode()
        result = 31 * result + isProgressBarEnabled.hashCode()
        return result
    }
}
