package viewmodel

import android.content.Context
import app.feed.Tier
import com.lannovo.ui.component.ComponentContainer
import content.PlayableItem
import items.VideoItem

/**
 * A chain-play queue item as the cast indicator shows it: gated when its content tier is above
 * the signed-in user's tier (read from the app's account).
 */
class ContentTagBadgeBinding(private val videoItem: VideoItem) : PlayableItem {

    override fun getAssetId(): String = videoItem.getId()

    override fun isGated(): Boolean = Tier.fromName(videoItem.contentTier()).value > userTier().value

    override fun getSubtitle(context: Context): String = videoItem.subtitle()

    override fun getContentDescription(context: Context): String = "${videoItem.getTitle()}, ${videoItem.subtitle()}"

    private fun userTier(): Tier {
        val account = ComponentContainer.getInstance().getUserAccount()
        return when {
            account.isUserPremium() -> Tier.PREMIUM
            account.isUserMember() -> Tier.MEMBER
            else -> Tier.STANDARD
        }
    }
}
