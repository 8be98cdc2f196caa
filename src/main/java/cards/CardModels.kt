package cards

/** The models of the browse cells' cards (cell_browse_subject's CardItemBinding2). */
object CardModels {

    /** One card: its image (url, height as a dimension resource), title and description; a click hands [id] to the presenter. */
    data class CardItem(
        val id: String?,
        val title: String?,
        val description: String?,
        val imageUrl: String?,
        val imageHeight: Int,
        val isHidden: Boolean,
    )
}
