package app.card

import androidx.annotation.DimenRes

/**
 * The UI state of one episode card (layout video_panel_show_episode_item, EpisodeCardBinding /
 * ContentCardBinding's cardState): its texts, what it shows and the card's stroke width.
 */
data class CardItem(
    val subtitle: String?,
    val duration: String?,
    val status: String?,
    val progress: String?,
    val isLocked: Boolean,
    val isLockIconShown: Boolean,
    val isTitleVisible: Boolean,
    val isOverlayVisible: Boolean,
    val isStatusText2Visible: Boolean,
    @DimenRes val strokeWidthRes: Int,
)
