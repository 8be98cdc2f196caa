package cards

import cardconfig.CardOptions
import show.ShowLineupItem
import styles.AspectRatioStyle

/** An episode's card on the TV show page: its title, description, images, lock and size, and the item it stands for. */
data class ContentCard(
    val cardInfo: CardOptions,
    val title: String,
    val description: String?,
    val imageUrl: String?,
    val heroImageUrl: String?,
    val isLocked: Boolean,
    val aspectRatioStyle: AspectRatioStyle,
    private val item: ShowLineupItem,
) {
    fun key(): String? = cardInfo.key()

    fun metadata(): ShowLineupItem = item
}
