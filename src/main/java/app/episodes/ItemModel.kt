package app.episodes

/** One episode card of a season list, as ShowServiceImpl.getSeasonItems builds it for the player's episode list. */
data class ItemModel(
    val itemTitle: String,
    val url: String,
    val imageTitle: String,
    val imageUrl: String?,
    val title: String?,
    val duration: String?,
    val description: String?,
    val isDurationVisible: Boolean,
    val isVideoCardDescriptionVisible: Boolean,
    val isPremiumTagVisible: Boolean,
    val isCrownVisible: Boolean,
    val isAvailable: Boolean,
    val isSelected: Boolean,
)
