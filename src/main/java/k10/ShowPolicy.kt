package k10

import androidx.leanback.widget.BaseCardView

/** When a lineup card shows its title and description under its image. */
enum class ShowPolicy(val infoVisibility: Int) {
    ALWAYS_SHOW(BaseCardView.CARD_REGION_VISIBLE_ALWAYS),
}
