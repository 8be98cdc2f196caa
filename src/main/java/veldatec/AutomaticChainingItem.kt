package veldatec

/**
 * One suggested item of the autochain panel (a Recommendation action's card), as AutomaticChainingViewModel builds it.
 */
data class AutomaticChainingItem(
    val title: String,
    val mediaKey: String?,
    val imageDescription: String,
    val imageUrl: String?,
    val isPremium: Boolean,
    val isWatched: Boolean,
)
